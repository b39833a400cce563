/*
 * Abstract renderer with a single step: draw a native ad's creative, an image or a video, into a
 * container.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 把原生广告的创意素材（图片或视频）渲染到容器
 */
public abstract class BaseBannerRender {

    public abstract void render(NativeAd<?> nativeAd);
}
