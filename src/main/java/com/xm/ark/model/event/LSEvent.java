/*
 * Lock-screen event; the constructor only passes the event code what to BaseEvent.
 */
package com.xm.ark.model.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 锁屏事件
 */
public class LSEvent extends BaseEvent<Object> {

    public LSEvent(int what) {
        super(what);
    }
}
