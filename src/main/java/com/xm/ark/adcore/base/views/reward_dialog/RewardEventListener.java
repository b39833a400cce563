/*
 * Callbacks a reward content view uses to close its dialog, check completion, open a protocol and
 * report a jump to a recommended module.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * 奖励弹窗视图的操作
 */
public interface RewardEventListener {

    void dismiss();

    /**
     * 今日奖励是否已领完
     */
    boolean isRewardCompleted();

    void jumpProtocol(String protocol);

    /**
     * 用户去了推荐的模块
     */
    void onJumpRecommend();
}
