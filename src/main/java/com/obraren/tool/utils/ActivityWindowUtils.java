/*
 * Makes the status bar transparent and chooses its icon colour; both BarUtils calls act on the
 * same activity window.
 */
package com.obraren.tool.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * 沉浸式窗口：透明状态栏，lightMode 为 true 时状态栏用深色图标
 */
public class ActivityWindowUtils {

    public static void applyWindowStyle(Activity activity, boolean lightMode) {
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, lightMode);
    }
}
