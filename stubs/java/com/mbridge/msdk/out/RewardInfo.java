// Stand-in for the Mintegral ad SDK's reward result: an empty result (no view completed, no alert).
package com.mbridge.msdk.out;

public class RewardInfo {

    public boolean isCompleteView() {
        return false;
    }

    public int getRewardAlertStatus() {
        return 0;
    }
}
