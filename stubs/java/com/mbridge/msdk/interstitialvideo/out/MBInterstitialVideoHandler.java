// Stand-in for the Mintegral ad SDK's interstitial video handler: a load answers, on the main thread,
// through onVideoLoadFail (no ad); it is never ready and shows nothing.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {

    private final MBridgeIds ids;
    private InterstitialVideoListener listener;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        InterstitialVideoListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onVideoLoadFail(ids, "no ad (stand-in SDK)"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
