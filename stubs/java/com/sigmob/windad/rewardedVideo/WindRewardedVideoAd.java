// Stand-in for the Sigmob ad SDK's rewarded video ad: a load answers, on the main thread, through
// onVideoAdLoadError (no ad); it is never ready and shows nothing.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardedVideoAd {

    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindRewardedVideoAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onVideoAdLoadError(
                    new WindAdError(-1, "no ad (stand-in SDK)"), request != null ? request.getPlacementId() : null));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, HashMap<String, String> options) {
    }
}
