/*
 * Asks the launcher to pin a home-screen widget for a given provider class, on Android 8.0 and
 * above only. A broadcast PendingIntent aimed at that same class is supplied as the callback for a
 * successful pin. When pinning is unsupported, only an error is logged.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        // The overload defaults to NewAppWidget as the provider.
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    public static void addAppWidgetShortCuts(Context context, Class clz) {
        // 适配8.0及以上 屏幕添加快捷方式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName myProvider = new ComponentName(context, clz);
        Bundle myExtras = new Bundle();
        // The launcher may not support pinning; in that case the request is skipped and an error
        // is logged.
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent pinnedShortcutCallbackIntent = new Intent(context, clz);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent
            // and updates its extras instead of creating a second one.
            PendingIntent successCallback = PendingIntent.getBroadcast(
                    context,
                    0,
                    pinnedShortcutCallbackIntent,
                    // Create the PendingIntent with the FLAG_UPDATE_CURRENT flag
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Passes the created PendingIntent and the same arguments to the SensorsData push
            // tracker.
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, pinnedShortcutCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The extras bundle is empty; the provider component and the callback carry everything
            // the request needs.
            appWidgetManager.requestPinAppWidget(myProvider, myExtras, successCallback);
        } else {
            LogUtils.loge(NewAppWidget.TAG, StringDecoder.decode(""));
        }
    }
}
