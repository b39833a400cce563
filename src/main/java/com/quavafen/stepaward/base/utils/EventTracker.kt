/*
 * Sends analytics events to the Sensors Data SDK and logs each one first. It also turns a flat
 * list of key and value strings into a JSON property object. It keeps one mutable id in memory
 * behind a setter and getter, and holds key constants for page and click properties.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils2
import org.json.JSONObject

/**
 * 备注：用于应用内埋点统计
 */
object EventTracker {

    @JvmField
    val defaultTag: String = StringDecoder.decode("")

    /**
     * Holds only the last id set. It starts as a decoded constant and is never null, even though
     * the getter is typed nullable.
     */
    private var storedId: String = StringDecoder.decode("")

    /**
     * 发送事件
     */
    @JvmStatic
    fun trackEvent(eventName: String, propertyData: JSONObject?) {
        LogUtils2.logWithTag(StringDecoder.decode(""), eventName + StringDecoder.decode("") + propertyData?.toString())
        // With properties the event is tracked with them. With null it is tracked by name alone.
        propertyData?.let {
            SensorsDataAPI.sharedInstance().track(eventName, it)
        } ?: SensorsDataAPI.sharedInstance().track(eventName)
    }

    /**
     * 带参数事件
     */
    @JvmStatic
    fun trackEventWithParams(eventName: String, vararg params: String) {
        val paramList = params.toMutableList()
        if (paramList.size % 2 != 0) {
            // 参数不为偶数个时补一个空值
            paramList.add("")
        }
        // Any exception while building or sending is swallowed, so a failed event is dropped
        // silently.
        try {
            val json = JSONObject().apply {
                // Items are read in pairs as key then value: ("a", "1", "b") becomes {a: "1", b:
                // ""} after padding.
                for (i in paramList.indices step 2) {
                    put(paramList[i], paramList[i + 1])
                }
            }
            trackEvent(eventName, json)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun setCurrentId(id: String) {
        storedId = id
    }

    @JvmStatic
    fun getCurrentId(): String? {
        return storedId
    }

    /**
     * 页面参数
     */
    interface PageKeys {
        companion object {
            @JvmField
            val PAGE_NAME: String = StringDecoder.decode("")

            @JvmField
            val PAGE_TITLE: String = StringDecoder.decode("")

            @JvmField
            val PAGE_SOURCE: String = StringDecoder.decode("")

            @JvmField
            val PAGE_TYPE: String = StringDecoder.decode("")

            @JvmField
            val PAGE_ENTER: String = StringDecoder.decode("")

            @JvmField
            val PAGE_EXIT: String = StringDecoder.decode("")
        }
    }

    /**
     * 点击参数
     */
    interface EventKeys {
        companion object {
            @JvmField
            val CLICK_NAME: String = StringDecoder.decode("")

            @JvmField
            val CLICK_TYPE: String = StringDecoder.decode("")
        }
    }
}
