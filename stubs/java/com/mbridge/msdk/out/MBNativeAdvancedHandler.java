// Stand-in for the Mintegral ad SDK's native advanced ad handler: a load answers, on the main thread,
// through onLoadFailed (no ad); it is never ready and holds no view.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBNativeAdvancedHandler {

    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NativeAdvancedAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onLoadFailed(ids, "no ad (stand-in SDK)"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public ViewGroup getAdViewGroup() {
        return null;
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
    }
}
