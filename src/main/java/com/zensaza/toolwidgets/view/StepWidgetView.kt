/*
 * Builds and pushes the step widget's remote views. refresh() first checks that StepWidgets
 * instances exist, then fills this RemoteViews with the date, location, two days of cached
 * weather, a click broadcast, a rotating banner and the step text. It sends all of that as a full
 * widget update and then starts step counting. Each step change builds a fresh StepWidgetView
 * carrying only the step and distance text and sends it as a partial update. WeatherCache is the
 * shared state: it holds the weather, location, step count, banner choice and the time of the last
 * banner switch.
 */
package com.zensaza.toolwidgets.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.quavafen.stepaward.base.utils.CommonApp
import com.quavafen.stepaward.base.utils.DateUtils
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.utils.StepWidgetManager
import com.zensaza.toolwidgets.utils.WeatherCache
import com.zensaza.toolwidgets.utils.WeatherIconMapper
import com.zensaza.toolwidgets.widgets.StepWidgets
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.utils.LogUtils2
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class StepWidgetView(val context: Context?, packageName: String?, layoutId: Int) :
    RemoteViews(packageName, layoutId) {

    /**
     * 能否刷新 true 可刷新 false 不可刷新
     */
    private var canRefresh = true
    private var refreshing: AtomicBoolean = AtomicBoolean(true)
    /**
     * Five minutes, 5 × 60 × 1000 = 300,000 ms, is the minimum gap between banner switches.
     */
    private var refreshIntervalMillis = 5 * 60 * 1000L

    companion object {
        const val STATUS_ON = 1

        const val STATUS_OFF = 0
    }

    /**
     * 加载步数数据
     */
    private fun loadStepData() {
        if (!NewsWidgetManager.hasWidgetInstances(context, StepWidgets::class.java)) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        // The callback runs for each step count reported, and the count is stored in WeatherCache
        // first so that updateStepText reads the new value.
        WeatherCache.startStepCounting(context) {
            WeatherCache.setStepCount(it)
            // 每次步数变化只发新的步数，动作不在同一个 RemoteViews 上越积越多
            val stepViews = StepWidgetView(context, `package`, layoutId)
            stepViews.updateStepText()
            LogUtils2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + it
            )

            context?.let { ctx ->
                val manager = AppWidgetManager.getInstance(ctx)
                // A partial update merges only the step and distance text into every StepWidgets
                // instance, leaving the weather, banner and click target as the last full update
                // set them.
                manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(ComponentName(ctx, StepWidgets::class.java)), stepViews)
            }
        }
    }

    /**
     * 刷新小部件数据
     */
    private fun updateWidgetViews() {
        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + canRefresh)
        if (!refreshing.get()) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        // canRefresh is cleared while the views are filled and set back at the end of either
        // branch, so a call made before a branch finishes returns without drawing.
        if (!canRefresh) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }
        LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode(""))
        val date = Date(System.currentTimeMillis())
        // 设置日期
        setTextViewText(R.id.tv_date, simpleDateFormat.format(date))
        // 设置位置
        setTextViewText(R.id.tv_location, WeatherCache.getLocation())
        // 重置标志
        canRefresh = false
        // True only when the last weather update time falls on the same day as now; weather is
        // drawn only then, otherwise the else branch asks StepWidgetManager to refresh.
        val isNewDay: Boolean = DateUtils.isSameDay(WeatherCache.getWeatherUpdateTime(), System.currentTimeMillis())

        val weatherCache = WeatherCache.getWeatherBean()
        if(weatherCache != null && isNewDay) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
            // Entries at index 1 and 2 are shown as today and tomorrow; a null list or a null
            // entry returns early.
            val today = weatherCache.forecast15DayWeathers?.get(1) ?: return
            val tomorrow = weatherCache.forecast15DayWeathers?.get(2) ?: return
            setImageViewResource(
                R.id.iv_today_weather,
                WeatherIconMapper.getWeatherIcon(today.skyconValue)
            )
            setTextViewText(R.id.tv_today_weather, today.temperature.avg.toString())
            setTextViewText(R.id.tv_today_weather_desc, today.skyconDesc.toString())

            setImageViewResource(
                R.id.iv_tomorrow_weather,
                WeatherIconMapper.getWeatherIcon(tomorrow.skyconValue)
            )
            setTextViewText(R.id.tv_tomorrow_weather, tomorrow.temperature.avg.toString())
            setTextViewText(R.id.tv_tomorrow_weather_desc, tomorrow.skyconDesc.toString())

            // 设置点击事件
            val openHomeIntent = Intent(context, StepWidgets::class.java).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Request code 1002 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
            // the same request, so the root click always carries the latest intent.
            setOnClickPendingIntent(
                R.id.ll_root, BaseAppWidgetProvider.createBroadcastIntent(
                    context,
                    1002,
                    openHomeIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            )

            // 每隔一段时间切换横幅
            if (WeatherCache.getStepUpdateTime() == 0L || (System.currentTimeMillis() - WeatherCache.getStepUpdateTime()) >= refreshIntervalMillis) {
                // A switch happens when no time is stored yet (0) or at least 300,000 ms have
                // passed; for example, a last switch at 1,000,000 and now 1,300,000 flips the
                // target from 0 to 1.
                WeatherCache.setStepUpdateTime(System.currentTimeMillis())
                WeatherCache.setStepTarget(if(WeatherCache.getStepTarget() == 0) 1 else 0)
            }

            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode("") + WeatherCache.getStepTarget())

            // Target 0 shows the activity banner and 1 shows the red-packet banner.
            if(WeatherCache.getStepTarget() == 0){
                setImageViewResource(R.id.iv_activity, R.drawable.banner_activity)
            } else {
                setImageViewResource(R.id.iv_activity, R.drawable.banner_redpacket)
            }

            updateStepText()

            canRefresh = true
        } else {
            StepWidgetManager.refreshWidgetData(CommonApp.getInstance().getContext())
            canRefresh = true

            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    private fun updateStepText() {
        val stepCount = WeatherCache.getStepCount()
        //step
        setTextViewText(R.id.tv_step, stepCount.toString())
        //step to km
        val kilometers = WeatherCache.stepsToKilometers(stepCount)
        // The BigDecimal is built from the string form so the digits shown stay exact; rounding
        // half-up to two places turns 1.235 into 1.24.
        val bigDecimal = BigDecimal(kilometers.toString())
        val scaledBigDecimal: BigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
        setTextViewText(R.id.tv_distance, scaledBigDecimal.toString() + StringDecoder.decode(""))
    }

    fun refresh() {

        if (!NewsWidgetManager.hasWidgetInstances(context, StepWidgets::class.java)) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        // Views are filled before the full update pushes them, and step counting starts afterwards
        // so its partial updates land on top.
        updateWidgetViews()
        context?.let { ctx ->
            AppWidgetManager.getInstance(ctx)
                .updateAppWidget(ComponentName(ctx, StepWidgets::class.java), this)
        }
        loadStepData()
    }
}
