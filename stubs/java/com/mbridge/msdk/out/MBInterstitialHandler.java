// Stand-in for the Mintegral ad SDK's interstitial handler: a preload answers, on the main thread,
// through onInterstitialLoadFail (no ad); show does nothing.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

public class MBInterstitialHandler {

    private final MBridgeIds ids;
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        Object placementId = properties != null ? properties.get(MBridgeConstans.PLACEMENT_ID) : null;
        this.ids = new MBridgeIds(placementId != null ? placementId.toString() : null, null);
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        InterstitialListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onInterstitialLoadFail(ids, "no ad (stand-in SDK)"));
        }
    }

    public void show() {
    }
}
