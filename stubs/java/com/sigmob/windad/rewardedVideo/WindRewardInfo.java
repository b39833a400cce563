// Stand-in for the Sigmob ad SDK's reward result.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {

    public boolean isComplete() {
        return false;
    }
}
