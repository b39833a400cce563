/*
 * Welfare tab that hosts the SDK's SceneSdkSignFragment through SdkPageTabFragment; newContent
 * creates the page and asContent reuses an added fragment only if it is a SceneSdkSignFragment,
 * else returns null.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.base.fragment.SdkPageTabFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;

/**
 * 福利 tab：内容为 SDK 的签到福利页
 */
public class FuLiFragment extends SdkPageTabFragment<SceneSdkSignFragment> {

    @Override
    protected SceneSdkSignFragment newContent() {
        SceneSdkSignFragment page = SceneSdkSignFragment.newInstance();
        // The ad path is set to a default SceneAdPath before the page is handed back.
        page.setAdPath(new SceneAdPath());
        return page;
    }

    @Override
    protected SceneSdkSignFragment asContent(Fragment added) {
        return added instanceof SceneSdkSignFragment ? (SceneSdkSignFragment) added : null;
    }
}
