/*
 * Ties a presenter to the fragment lifecycle: it is created in onCreate, resumed and paused with
 * the fragment, and destroyed and released in onDestroy. The view is inflated from
 * getContentViewId(). runInUIThread posts work to one main-thread Handler shared by all instances.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;

import unnamed.Presenter;

/**
 * 带 Presenter 的页面基类：布局由 getContentViewId() 给出，Presenter 由 getPresenter() 创建
 */
public abstract class BaseSimpleFragment<P extends Presenter> extends BaseFragment {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected P mPresenter;

    protected abstract P getPresenter();

    protected abstract int getContentViewId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
            // Cleared so that resume or pause calls after destruction skip the presenter.
            mPresenter = null;
        }
    }

    /**
     * 在主线程执行；页面已销毁时不再执行
     */
    protected void runInUIThread(Runnable runnable) {
        // Always posted, even from the main thread, so the runnable runs on a later loop turn;
        // isAdded is checked at that point, not when posting.
        MAIN_HANDLER.post(() -> {
            if (isAdded()) {
                runnable.run();
            }
        });
    }
}
