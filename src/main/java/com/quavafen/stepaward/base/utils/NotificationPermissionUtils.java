/*
 * Opens the system screen for this app's notification settings and reports whether the app's
 * notifications are enabled. openNotificationSettings picks the intent's action and extras from a
 * device-model check and the SDK level. areNotificationsEnabled2 returns true below SDK 19, asks
 * AppOpsManager through reflection on SDK 19 to 23, and uses NotificationManagerCompat from SDK 24
 * on.
 */
package com.quavafen.stepaward.base.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.charge_obraren.StringDecoder;

import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    public static void openNotificationSettings(Context paramContext) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isTargetDeviceModel()) {
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(""), paramContext.getPackageName(), null));
        } else {
            // SDK 26 and up, and SDK 22 to 25, pass the package name and uid as extras under
            // decoded keys. SDK 21 and below get a Uri built from the package name.
            if (Build.VERSION.SDK_INT >= 26) {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.putExtra(StringDecoder.decode(""), paramContext.getPackageName());
                localIntent.putExtra(StringDecoder.decode(""),
                        paramContext.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > 21) {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.putExtra(StringDecoder
                        .decode(""), paramContext.getPackageName());
                localIntent.putExtra(StringDecoder.decode(""),
                        paramContext.getApplicationInfo().uid);
            } else {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.setData(Uri
                        .fromParts(StringDecoder.decode(""), paramContext.getPackageName(), null));
            }
        }
        paramContext.startActivity(localIntent);
    }

    /**
     * Method and field names looked up by reflection on AppOpsManager in areNotificationsEnabled2.
     */
    private static final String APP_OPS_METHOD_NAME = StringDecoder.decode("");

    private static final String APP_OPS_FIELD_NAME = StringDecoder.decode(
            "");

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context paramContext) {
        boolean bool = true;
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager appOpsManager =
                    (AppOpsManager) paramContext.getSystemService(StringDecoder.decode(""));
            ApplicationInfo localApplicationInfo = paramContext.getApplicationInfo();
            String str = paramContext.getApplicationContext().getPackageName();
            int i = localApplicationInfo.uid;
            try {
                Class<?> localClass = Class.forName(AppOpsManager.class.getName());
                // The method takes (int, int, String) and is called with the op value from a
                // static field, the app's uid and its package name. The argument to get() is
                // ignored for a static field. A result of 0 (AppOpsManager.MODE_ALLOWED) means
                // enabled, and any other result means disabled.
                Method localMethod = localClass.getMethod(APP_OPS_METHOD_NAME, new Class[]{
                        Integer.TYPE, Integer.TYPE, String.class
                });
                int j = ((Integer) localClass.getDeclaredField(APP_OPS_FIELD_NAME)
                        .get(Integer.class)).intValue();
                j = ((Integer) localMethod.invoke(appOpsManager, j, i, str)).intValue();
                if (j != 0) {
                    bool = false;
                }
                return bool;
            } catch (Exception localException) {
                // Any reflection failure is printed and reported as disabled.
                localException.printStackTrace();
                return false;
            }
        }
        return NotificationManagerCompat.from(paramContext).areNotificationsEnabled();
    }

    /**
     * True only when Build.MODEL equals a decoded constant.
     */
    public static boolean isTargetDeviceModel() {
        return StringDecoder.decode("").equals(Build.MODEL);
    }
}
