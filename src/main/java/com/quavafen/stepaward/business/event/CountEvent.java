/*
 * Mutable event whose count starts at 0 and is set after construction.
 */
package com.quavafen.stepaward.business.event;

/**
 * 数量事件
 */
public class CountEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
