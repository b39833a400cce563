/*
 * Routes action messages to this package's LoadingHelper: start shows a loading dialog with the
 * message over the top activity, and success or failure dismisses it and toasts the message.
 * track, record and trackAction behave identically; each shows a short toast.
 */
package com.quavafen.wallpaper.view;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 壁纸操作的提示：开始时显示加载框，成功/失败时关闭加载框并提示，其它为一句提示
 */
public class ActionTracker {

    public static void trackStart(String msg) {
        LoadingHelper.showLoading(msg);
    }

    public static void trackSuccess(String msg) {
        LoadingHelper.showSuccess(msg);
    }

    public static void trackFailure(String msg) {
        LoadingHelper.showError(msg);
    }

    public static void track(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void record(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void trackAction(String msg) {
        ToastUtils.showShort(msg);
    }
}
