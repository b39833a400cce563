// Stand-in for the Meishu ad SDK's rewarded video listener.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdLoadListener;

public interface RewardVideoAdListener extends AdLoadListener {
    void onAdLoaded(RewardVideoAd ad);

    void onAdReady(RewardVideoAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdRenderFail(String msg, int code);

    void onVideoCached();

    void onReward();
}
