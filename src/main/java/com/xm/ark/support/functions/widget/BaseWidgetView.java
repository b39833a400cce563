/*
 * Serves as a base for home-screen widget views. generateWidgetView builds a new RemoteViews from
 * the subclass layout and has the subclass bind it. The widget lifecycle callbacks are empty
 * defaults for subclasses to override. Helpers build click PendingIntents through
 * WidgetPendingIntentUtil and trigger a refresh through NewAppWidget.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    /**
     * Empty default so subclasses override only the callbacks they need.
     */
    @Override
    public void onEnable(Context context, int type) {

    }

    @Override
    public void onDisable(Context context, int type) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int type) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int type) {

    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews views);

    @Override
    public RemoteViews generateWidgetView(Context context) {
        return createRemoteViews(context);
    }

    private RemoteViews createRemoteViews(Context context) {
        // A new RemoteViews is built on every call, so bindViews must set the full view state each
        // time.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    /**
     * extraType is handed to the component PendingIntent so each clickable area can be told apart
     * when tapped.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String extraType) {
        return WidgetPendingIntentUtil.createComponentPendingIntent(context, StringDecoder.decode(""), extraType);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    protected void notifyWidgetDataChange(Context context) {
        // Asks NewAppWidget to redraw, which builds the views again through generateWidgetView.
        NewAppWidget.refreshWidget(context);
    }
}
