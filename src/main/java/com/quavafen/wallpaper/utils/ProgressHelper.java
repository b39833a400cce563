/*
 * Shows and hides a loading dialog without text by delegating to LoadingHelper in this package;
 * dismiss needs no activity.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;

/**
 * 无文字的加载框（即 LoadingHelper 的空白加载）
 */
public class ProgressHelper {

    public static void show(Activity activity) {
        LoadingHelper.showEmptyLoading(activity);
    }

    public static void dismiss() {
        LoadingHelper.dismissLoading();
    }
}
