/*
 * Options for an ad request. A banner container and a custom native render factory can be set; the
 * other getters return fixed values.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

/**
 * 广告请求与展示的可选参数
 */
public class AdWorkerParams {

    /**
     * Where feed and banner ads are placed; null until set.
     */
    private ViewGroup bannerContainer;
    /**
     * Custom native render factory; null until set.
     */
    private INativeAdRenderFactory cusStyleRenderFactory;

    /**
     * 信息流/横幅广告放入的容器
     */
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /**
     * 自定义的原生广告样式
     */
    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    // 以下参数接入方未设置，取默认值

    public JSONObject getEventDataJsonObject() {
        return null;
    }

    public boolean isDisPlayMarquee() {
        return false;
    }

    public String getAdScene() {
        return null;
    }

    public String getVideoTips() {
        return null;
    }

    public boolean isShouldShowTTSplashAnim() {
        return false;
    }
}
