// Stand-in for the Meishu ad SDK's interstitial listener.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdReady(InterstitialAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdRenderFail(String msg, int code);
}
