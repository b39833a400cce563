/*
 * Builds a RemoteViews for a home-screen widget that shows two news items picked at random from a
 * JSON list read through FeatureSwitch, and pushes it to every NewsAppWidget instance through
 * AppWidgetManager. Construction runs updateWidget at once, which calls bindNewsItems to fill
 * titles, counts and click intents synchronously and then pushes the views. The two thumbnails
 * arrive later through Glide callbacks, which write bitmaps into this same object and push it
 * again once both flags are set. A periodic RxJava timer in startAutoRefresh repeats updateWidget,
 * so each tick picks a fresh pair.
 */
package com.quavafen.toolwidget.view

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.quavafen.toolwidget.widgets.NewsAppWidget
import com.obraren.charge_obraren.StringDecoder.decode
import com.obraren.tool.utils.DebugUtils
import com.obraren.tool.utils.LogUtils2
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import unnamed.FeatureSwitch

/**
 * 功能：5x2大尺寸新闻Widget
 * 描述：
 * 展示两条新闻
 */
class NewsWidget5x2View @SuppressLint("BroadcastPendingTrace") constructor(
    @SuppressLint("StaticFieldLeak") val context: Context?, packageName: String?, layoutId: Int
) : RemoteViews(packageName, layoutId) {

    companion object {

        private val TAG = decode("")

        /**
         * Action and extra keys put on the click intents built in bindNewsItems.
         */
        @JvmField
        val ACTION_CLICK_NEWS = decode("")
        @JvmField
        val EXTRA_TITLE = decode("")
        @JvmField
        val EXTRA_ITEM_TYPE = decode("")

        @JvmField
        val ACTION_REFRESH = decode("")
        const val FIRST_INDEX = 0
        const val SECOND_INDEX = 1
    }

    /**
     * Set by the Glide callbacks and never cleared, so once both thumbnails have loaded, every
     * later image callback pushes the widget again.
     */
    private var imageOneLoaded: Boolean = false
    private var imageTwoLoaded: Boolean = false
    /**
     * Tick period in milliseconds: 120000 is two minutes, replaced by 20000 (20 s) in debug
     * builds.
     */
    private var refreshInterval: Long = 120000L

    init {
        // Binding and the first push happen during construction, before the caller gets the
        // object.
        updateWidget()
    }

    /**
     * 随机选取两个不同的下标
     */
    private fun pickTwoDistinctIndices(length: Int): Pair<Int, Int> {
        // With one item both slots get index 0, so the same news appears twice; length 0 falls
        // through to random on an empty range, which throws, so callers must pass a non-empty
        // size.
        if (length == 1) {
            return 0 to 0
        }
        if (length == 2) {
            return 0 to 1
        }
        // For three or more items, draws two independent indices and recurses until they differ;
        // with length 3 a pair collides with probability 1/3, so few retries are expected.
        val firstRange = (0 until length)
        val firstIndex = firstRange.random(Random)
        val secondRange = (0 until length)
        val secondIndex = secondRange.random(Random)
        return if (firstIndex != secondIndex) {
            firstIndex to secondIndex
        } else {
            pickTwoDistinctIndices(length)
        }
    }

    @SuppressLint("CheckResult")
    private fun startAutoRefresh() {
        // The debug override writes the field itself, so it persists for any later call.
        if (DebugUtils.isDebug()) {
            refreshInterval = 20 * 1000L
        }
        // The first tick fires after 1000 ms, then one every refreshInterval; ticks are observed
        // on the main thread, where updateWidget changes this RemoteViews.
        Observable.interval(1000, refreshInterval, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                fun onTick(t: Long) {
                    LogUtils2.log(TAG, decode(""))
                    updateWidget()
                }

                override fun onNext(t: Long) {
                    onTick(t)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }
            })
    }
    @SuppressLint("CheckResult")
    private fun bindNewsItems() {
        LogUtils2.log(TAG, decode(""))
        // Returns without touching the views when no JSON is stored or it parses to an empty list;
        // updateWidget still pushes afterwards, sending whatever was set before.
        val newsJson = FeatureSwitch.getNewsJson()
        if (newsJson.isNullOrEmpty()) {
            LogUtils2.log(TAG, decode(""))
            return
        }
        // fastjson parses the string as a JSON array of BaiduInfoDataNew.
        val newsList = JSON.parseArray(newsJson, BaiduInfoDataNew::class.java)
        if (newsList.isNullOrEmpty()) {
            LogUtils2.log(TAG, decode(""))
            return
        }
        if (!newsList.isNullOrEmpty()){
            if (newsList.size > 0){
                // Picks which items fill slot one and slot two; with 5 items it might return 3 to
                // 0.
                val (indexOne, indexTwo) = pickTwoDistinctIndices(newsList.size)
                LogUtils2.log(TAG, decode("") + indexOne + decode("") + indexTwo)
                LogUtils2.log(TAG, decode("") + newsList[indexOne].hotTitle + decode("") + newsList[indexOne].hotImage)
                LogUtils2.log(TAG, decode("") + newsList[indexTwo].hotTitle + decode("") + newsList[indexTwo].hotImage)
                setViewVisibility(R.id.widget_root_view, View.VISIBLE)
                setTextViewText(R.id.tv_news_title1, newsList[indexOne].hotTitle)

                LogUtils2.log(TAG, decode("") + newsList[indexOne].hotImage)
                // Everything below needs a Context; with a null context only the root visibility
                // and first title are set.
                context?.let {
                    // Glide loads the bitmap asynchronously with 12-pixel rounded corners, so the
                    // image lands here after updateWidget has already pushed the text, and appears
                    // only when this callback pushes again.
                    Glide.with(it).asBitmap().let { request ->
                        request.load(newsList[indexOne].hotImage).apply(
                            RequestOptions.bitmapTransform(RoundedCorners(12))
                        ).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                imageOneLoaded = true
                                setImageViewBitmap(R.id.iv_news_img1, resource)
                                LogUtils2.log(TAG, decode(""))
                                // Whichever of the two callbacks finishes second sees both flags
                                // true and does the push.
                                if (imageOneLoaded && imageTwoLoaded){
                                    val appWidgetManager = AppWidgetManager.getInstance(it)
                                    appWidgetManager.updateAppWidget(
                                        ComponentName(it, NewsAppWidget::class.java),
                                        this@NewsWidget5x2View
                                    )
                                }
                            }
                        })
                    }

                    // Tapping the first content area sends ACTION_CLICK_NEWS to NewsAppWidget with
                    // the first item's title and type 0.
                    var intent = Intent(it, NewsAppWidget::class.java)
                    intent.action = ACTION_CLICK_NEWS
                    intent.putExtra(EXTRA_TITLE, newsList[indexOne].hotTitle)
                    intent.putExtra(EXTRA_ITEM_TYPE, 0)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setOnClickPendingIntent(R.id.rl_content1, BaseAppWidgetProvider.createBroadcastIntent(
                        it,
                        1000,
                        intent,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ))

                    // 设置点击区域二的Intent
                    intent = Intent(it, NewsAppWidget::class.java)
                    // The second area carries the second item's title, also with type 0.
                    intent.action = ACTION_CLICK_NEWS
                    intent.putExtra(EXTRA_TITLE, newsList[indexTwo].hotTitle)
                    intent.putExtra(EXTRA_ITEM_TYPE, 0)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setOnClickPendingIntent(R.id.rl_content2, BaseAppWidgetProvider.createBroadcastIntent(
                        it,
                        1001,
                        intent,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ))

                    intent = Intent(it, NewsAppWidget::class.java)
                    // The header tap also carries the second item's title, but with type 1 instead
                    // of 0.
                    intent.action = ACTION_CLICK_NEWS
                    intent.putExtra(EXTRA_TITLE, newsList[indexTwo].hotTitle)
                    intent.putExtra(EXTRA_ITEM_TYPE, 1)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    setOnClickPendingIntent(R.id.widget_rl_header, BaseAppWidgetProvider.createBroadcastIntent(
                        it,
                        1002,
                        intent,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ))

                    // Each count is shown as hotCount.toInt() followed by a decoded suffix.
                    setTextViewText(R.id.tv_news_content1, "${newsList[indexOne].hotCount.toInt()}${decode("")}")
                    setTextViewText(R.id.tv_news_title2, newsList[indexTwo].hotTitle)
                    setTextViewText(R.id.tv_news_content2, "${newsList[indexTwo].hotCount.toInt()}${decode("")}")
                    LogUtils2.log(TAG, decode("") + newsList[indexTwo].hotImage)
                    // The second thumbnail follows the same path as the first, setting
                    // imageTwoLoaded instead.
                    Glide.with(it).asBitmap().let { request ->
                        request.load(newsList[indexTwo].hotImage).apply(
                            RequestOptions.bitmapTransform(RoundedCorners(12))
                        ).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                imageTwoLoaded = true
                                setImageViewBitmap(R.id.iv_news_img2, resource)
                                LogUtils2.log(TAG, decode(""))
                                if (imageOneLoaded && imageTwoLoaded){
                                    val appWidgetManager = AppWidgetManager.getInstance(it)
                                    appWidgetManager.updateAppWidget(
                                        ComponentName(it, NewsAppWidget::class.java),
                                        this@NewsWidget5x2View
                                    )
                                }
                            }
                        })
                    }

                }


            }
        }

    }


    private fun updateWidget() {
        // Skips all work when NewsWidgetManager.hasWidget reports no NewsAppWidget placed, so
        // timer ticks then only log.
        if (!NewsWidgetManager.hasWidget(context, NewsAppWidget::class.java)) {
            LogUtils2.log(TAG, decode(""))
            return
        }
        // Text and click intents are set synchronously here, so the push below shows them at once
        // while thumbnails come later.
        bindNewsItems()
        context?.let { con ->
            val componentName = ComponentName(con, NewsAppWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(con)
            // Passing a ComponentName updates every placed instance of NewsAppWidget with the same
            // views.
            appWidgetManager.updateAppWidget(componentName, this)
        }

    }

}
