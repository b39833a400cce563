// Stand-in for the Meishu ad SDK's splash loader: a load finds no ad.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class SplashAdLoader extends AdLoader {

    private final SplashAdListener listener;

    public SplashAdLoader(Activity activity, String posId, SplashAdListener listener) {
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
