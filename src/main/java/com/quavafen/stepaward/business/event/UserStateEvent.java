/*
 * Immutable event; the one-argument constructor leaves data null. data is typed Object, so
 * receivers cast it according to type.
 */
package com.quavafen.stepaward.business.event;

/**
 * 用户登录状态事件：3 登录成功（data 为登录结果），4 退出登录
 */
public class UserStateEvent {

    private final int type;
    private final Object data;

    public UserStateEvent(int type) {
        this(type, null);
    }

    public UserStateEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
