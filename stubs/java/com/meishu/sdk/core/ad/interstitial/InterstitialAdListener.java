// Stand-in for the Meishu ad SDK's interstitial listener.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdLoadListener;

public interface InterstitialAdListener extends AdLoadListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdReady(InterstitialAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdRenderFail(String msg, int code);
}
