/*
 * Immutable event carrying a type code, fixed when constructed, that receivers branch on.
 */
package com.quavafen.stepaward.business.event;

/**
 * 提现跳转事件（0 去赚钱）
 */
public class WithdrawJumpEvent {

    private final int type;

    public WithdrawJumpEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
