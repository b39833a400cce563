// Stand-in for the Meishu ad SDK's rewarded video ad; the stand-in SDK never delivers one.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.InteractionListener;

public interface RewardVideoAd {

    void setInteractionListener(InteractionListener listener);

    void showAd();
}
