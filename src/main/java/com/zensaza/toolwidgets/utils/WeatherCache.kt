/*
 * Keeps widget data in PreferenceStore under fixed keys: location, step count and target, a
 * weather JSON string, and timestamps for the weather, step and widget refreshes. cacheWeatherJson
 * writes the JSON and stamps the weather update time together. getWeatherBean parses that stored
 * JSON again on each call. The object also converts steps to kilometres and forwards today's step
 * total from StepCounterHelper to a callback.
 */
package com.zensaza.toolwidgets.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.StringUtils
import com.zensaza.toolwidgets.data.GeneralWeatherBean
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.PreferenceStore
import com.youbale.stepcounter.StepCounterHelper
import com.youbale.stepcounter.bean.StepEvent

import unnamed.Callback2

object WeatherCache {

    private val locationKey = StringDecoder.decode("")
    private val weatherJsonKey = StringDecoder.decode("")
    private var lastSyncTime = 0L
    private val stepCount = StringDecoder.decode("")
    private val weatherUpdateTime = StringDecoder.decode("")
    private val stepUpdateTime = StringDecoder.decode("")
    private val stepTarget = StringDecoder.decode("")
    private val lastRefreshTime = StringDecoder.decode("")
    private var cachedWeather: GeneralWeatherBean? = null

    /**
     * 获取位置信息
     */
    @JvmStatic
    fun getLocation(): String {
        return PreferenceStore.getString(locationKey)
    }

    @JvmStatic
    fun setStepCount(step: Int) {
        PreferenceStore.putInt(stepCount, step)
    }

    /**
     * 设置位置信息
     */
    @JvmStatic
    fun setLocation(location: String) {
        PreferenceStore.putString(locationKey, location)
    }

    @JvmStatic
    fun getStepTarget(): Int {
        // Returns 0 when no target has been stored.
        return PreferenceStore.getInt(stepTarget, 0)
    }

    @JvmStatic
    fun setLastRefreshTime(time: Long) {
        PreferenceStore.putLong(lastRefreshTime, time)
    }

    @JvmStatic
    fun getStepUpdateTime(): Long {
        // Returns 0 when no step update time has been stored.
        return PreferenceStore.getLong(stepUpdateTime, 0L)
    }

    private fun setWeatherUpdateTime(time: Long) {
        PreferenceStore.putLong(weatherUpdateTime, time)
    }

    fun getWeatherUpdateTime(): Long {
        return PreferenceStore.getLong(weatherUpdateTime, 0L)
    }

    @JvmStatic
    fun getWeatherBean(): GeneralWeatherBean? {
        // A missing or empty string gives null. JSON that fails to parse also gives null, because
        // the exception is caught.
        val weatherJson = PreferenceStore.getString(weatherJsonKey)
        var weatherBean: GeneralWeatherBean? = null
        if (!StringUtils.isEmpty(weatherJson)) {
            try {
                weatherBean = JSON.parseObject(weatherJson, GeneralWeatherBean::class.java)
            } catch (e : Exception) {
            }
        }
        return weatherBean
    }

    @JvmStatic
    fun cacheWeatherJson(json: String?) {
        // A null json is stored as given, and the weather update time is still set to now.
        PreferenceStore.putString(weatherJsonKey, json)
        setWeatherUpdateTime(System.currentTimeMillis())
    }

    @JvmStatic
    fun setStepUpdateTime(time: Long) {
        PreferenceStore.putLong(stepUpdateTime, time)
    }

    @JvmStatic
    fun getLastRefreshTime(): Long {
        // Defaults to 0, so StepWidgetManager's throttle treats a never-refreshed widget as due
        // for a fetch.
        return PreferenceStore.getLong(lastRefreshTime, 0L)
    }

    @JvmStatic
    fun setStepTarget(target: Int) {
        PreferenceStore.putInt(stepTarget, target)
    }

    /**
     * 由步数换算为千米
     */
    fun stepsToKilometers(steps: Int): Double {
        // Uses 0.0007 km (0.7 m) per step. For example, 10,000 steps gives about 7 km.
        return steps * 0.0007
    }

    /**
     * Does nothing for a null context. Each non-null StepEvent forwards its todayStepNum, while
     * null events and onInit are ignored. The count is not stored here, so setStepCount has to be
     * called separately.
     */
    fun startStepCounting(context: Context?, callback: Callback2<Int, Unit>) {
        if (context == null) return
        StepCounterHelper.startStepCount(context, object : StepCounterHelper.OnStepCounterListener {
            override fun onStepChange(step: StepEvent?) {
                if (step == null) {
                    return
                }
                callback.invoke(step.todayStepNum)
            }
            override fun onInit(isSupportStep: Boolean) {
            }
        })
    }

    fun getStepCount(): Int {
        return PreferenceStore.getInt(stepCount)
    }
}
