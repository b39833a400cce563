/*
 * Window helpers for the status bar: setTranslate and translateDialog lay content out under a
 * transparent status bar, setStatusBar picks its color and text shade, and getStatusBarHeight
 * reads the system dimension that setFadeStatusBarHeight applies to a placeholder view.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式、状态栏颜色与文字颜色、占位 View 高度
 */
public class StatusBarUtil {

    /**
     * 沉浸式：内容延伸到状态栏下，状态栏透明
     */
    public static void setTranslate(Activity activity) {
        setTranslate(activity, false);
    }

    /**
     * @param hideStatusBar 是否同时隐藏状态栏
     */
    public static void setTranslate(Activity activity, boolean hideStatusBar) {
        Window window = activity.getWindow();
        // With the translucent flag set the system draws its own scrim and setStatusBarColor has
        // no effect, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the color to be used.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the status bar and LAYOUT_STABLE keeps insets
        // steady when bars hide; these replace any earlier system UI flags.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hideStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏颜色
     *
     * @param darkText      状态栏文字是否用深色
     * @param color         状态栏颜色
     * @param fallbackColor 不能设置深色文字的系统上使用的颜色（避免白底白字）
     */
    public static void setStatusBar(Activity activity, boolean darkText, int color, int fallbackColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The light-status-bar flag exists from API 23; older systems cannot darken the text, so a
        // dark-text request uses fallbackColor to keep white text readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Starts from the current flags so only the light-status-bar bit changes.
            int flags = decorView.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        } else {
            window.setStatusBarColor(darkText ? fallbackColor : color);
        }
    }

    /**
     * 把占位 View 的高度设为状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout has no params, so full-width params with the status bar
        // height are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        } else {
            params.height = getStatusBarHeight(context);
        }
        view.setLayoutParams(params);
    }

    /**
     * 对话框全屏、透明状态栏
     */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system defines no such dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
