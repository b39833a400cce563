// Stand-in for the Tencent GDT ad SDK's rewarded video ad: a load answers, on the main thread,
// through onError (no ad); it shows nothing.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.NO_AD));
    }

    public void showAD(Activity activity) {
    }
}
