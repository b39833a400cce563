/*
 * Handles the broadcasts for a home-screen step widget: enable, disable, update and restore from
 * the system, plus custom actions matched against decoded constants. Enabling and disabling flip
 * FeatureSwitch, and disabling also posts an event through NewsWidgetManager. Each render builds a
 * fresh StepWidgetView, calls refresh on it and pushes it through AppWidgetManager. onUpdate sends
 * it to one widget id at a time, while the refresh action sends it to every instance of this
 * provider.
 */
package com.zensaza.toolwidgets.widgets

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.StringUtils
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.view.StepWidgetView
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.bucket.BucketManager
import com.obraren.tool.utils.LogUtils2
import unnamed.FeatureSwitch

class StepWidgets : BaseAppWidgetProvider() {

    companion object {
        @JvmField
        val TAG2: String = StringDecoder.decode("")
        @JvmField
        val ACTION_OPEN: String = StringDecoder.decode("")
        @JvmField
        val ACTION_REFRESH: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_WIDGET_ID: String = StringDecoder.decode("")
    }

    /**
     * Each render replaces this view before it is used, so no earlier view is ever reused.
     */
    private var widgetView: StepWidgetView? = null

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        for (appWidgetId in appWidgetIds) {
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // onDisabled runs when the last widget instance is removed, and onEnabled turns the switch
        // back on when the first instance is added.
        FeatureSwitch.setEnabled(false)
        NewsWidgetManager.sendEvent(StringDecoder.decode(""))
        LogUtils2.i(TAG2, StringDecoder.decode(""));
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        FeatureSwitch.setEnabled(true)
        LogUtils2.i(TAG2, StringDecoder.decode(""));

        // 发送统计事件
        EventTracker.trackEventWithParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // A null intent, or one with no action, returns right after the base handling, so none of
        // the checks below run.
        val action: String = intent?.action ?: return
        LogUtils2.i(TAG2, StringDecoder.decode("") + action);

        // The three action checks are separate ifs rather than else-ifs, and each one uses
        // StringUtils.equals, which tolerates null.
        if (StringUtils.equals(action, ACTION_OPEN)) {
            prepareLaunch()
            val launchIntent = Intent(context, BucketManager.getConfig().widgetActivity)
            // The widget id is copied through to the launched activity, and a missing extra
            // becomes 0.
            launchIntent.putExtra(EXTRA_WIDGET_ID, intent?.getIntExtra(EXTRA_WIDGET_ID, 0) ?: 0)
            // A broadcast receiver context has no task of its own, so Android needs
            // FLAG_ACTIVITY_NEW_TASK here or startActivity throws.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launchIntent)

            // 发送统计事件
            EventTracker.trackEventWithParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
            LogUtils2.i(TAG2, StringDecoder.decode(""));
        }

        if (StringUtils.equals(action, ACTION_REFRESH)) {
            widgetView = StepWidgetView(context, context.packageName, R.layout.layout_widget_step)
            widgetView?.refresh();

            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Updating by ComponentName redraws every instance of this provider with one view,
            // whereas updateWidget targets a single id.
            val thisWidget = ComponentName(context, StepWidgets::class.java)
            appWidgetManager.updateAppWidget(thisWidget, widgetView)
            LogUtils2.i(TAG2, StringDecoder.decode(""));
        }

        if (StringUtils.equals(action, StringDecoder.decode(""))) {
            FeatureSwitch.setEnabled(true)
            // type stays empty when the extra is absent, so sendEvent always gets a non-null
            // string.
            var type = ""
            if (intent != null) {
                val intentType = intent.getStringExtra(StringDecoder.decode(""))
                if (intentType != null) {
                    type = intentType
                }
            }
            NewsWidgetManager.sendEvent(StringDecoder.decode(""), null, type)
            LogUtils2.i(TAG2, StringDecoder.decode(""));
            // 发送统计事件
            EventTracker.trackEventWithParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            )
        }
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)

        LogUtils2.d(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each id is rendered with its own newly built and refreshed view.
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    @SuppressLint("RemoteViewLayout")
    fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
        widgetView = StepWidgetView(context, context.packageName, R.layout.layout_widget_step)
        widgetView?.refresh()

        manager.updateAppWidget(widgetId, widgetView)
    }

    private fun prepareLaunch() {
    }

}
