// Stand-in for the iQiyi ad SDK's client: every load answers, on the main thread, through the
// listener's onError (no ad), so the caller's fallback runs.
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QyClient {

    private static final int NO_AD = -1;

    public IQYNative createAdNative(Context context) {
        return new IQYNative() {
            @Override
            public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD));
            }

            @Override
            public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD));
            }
        };
    }
}
