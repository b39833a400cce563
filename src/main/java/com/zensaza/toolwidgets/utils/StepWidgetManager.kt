/*
 * Drives a home-screen step widget: it asks the launcher to pin the widget, and it refreshes the
 * widget's data by fetching weather through StepWidgetViewModel and then broadcasting an update
 * intent to the StepWidgets provider. refreshWidgetData is the entry point. It throttles fetches
 * with the last-refresh timestamp stored in WeatherCache. After the first successful fetch it
 * starts one repeating timer that keeps sending update broadcasts. The subscribed flag is the
 * shared state that keeps that timer from being started twice, and pinning only acts on Android O
 * (API 26) and above.
 */
package com.zensaza.toolwidgets.utils

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.zensaza.toolwidgets.vm.StepWidgetViewModel
import com.zensaza.toolwidgets.widgets.StepWidgets
import com.obraren.charge_obraren.StringDecoder
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.LogUtils2

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import unnamed.FeatureSwitch
import unnamed.RandomRange

object StepWidgetManager {

    /**
     * Once true, startUpdateTimer returns at once, so this object creates at most one interval
     * subscription per process.
     */
    private var subscribed = false
    /**
     * Minimum gap between weather fetches: 15 * 60 * 1000 = 900,000 ms. It is an Int that gets
     * compared against a Long difference of timestamps.
     */
    const val REFRESH_INTERVAL_MS = 15 * 60 * 1000
    /**
     * Action set on the intent that is broadcast back to the provider after a successful pin
     * request.
     */
    @JvmField
    val ACTION_PIN_WIDGET: String = StringDecoder.decode("")
    /**
     * Extra key that carries the caller's source string on that callback intent.
     */
    @JvmField
    val EXTRA_SOURCE: String = StringDecoder.decode("")

    /**
     * Reports the request first. On API 26+ it asks the launcher to pin a widget of the given
     * provider class, or only sends a second report when pinning is unsupported. Below API 26
     * nothing happens after the first report.
     */
    private fun requestPinWidget(
        context: Context,
        clazz: Class<*>,
        source: String,
    ) {
        NewsWidgetManager.report(
            StringDecoder.decode(""),
            source = source
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            val providerComponent = ComponentName(context, clazz)
            // Passed as the extras bundle of requestPinAppWidget and left empty.
            val successCallbackIntent = Bundle()
            // A null manager also takes this branch, because null is not equal to true.
            if (appWidgetManager?.isRequestPinAppWidgetSupported != true) {
                NewsWidgetManager.report(
                    StringDecoder.decode(""),
                    source = source
                )
            } else {
                EventTracker.trackEventWithParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
                SensorsTracker.trackOptionalEvent(
                    StringDecoder.decode(""),
                    ""
                )
                val intent = Intent(context, clazz).apply {
                    action = ACTION_PIN_WIDGET
                    putExtra(EXTRA_SOURCE, source)
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated requests for the same
                // provider share one PendingIntent, so its extras are overwritten with the latest
                // source.
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                // The launcher shows its own confirmation, and successCallback is sent only if the
                // widget actually gets pinned.
                appWidgetManager.requestPinAppWidget(
                    providerComponent,
                    successCallbackIntent,
                    successCallback
                )
            }
        }
    }

    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        return FeatureSwitch.isEnabled()
    }

    /**
     * 手动开启添加计步Widget
     */
    @JvmStatic
    fun requestPinStepWidget(context: Application, source: String) {
        requestPinWidget(context, StepWidgets::class.java, source)
    }

    /**
     * 刷新天气、计步数据
     */
    @JvmStatic
    fun refreshWidgetData(application: Application) {
        EventTracker.trackEventWithParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        LogUtils2.info(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Example: with a last refresh at 1,000,000 ms and now at 1,600,000 ms, the gap of 600,000
        // is below 900,000, so only the else branch logs. At 1,900,000 ms the gap equals 900,000
        // and a fetch starts. An unset timestamp reads as 0, so the first call fetches.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - WeatherCache.getLastRefreshTime() >= REFRESH_INTERVAL_MS) {
            LogUtils2.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The timestamp is written before the fetch starts, so a failed fetch still holds off
            // the next attempt for 15 minutes.
            WeatherCache.setLastRefreshTime(System.currentTimeMillis())
            val viewModel = StepWidgetViewModel(application)
            viewModel.getWeatherData { isSuccess ->
                LogUtils2.info(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + isSuccess
                )
                // The broadcast and the timer only follow a successful fetch. On failure the
                // widget is not told to update.
                if (isSuccess) {
                    sendUpdateBroadcast(application)
                    // 开始定时更新数据
                    startUpdateTimer(application)
                }
            }
        } else {
            LogUtils2.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    /**
     * 开始定时更新数据
     */
    private fun startUpdateTimer(application: Application) {
        if (subscribed) {
            return
        }
        subscribed = true
        // A minute count is picked once from the 5–15 range and reused for every tick. For
        // example, 7 minutes becomes 7 * 60 * 1000 = 420,000 ms, used as both the initial delay
        // and the period.
        val range = RandomRange.range(5, 15)
        // 计算出随机的5到15分钟
        val delayTime = RandomRange.randomIn(range, Random.Default)
        // 转换成毫秒值
        val delayTime1 = delayTime * 60 * 1000L
        try {
            // observeOn delivers each tick to the main thread, where the broadcast is sent. The
            // returned subscription is not kept, so the timer keeps running while the process
            // lives.
            Observable.interval(delayTime1, delayTime1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // aLong is the tick counter and starts at 0.
                    override fun onNext(aLong: Long) {
                        LogUtils2.info(
                            StringDecoder.decode(""),
                            StringDecoder.decode("") + aLong + StringDecoder.decode(
                                ""
                            )
                        )
                        LogUtils2.info(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        sendUpdateBroadcast(application)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown while building the chain arrive here. Errors from the stream
            // itself go to onError.
            LogUtils2.error(e.toString())
        }
    }

    @JvmStatic
    fun sendUpdateBroadcast(context: Context?) {
        // 检查是否有widget实例
        if (!NewsWidgetManager.hasWidgetInstances(context, StepWidgets::class.java)) {
            // No StepWidgets instance is placed, so no broadcast is sent.
            LogUtils2.info(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            return
        }
        LogUtils2.info(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // A null context gets past the instance check only if NewsWidgetManager answers true for
        // it, and it is then skipped here.
        context?.let { c ->
            val intent = Intent(c, StepWidgets::class.java)
            intent.action = StringDecoder.decode("")
            c.sendBroadcast(intent)
        }
    }

    /**
     * 检查是否有固定的Widget实例
     */
    fun hasWidgetInstances(
        context: Context?,
        clazz: Class<*>
    ): Boolean {
        // Returns true only on API 26+ with a launcher that supports pinning and at least one
        // widget id for the provider. A null context, an older API, an unsupported launcher, or a
        // null or empty id array all return false.
        if (context == null) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            val provider = ComponentName(context, clazz)
            if (appWidgetManager?.isRequestPinAppWidgetSupported == true) {
                val appWidgetIds = appWidgetManager.getAppWidgetIds(provider)
                return appWidgetIds?.isNotEmpty() == true
            }
        }
        return false
    }
}
