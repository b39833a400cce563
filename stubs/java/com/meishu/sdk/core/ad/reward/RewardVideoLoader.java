// Stand-in for the Meishu ad SDK's rewarded video loader: a load finds no ad.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class RewardVideoLoader extends AdLoader {

    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdPlatformError error) {
        if (listener != null) {
            listener.onAdPlatformError(error);
            listener.onAdError();
        }
    }
}
