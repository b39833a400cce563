/*
 * Process-wide singleton that turns an app-install notice into a sdk_package_added event carrying
 * the package name. The event is sent through StatisticsManager, so the recorded activity entrance
 * and source are attached too.
 */
package com.xm.ark.statistics.statpackage;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用安装统计
 */
public class StatPackageManager {

    public static final String TAG = "StatPackageManager";

    private static final String EVENT_PACKAGE_ADDED = "sdk_package_added";

    private static volatile StatPackageManager sInstance;

    private final Context mContext;

    private StatPackageManager(Context context) {
        // Keeps the application context, so the singleton holds no Activity; it is handed on to
        // StatisticsManager.getInstance.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is used.
     */
    public static StatPackageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatPackageManager.class) {
                if (sInstance == null) {
                    sInstance = new StatPackageManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 有应用安装完成
     */
    public void onPackageAdded(String packageName) {
        // A null or empty package name is ignored, with no log and no report.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        LogUtils.logd(TAG, "package added: " + packageName);
        Map<String, Object> properties = new HashMap<>();
        properties.put("package_name", packageName);
        // Goes through trackEvent with a Map, so the name becomes the package_name property of the
        // JSON event.
        StatisticsManager.getInstance(mContext).trackEvent(EVENT_PACKAGE_ADDED, properties);
    }
}
