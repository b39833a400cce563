/*
 * Base widget provider that passes each widget lifecycle callback to the platform implementation
 * first and then writes a log entry under one shared tag. Its companion holds static builders for
 * service, broadcast and activity PendingIntents. Each builder brackets the platform factory call
 * with a pair of analytics hooks, and each turns a null context or any thrown exception into a
 * null result. Subclasses can override the callbacks and use these builders to wire widget click
 * actions.
 */
package com.quavafen.toolwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils2

open class BaseAppWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) {//当用户往屏幕上添加第一个AppWidget的时候调用
        super.onEnabled(context)
        LogUtils2.log(TAG, StringDecoder.decode(""));
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {//当指定了更新周期时调用的方法
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils2.log(TAG, StringDecoder.decode(""))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {//当桌面小部件被删除的时候调用
        super.onDeleted(context, appWidgetIds)
        LogUtils2.log(TAG, StringDecoder.decode(""));
    }

    override fun onDisabled(context: Context) {//当最后一个该AppWidget对应的实例从屏幕上清除的时候调用
        super.onDisabled(context)
        LogUtils2.log(TAG, StringDecoder.decode(""));
    }

    override fun onReceive(context: Context, intent: Intent?) {//接收广播调用的方法，该方法在接收其他相关的广播时被调用
        // super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled, onDisabled or onRestored, so those overrides log before this line logs.
        super.onReceive(context, intent)
        LogUtils2.log(TAG, StringDecoder.decode(""));
    }

    //在设备还原后，还原了一个小部件
    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils2.log(TAG, StringDecoder.decode(""))
    }

    companion object {
        /**
         * Computed once when the companion is first loaded and shared by every log call in this
         * class.
         */
        private val TAG = StringDecoder.decode("")

        /**
         * Service的PendingIntent
         */
        @JvmStatic
        fun createServiceIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            // Starts as null so that a missing context, or an exception from either hook or from
            // the factory, leaves null as the result; callers must handle null.
            var pendingIntent: PendingIntent? = null
            if (context == null) {
                return pendingIntent
            }

            try {
                // The hook before the factory call gets the raw arguments, and the hook after it
                // also gets the created PendingIntent.
                PushAutoTrackHelper.hookIntentGetService(context, requestCode, intent, flags)
                // Flags are passed through unchanged; from Android 12 on, the factory throws
                // IllegalArgumentException without FLAG_IMMUTABLE or FLAG_MUTABLE, and the catch
                // below turns that into null.
                val service = PendingIntent.getService(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetService(service, context, requestCode, intent, flags)
                // Set only after both hooks return, so an exception in the second hook discards a
                // PendingIntent that was already created.
                pendingIntent = service
            } catch (e: Exception) {
            }

            return pendingIntent
        }

        /**
         * BroadcastReceiver的PendingIntent
         */
        @JvmStatic
        fun createBroadcastIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            // Same null and exception handling as createServiceIntent, but with the broadcast
            // hooks and PendingIntent.getBroadcast.
            var pendingIntent: PendingIntent? = null
            if (context == null) {
                return pendingIntent
            }
            try {
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, flags)
                val broadcast = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, requestCode, intent, flags)
                pendingIntent = broadcast
            } catch (e: Exception) {
            }
            return pendingIntent
        }

        /**
         * Activity的PendingIntent
         */
        @JvmStatic
        fun createActivityIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            // Same null and exception handling as createServiceIntent, but with the activity hooks
            // and PendingIntent.getActivity.
            var pendingIntent: PendingIntent? = null
            if (context == null) {
                return pendingIntent
            }
            try {
                PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
                val activity = PendingIntent.getActivity(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, flags)
                pendingIntent = activity
            } catch (e: Exception) {
            }
            return pendingIntent
        }
    }
}
