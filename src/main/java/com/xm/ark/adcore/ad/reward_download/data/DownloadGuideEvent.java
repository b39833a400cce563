/*
 * Event carrying the native ad whose download guide should appear; FullRewardView subscribes to
 * it.
 */
package com.xm.ark.adcore.ad.reward_download.data;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 点击了可下载应用的原生广告，请下载引导展示
 */
public class DownloadGuideEvent {

    private final NativeAd<?> nativeAd;

    public DownloadGuideEvent(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd<?> getNativeAd() {
        return nativeAd;
    }
}
