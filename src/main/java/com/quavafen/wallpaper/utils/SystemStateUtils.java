/*
 * Static checks of service state plus one activity launch. isServiceRunning scans
 * ActivityManager's running-service list for a class name. isServiceEnabled reads an integer
 * Secure setting and, when it is 1, scans a colon-separated Secure string for this app's service
 * entry. launchActionIntent starts an activity from a decoded action, tries a second action if the
 * first start throws, and keeps no state.
 */
package com.quavafen.wallpaper.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;

public final class SystemStateUtils {
    /**
     * A null or empty name returns false before any system call. Otherwise at most the first 1000
     * running services are checked, and the match is an exact, case-sensitive comparison with the
     * fully qualified class name.
     */
    public static Boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(StringDecoder.decode(""));
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager
                .RunningServiceInfo>) am.getRunningServices(1000);
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (serviceName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /*
     * 根据包名和服务的类名，判断该服务是否在系统设置的启用列表中.
     *
     * @param context     上下文.
     * @param serviceName 服务的类
     * @return true：开启，false：关闭
     */
    public static boolean isServiceEnabled(Context context, Class<?> serviceName) {
        if (context == null) {
            return false;
        }
        // Stays 0 if the setting is missing, and the method then returns false without reading the
        // list.
        int enabledFlag = 0;
        try {
            enabledFlag = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = context.getPackageName();
        String serviceClassName = serviceName.getName();
        // Builds the entry to look for: the package name, a decoded separator, then the service
        // class's fully qualified name. Entries are compared ignoring case.
        packageName = packageName + StringDecoder.decode("") + serviceClassName;
        if (enabledFlag == 1) {
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    StringDecoder.decode(""));
            //列表包含当前服务则返回true
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // Walks the list one colon-separated entry at a time and stops at the first match;
                // a null setting string skips the loop and returns false.
                while (mStringColonSplitter.hasNext()) {
                    String enabledService = mStringColonSplitter.next();
                    if (enabledService.equalsIgnoreCase(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * If starting the first intent throws, for example because nothing handles that action, the
     * second intent is started instead; an exception from the second start is not caught and
     * reaches the caller. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
     * Activity.
     */
    public static void launchActionIntent(Context context) {
        try {
            final Intent intent = new Intent(StringDecoder.decode(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            final Intent intent = new Intent(StringDecoder.decode(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

}
