/*
 * Immutable event carrying one status code, fixed when constructed.
 */
package com.quavafen.stepaward.business.event;

/**
 * 状态事件
 */
public class StatusEvent {

    private final int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
