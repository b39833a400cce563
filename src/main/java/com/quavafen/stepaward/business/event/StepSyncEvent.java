package com.quavafen.stepaward.business.event;

/**
 * 同步步数事件
 */
public class StepSyncEvent {
}
