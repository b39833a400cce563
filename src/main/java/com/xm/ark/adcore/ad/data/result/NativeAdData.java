/*
 * Feed ads of type TTFeedAd reuse TtNativeAdData unchanged; the constructor passes the ad,
 * listener and loader straight up.
 */
package com.xm.ark.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲信息流广告（同穿山甲自渲染广告）
 */
public class NativeAdData extends TtNativeAdData {

    public NativeAdData(TTFeedAd feedAd, IAdListener adListener, AdLoader loader) {
        super(feedAd, adListener, loader);
    }
}
