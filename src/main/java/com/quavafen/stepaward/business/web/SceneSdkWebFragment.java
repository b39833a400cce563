/*
 * Web tab page that hosts the SDK's SceneWebFragment inside the SdkPageTabFragment shell and
 * points it at the url held in its own arguments. newContent makes a fresh page, asContent reuses
 * an already added fragment only when it is a SceneWebFragment and returns null otherwise, and
 * onViewCreated passes the url once the view exists.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.charge_obraren.StringDecoder;
import com.quavafen.stepaward.base.fragment.SdkPageTabFragment;
import com.xm.ark.adcore.web.SceneWebFragment;

/**
 * 网页 tab：用 SDK 的网页页面打开 tab 配置的地址
 */
public class SceneSdkWebFragment extends SdkPageTabFragment<SceneWebFragment> {

    @Override
    protected SceneWebFragment newContent() {
        return SceneWebFragment.newInstance();
    }

    @Override
    protected SceneWebFragment asContent(Fragment added) {
        return added instanceof SceneWebFragment ? (SceneWebFragment) added : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated has returned; if no arguments were set, getUrl
        // returns null and setUrl receives that null.
        content.setUrl(getUrl());
    }

    /**
     * tab 的地址，由 MainTabController 放在参数里（与写入时同一个键）
     */
    protected String getUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(StringDecoder.decode(""));
    }
}
