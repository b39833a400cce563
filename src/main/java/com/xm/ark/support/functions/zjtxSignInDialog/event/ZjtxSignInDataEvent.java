/*
 * Immutable sign-in double event with a what code and optional ZjtxSignInDoubleBean; the
 * one-argument constructor leaves data null, so receivers must check getData before reading it.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;

/**
 * what: 0 开始翻倍请求，1 成功，2 失败
 */
public class ZjtxSignInDataEvent {

    private final int what;
    private final ZjtxSignInDoubleBean data;

    public ZjtxSignInDataEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInDataEvent(int what, ZjtxSignInDoubleBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public ZjtxSignInDoubleBean getData() {
        return data;
    }
}
