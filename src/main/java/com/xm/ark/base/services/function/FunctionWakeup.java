/*
 * Holds the wakeup Listener, which is told when this app is woken by another app and when it wakes
 * one.
 */
package com.xm.ark.base.services.function;

/**
 * 应用间互相唤醒功能
 */
public interface FunctionWakeup {

    interface Listener {

        /**
         * 本应用被其他应用唤醒
         */
        void onWakeup();

        /**
         * 本应用唤醒了其他应用
         */
        void wakeupOther();
    }
}
