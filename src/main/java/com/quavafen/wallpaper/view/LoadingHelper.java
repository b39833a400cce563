/*
 * Shows the loading dialog over whichever activity ActivityUtils reports as topmost. On success or
 * error it dismisses the dialog and toasts the message. Both ending methods behave identically and
 * delegate to the utils package's LoadingHelper.
 */
package com.quavafen.wallpaper.view;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 在当前页面上显示加载框，结束时关闭加载框并提示结果
 */
public class LoadingHelper {

    public static void showLoading(String msg) {
        com.quavafen.wallpaper.utils.LoadingHelper.showLoading(ActivityUtils.getTopActivity(), msg);
    }

    public static void showSuccess(String msg) {
        com.quavafen.wallpaper.utils.LoadingHelper.dismissLoading();
        ToastUtils.showShort(msg);
    }

    public static void showError(String msg) {
        com.quavafen.wallpaper.utils.LoadingHelper.dismissLoading();
        ToastUtils.showShort(msg);
    }
}
