// Stand-in for the Pangle (CSJ) ad SDK's constants (only those the callers name).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
