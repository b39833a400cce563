// Stand-in for the Baidu ad SDK's interstitial ad: a load answers, on the main thread, through
// onNoAd (no ad); it shows nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExpressInterstitialAd {

    public interface InterstitialAdListener {
        void onADLoaded();

        void onAdFailed(int code, String message);

        void onNoAd(int code, String message);

        void onADExposed();

        void onAdClick();

        void onAdClose();
    }

    private InterstitialAdListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        InterstitialAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onNoAd(-1, "no ad (stand-in SDK)"));
        }
    }

    public void show() {
    }

    public void destroy() {
    }
}
