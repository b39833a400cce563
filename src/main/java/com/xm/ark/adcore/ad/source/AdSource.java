/*
 * Base class for an ad platform. Subclasses supply the source type and init, and call initSucceed
 * once their SDK is ready, which turns isReady true. The other hooks default to doing nothing, no
 * caching and non-video ads.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源（广告平台）：初始化平台 SDK，并说明其广告能否缓存、是否视频
 */
public abstract class AdSource {

    /**
     * volatile, so a write made by initSucceed on one thread is seen by isReady on another.
     */
    private volatile boolean ready;

    /**
     * 首个页面启动时还要做的初始化（如申请权限）尚未做
     */
    protected boolean needHandleActivityStart = true;

    /**
     * 广告源标识
     */
    public abstract String getSourceType();

    /**
     * 实际的广告源标识，默认与 getSourceType 相同
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    /**
     * 平台 SDK 版本名，未知时为空
     */
    public String getVersionName() {
        return null;
    }

    /**
     * 平台 SDK 版本号，未知时为 0
     */
    public int getVersionCode() {
        return 0;
    }

    public abstract void init(Context context, SceneAdParams params);

    /**
     * 平台 SDK 初始化完成时由子类调用
     */
    protected void initSucceed() {
        // Never reset here, so a source stays ready once this is set.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 有 Activity 启动时的补充初始化（如申请权限）
     */
    public void initWhenActivityStart(Activity activity) {
    }

    /**
     * 个性化推荐开关
     */
    public void personalEnable(boolean enable) {
    }

    /**
     * By default no ad type can be cached; subclasses override this per adType.
     */
    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }
}
