/*
 * Control surface a web page container offers its JS bridge: closing, reloading and
 * pull-to-refresh, toggles for back handling, lifecycle forwarding and reload on login, loading
 * page and dialog, action buttons, tip status, reward views, and the groups hosting banner and
 * native ads.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载 H5 页面的容器，供 JS 接口控制页面
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void enablePullToRefresh(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void setActionButtons(String buttons);

    void updateTipStatus(int status);

    void showRewardView(AdModuleExcitationBean excitation);

    void showExitRewardView(AdModuleExcitationBean excitation);

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();
}
