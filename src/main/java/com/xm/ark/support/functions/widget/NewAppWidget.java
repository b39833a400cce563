/*
 * Renders a home-screen widget whose views come from a registered IWidgetUpdateListener, or from a
 * layout looked up by name when no listener is registered. On a system update, performUpdate
 * renders each given id. refreshWidget renders once and sends the result to every instance of this
 * provider by passing NULL_ID. Enabling the widget calls markDismissed, tracks an event and may
 * pin an EmptyWidget shortcut; disabling calls clearDismissed. Lifecycle events go to the listener
 * with type 1.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 桌面控件
 *
 */
public class NewAppWidget extends AppWidgetProvider {

    /**
     * Sentinel id meaning all instances; performUpdate then updates through the provider component
     * instead of a single id.
     */
    public static final int NULL_ID=-999;

    public static final String TAG = NewAppWidget.class.getSimpleName();

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        performUpdate(context, appWidgetManager, appWidgetId);
    }

    /**
     * 判断是否需要添加桌面助手的快捷方式
     */
    private void addShortcutsIfNeeded(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // The shortcut is added only when both the auto-show setting and the flag are true;
        // otherwise the first false condition is logged.
        if (spUtil.isGuideAutoShow() && spUtil.isFlagSet()) {
            try {
                // Failures while adding the shortcut are caught and printed, and the statistics
                // event below is still tracked.
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).trackEvent( StringDecoder.decode(""),StringDecoder.decode(""));
        } else if (!spUtil.isGuideAutoShow()) {
            Logger.logInfoIfEnabled(TAG, StringDecoder.decode(""));
        }else if (!spUtil.isFlagSet()){
            Logger.logInfoIfEnabled(TAG,StringDecoder.decode(""));
        }
    }

    private static int resolveLayoutRes(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(StringDecoder.decode(""),
                StringDecoder.decode(""), context.getPackageName());
        // getIdentifier returns 0 when no resource matches, which selects the bundled
        // new_app_widget layout.
        if (identifier <= 0) {
            return R.layout.new_app_widget;
        }
        return identifier;
    }

    static void refreshWidget(Context context) {
        performUpdate(context, null, NULL_ID);
    }

    private static void performUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // refreshWidget passes null, so the manager is looked up from the application context.
        if (appWidgetManager==null){
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews rv;
        if (updateListener!=null){
            // The listener builds the whole RemoteViews, so the fallback layout is not used in
            // this case.
            rv=updateListener.onWidgetUpdate(context);
        }else {
            //若没有对应的桌面的构造器回调，则使用默认的布局
            Logger.logInfoIfEnabled(TAG,StringDecoder.decode(""));
            int layoutRes = resolveLayoutRes(context);
            rv = new RemoteViews(context.getPackageName(), layoutRes);
        }
        Logger.logInfo(TAG,StringDecoder.decode("")+appWidgetId);
        // Example: onUpdate with ids {4, 7} makes two calls that each update one id, while
        // refreshWidget passes -999 and updates all instances in a single call.
        if (appWidgetId!=NULL_ID){
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }else {
            ComponentName componentName=new ComponentName(context,NewAppWidget.class);
            appWidgetManager.updateAppWidget(componentName,rv);
        }

    }


    /**
     * Adds view creation to the lifecycle callbacks so one object can both render and observe the
     * widget.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback{
        RemoteViews onWidgetUpdate(Context context);
    }

    /**
     * Static, so one listener serves all instances, and a new registration replaces the old one.
     */
    private static IWidgetUpdateListener updateListener;
    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener){
        updateListener =listener;
    }


    @Override
    public void onDisabled(Context context) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        WidgetSpUtil.getInstance(context).clearDismissed();
        if (updateListener!=null){
            updateListener.onDisable(context,1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // markDismissed is called before addShortcutsIfNeeded runs.
        WidgetSpUtil.getInstance(context).markDismissed();
        StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""),StringDecoder.decode(""));
        addShortcutsIfNeeded(context);
        if (updateListener!=null){
            updateListener.onEnable(context,1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (updateListener!=null){
            updateListener.onReceive(context,intent,1);
        }
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // Each id is rendered separately, and the listener is notified only after all ids are
        // updated.
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
        if (updateListener!=null){
            updateListener.onUpdate(context,appWidgetManager,appWidgetIds,1);
        }
    }

}
