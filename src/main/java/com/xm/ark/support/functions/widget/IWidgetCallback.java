/*
 * Callbacks mirroring the app widget provider lifecycle, each carrying an int type that names
 * which widget kind the call is for.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 小组件生命周期回调，type: 1 NewAppWidget，2 EmptyWidget
 */
public interface IWidgetCallback {

    void onEnable(Context context, int type);

    void onDisable(Context context, int type);

    void onReceive(Context context, Intent intent, int type);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type);
}
