// Stand-in for the Sigmob ad SDK's interstitial ad: a load answers, on the main thread, through
// onInterstitialAdLoadError (no ad); it is never ready and shows nothing.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindInterstitialAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onInterstitialAdLoadError(
                    new WindAdError(-1, "no ad (stand-in SDK)"), request != null ? request.getPlacementId() : null));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
