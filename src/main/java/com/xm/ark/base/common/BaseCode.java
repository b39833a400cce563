/*
 * BaseEvent with Object data whose constructors pass code on as what.
 */
package com.xm.ark.base.common;

/**
 * 带类型码与数据的消息
 */
public class BaseCode extends BaseEvent<Object> {

    public BaseCode() {
    }

    public BaseCode(int code) {
        super(code);
    }

    public BaseCode(int code, Object data) {
        super(code, data);
    }
}
