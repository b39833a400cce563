/*
 * Provides a widget whose only behavior is a click on its root view, which opens either a chosen
 * class's component or the app's launch intent. The target sits in a static field shared by every
 * instance. setClickTarget stores it, and refreshWidgets then rebuilds the views for all instances
 * of this provider at once. Lifecycle broadcasts go to an optional static IWidgetCallback, with
 * type 2 for enable and disable and type 1 for receive and update.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class EmptyWidget extends AppWidgetProvider {

    /**
     * Builds fresh views for one widget id; onUpdate calls it for each id the system passes.
     */
    static void updateWidget(Context c, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        RemoteViews rv = new RemoteViews(c.getPackageName(), R.layout.empty_widget);
        setRootClickIntent(c,rv);
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * The target is stored before the refresh so the rebuilt click intent uses it right away.
     */
    static void setClickTarget(Context context,Class<?> target){
        clickTargetClass=target;
        refreshWidgets(context);
    }

    /**
     * With no target set, a click falls back to the app's launch intent.
     */
    private static void setRootClickIntent(Context c,RemoteViews rv){
        PendingIntent pendingIntent;
        if (clickTargetClass!=null){
            pendingIntent=WidgetPendingIntentUtil.createComponentPendingIntent(c,StringDecoder.decode(""),clickTargetClass.getCanonicalName());
        }else {
            //默认打开应用
            pendingIntent=WidgetPendingIntentUtil.createLaunchPendingIntent(c,StringDecoder.decode(""));
        }
        rv.setOnClickPendingIntent(R.id.root,pendingIntent);
    }

    static void refreshWidgets(Context context){
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews=new RemoteViews(context.getPackageName(),R.layout.empty_widget);
        setRootClickIntent(context,remoteViews);
        // Updating through the provider component rather than single ids reaches every placed
        // instance of this widget.
        ComponentName componentName=new ComponentName(context,EmptyWidget.class);
        manager.updateAppWidget(componentName,remoteViews);
    }


    /**
     * Shared by all instances and null until setClickTarget is called.
     */
    private static Class<?> clickTargetClass=null;

    private static IWidgetCallback widgetCallback;

    public static void setWidgetCallback(IWidgetCallback callback){
        widgetCallback=callback;
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback!=null){
            widgetCallback.onDisable(context,2);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Two statistics events are tracked when the first instance is placed, before the callback
        // runs.
        StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""),StringDecoder.decode(""));
        if (widgetCallback!=null){
            widgetCallback.onEnable(context,2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base onReceive dispatches to onUpdate, onEnabled and the other hooks, so after those
        // hooks have run the callback sees the same broadcast again here.
        super.onReceive(context, intent);
        if (widgetCallback!=null){
            widgetCallback.onReceive(context,intent,1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            updateWidget(context,appWidgetManager,widgetId);
        }
        if (widgetCallback!=null){
            widgetCallback.onUpdate(context,appWidgetManager,appWidgetIds,1);
        }
    }
}
