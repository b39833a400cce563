// Stand-in for the Sigmob ad SDK's bidding rewarded video ad: a load answers, on the main thread,
// through onVideoAdLoadError (no ad); it is never ready and shows nothing.
package com.sigmob.windad.bidding;

import android.app.Activity;

import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

public class WindBiddingRewardedAd extends WindRewardedVideoAd {

    public WindBiddingRewardedAd(Activity activity, WindRewardAdRequest request) {
        super(activity, request);
    }

    public void loadAd(String bidToken) {
        loadAd();
    }
}
