/*
 * Wraps a KsNativeAd as a self-rendered ad whose text, icon and image getters come back empty from
 * NativeAdWithoutMaterial; it adds only its source type.
 */
package com.xm.ark.adcore.ad.data.result;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.kuaishoucore.KuaiShouSource;

/**
 * 快手自渲染广告。接入的快手 SDK 对象不提供素材，文字与图片取不到
 */
public class KsNativeAdData extends NativeAdWithoutMaterial<KsNativeAd> {

    public KsNativeAdData(KsNativeAd nativeAd, IAdListener adListener) {
        super(nativeAd, adListener);
    }

    @Override
    public String getSourceType() {
        // A new KuaiShouSource is built on each call just to read its type string.
        return new KuaiShouSource().getSourceType();
    }
}
