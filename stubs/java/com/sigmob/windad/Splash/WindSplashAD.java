// Stand-in for the Sigmob ad SDK's splash ad: a load answers, on the main thread, through
// onSplashAdFailToLoad (no ad); it is never ready and shows nothing.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {

    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onSplashAdFailToLoad(new WindAdError(-1, "no ad (stand-in SDK)"), null));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(ViewGroup container) {
    }
}
