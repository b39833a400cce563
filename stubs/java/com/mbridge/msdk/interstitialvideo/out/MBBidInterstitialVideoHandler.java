// Stand-in for the Mintegral ad SDK's bidding interstitial video handler: a load answers, on the main
// thread, through onVideoLoadFail (no ad); it is never ready and shows nothing.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBBidInterstitialVideoHandler {

    private final MBridgeIds ids;
    private InterstitialVideoListener listener;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String bidToken) {
        InterstitialVideoListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onVideoLoadFail(ids, "no ad (stand-in SDK)"));
        }
    }

    public boolean isBidReady() {
        return false;
    }

    public void showFromBid() {
    }
}
