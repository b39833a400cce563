package com.quavafen.stepaward.business.event;

/**
 * 刷新任务事件
 */
public class TaskRefreshEvent {
}
