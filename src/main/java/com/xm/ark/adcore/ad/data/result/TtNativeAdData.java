/*
 * Wraps a TTNativeAd that has no material. The source type comes from the loader that produced the
 * ad, and the SDK object is destroyed when the view is unregistered.
 */
package com.xm.ark.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲自渲染广告。接入的穿山甲 SDK 对象只提供扩展信息，素材文字与图片取不到
 */
public class TtNativeAdData extends NativeAdWithoutMaterial<TTNativeAd> {

    /**
     * Loader that created this ad. It must be non-null because getSourceType dereferences it.
     */
    private final AdLoader loader;

    public TtNativeAdData(TTNativeAd nativeAd, IAdListener adListener, AdLoader loader) {
        super(nativeAd, adListener);
        this.loader = loader;
    }

    @Override
    public String getSourceType() {
        return loader.getSource().getSourceType();
    }

    @Override
    public void unRegisterView() {
        // Destroys the wrapped SDK ad outright instead of only detaching views.
        mNativeAdObj.destroy();
    }
}
