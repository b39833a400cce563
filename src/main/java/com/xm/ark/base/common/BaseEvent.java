/*
 * Generic event carrying an int type and an optional payload. what defaults to 0 and data to null
 * when a constructor leaves them out, and both stay mutable through setters.
 */
package com.xm.ark.base.common;

/**
 * 事件基类：what 表示事件类型，data 是附带的数据
 */
public class BaseEvent<T> {

    private int what;

    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
