/*
 * Null-safe helpers that forward a result or a failure message to a listener on the calling
 * thread, and do nothing when the listener is null.
 */
package com.xm.ark.base.net;

/**
 * 通知 {@link ICommonRequestListener} 请求结果
 */
public class NetRequestNotify {

    public static <T> void success(ICommonRequestListener<T> listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    public static <T> void error(ICommonRequestListener<T> listener, String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }
}
