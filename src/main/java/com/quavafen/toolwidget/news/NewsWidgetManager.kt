/*
 * Shared helpers for home-screen widgets. One checks whether a widget provider has any placed
 * instances. The others forward widget events to EventTracker, optionally with a click name, a
 * source or a type.
 */
package com.quavafen.toolwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.quavafen.stepaward.base.utils.EventTracker
import org.json.JSONObject

/**
 * 桌面小部件的公共操作：判断小部件是否已添加，上报小部件相关事件
 */
object NewsWidgetManager {

    /**
     * 桌面上是否有这个小部件
     */
    @JvmStatic
    fun hasWidgetInstances(context: Context?, clazz: Class<*>): Boolean {
        // A null context answers false instead of failing.
        if (context == null) {
            return false
        }
        // Any exception from the widget service counts as no widget placed.
        return try {
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, clazz)).isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun hasWidget(context: Context?, clazz: Class<*>): Boolean = hasWidgetInstances(context, clazz)

    @JvmStatic
    fun trackEvent(event: String) {
        EventTracker.trackEvent(event, null)
    }

    @JvmStatic
    fun trackClick(event: String, clickName: String) {
        EventTracker.trackEventWithParams(event, EventTracker.EventKeys.CLICK_NAME, clickName)
    }

    /**
     * 上报事件，带来源
     */
    @JvmStatic
    fun report(event: String, source: String) {
        EventTracker.trackEventWithParams(event, EventTracker.PageKeys.PAGE_SOURCE, source)
    }

    /**
     * 上报事件，可带属性和类型
     */
    @JvmStatic
    @JvmOverloads
    fun sendEvent(event: String, properties: JSONObject? = null, type: String = "") {
        // When the caller passes an object, a non-empty type is written into that same object, not
        // into a copy.
        val json = properties ?: JSONObject()
        if (type.isNotEmpty()) {
            json.put(EventTracker.PageKeys.PAGE_TYPE, type)
        }
        EventTracker.trackEvent(event, json)
    }
}
