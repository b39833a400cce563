/*
 * Opens the system screen where the user grants this app permission to draw over other apps. The
 * outcome arrives in the activity's onActivityResult under requestCode.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开悬浮窗权限设置页
 */
public class OverlayPermissionHelper {

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The overlay settings action exists only from API 23, so older versions return without
        // opening anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // If no activity handles the intent, the exception is caught and only logged.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
