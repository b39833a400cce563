// Stand-in for the Meishu ad SDK's rewarded video loader: a load finds no ad.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;

public class RewardVideoLoader extends AdLoader {

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        super(listener);
    }
}
