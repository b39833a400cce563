/*
 * Handler that shares the wrapped handler's looper and sends each message to the wrapped handler's
 * handleMessage. It catches and prints any exception thrown while dispatching, so the exception
 * does not reach the looper.
 */
package com.xm.ark.base.utils.toast;

import android.os.Handler;
import android.os.Message;

/**
 * 包装 Toast 内部 TN 的 Handler，吞掉 7.1 上窗口令牌失效导致的异常
 */
public class Api25ToastTnSafelyHandlerWarpper extends Handler {

    private final Handler mImpl;

    public Api25ToastTnSafelyHandlerWarpper(Handler impl) {
        super(impl.getLooper());
        mImpl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        mImpl.handleMessage(msg);
    }
}
