// Stand-in for the accessibility-super library's permission checker (vendor library, not on Maven Central).
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AccessibilityPermissionChecker {

    /**
     * 悬浮窗权限是否已开启
     */
    public static boolean isFloatWindowEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * 来电秀所需的权限是否已开启（此替代实现只能检查悬浮窗权限）
     */
    public static boolean isGranted(Context context) {
        return isFloatWindowEnabled(context);
    }
}
