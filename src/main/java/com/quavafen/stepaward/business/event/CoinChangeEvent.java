/*
 * Immutable event carrying one coin value, fixed when constructed.
 */
package com.quavafen.stepaward.business.event;

/**
 * 金币变化事件
 */
public class CoinChangeEvent {

    private final int coin;

    public CoinChangeEvent(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
