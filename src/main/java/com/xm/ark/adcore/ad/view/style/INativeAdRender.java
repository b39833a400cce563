/*
 * Contract between ad code and a native ad layout. A layout exposes its container and banner area,
 * accepts the ad data, and takes display options for the download guide, wrap-content height and
 * title marquee.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 原生（信息流）广告的渲染样式
 */
public interface INativeAdRender {

    /**
     * 整个广告视图
     */
    ViewGroup getAdContainer();

    /**
     * 放大图或视频的容器
     */
    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeAd);

    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);
}
