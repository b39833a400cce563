/*
 * Immutable event pairing a state code with an optional WithdrawConfig. The one-argument
 * constructor leaves the config null, so receivers read it only for states that send one.
 */
package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * 提现引导状态事件：1 可展示（带提现配置），2 不可展示
 */
public class WithdrawStateEvent {

    private final int state;
    private final WithdrawConfig withdrawConfig;

    public WithdrawStateEvent(int state) {
        this(state, null);
    }

    public WithdrawStateEvent(int state, WithdrawConfig withdrawConfig) {
        this.state = state;
        this.withdrawConfig = withdrawConfig;
    }

    public int getState() {
        return state;
    }

    public WithdrawConfig getWithdrawConfig() {
        return withdrawConfig;
    }
}
