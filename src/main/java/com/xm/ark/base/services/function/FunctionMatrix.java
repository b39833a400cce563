/*
 * Contract for app-matrix wakeup: it takes a FunctionWakeup.Listener and switches wakeup on or
 * off.
 */
package com.xm.ark.base.services.function;

/**
 * 应用矩阵（同一开发方的应用间互相唤醒）功能
 */
public interface FunctionMatrix {

    void setWakeupListener(FunctionWakeup.Listener wakeupListener);

    void wakeup(boolean on);
}
