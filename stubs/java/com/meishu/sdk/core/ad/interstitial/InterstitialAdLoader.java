// Stand-in for the Meishu ad SDK's interstitial loader: a load finds no ad.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class InterstitialAdLoader extends AdLoader {

    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdPlatformError error) {
        if (listener != null) {
            listener.onAdPlatformError(error);
            listener.onAdError();
        }
    }
}
