/*
 * start sends an explicit service start within the app. It limits the Intent to this package,
 * checks that some service answers the action, and only then calls startService. It logs instead
 * of throwing when nothing matches or the start fails.
 */
package com.quavafen.stepaward.business.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

/**
 * SDK 初始化完成后启动应用内的服务
 */
public class AppHelper {

    /**
     * 启动本应用中响应 action 的服务
     */
    public static void start(String action, Application application) {
        // An empty action or a null application returns quietly, without logging.
        if (TextUtils.isEmpty(action) || application == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(application.getPackageName());
        List<ResolveInfo> services = application.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            LogUtils2.log("AppHelper", "no service for " + action);
            return;
        }
        try {
            application.startService(intent);
        } catch (Exception e) {
            LogUtils2.log("AppHelper", "start " + action + " failed: " + e.getMessage());
        }
    }
}
