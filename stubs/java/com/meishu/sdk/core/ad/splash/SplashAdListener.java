// Stand-in for the Meishu ad SDK's splash listener.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdLoadListener;

public interface SplashAdListener extends AdLoadListener {
    void onAdLoaded(SplashAd ad);

    void onAdExposure();

    void onAdClosed();
}
