/*
 * Wraps the default EventBus so register and unregister are idempotent: each ignores null and
 * checks isRegistered first, so repeated or unmatched calls do nothing.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册工具，避免重复注册和未注册时的反注册
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
