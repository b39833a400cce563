/*
 * Manages a banner ad and an interstitial ad for a host screen, each through its own AdWorker.
 * refreshBanner tears down any previous banner, loads a new one into container, and reveals
 * mFlLayout and shows the banner once it loads. startBannerRefresh and a closed banner both go
 * through scheduleBannerRefresh, whose Timer calls refreshBanner on the main thread every
 * RELOAD_DELAY_MS. loadInterstitial shows its ad as soon as it loads, and both listeners cast
 * mContext to Activity to show ads. destroy releases both workers and cancels the timer.
 */
package com.quavafen.stepaward.module.review_ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obraren.charge_obraren.StringDecoder
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.LogUtils2
import com.obraren.tool.utils.ThreadUtils2
import java.util.Timer
import java.util.TimerTask
import unnamed.AdConfig

/**
 * @Description
 * 审核广告管理类
 */
class ReviewAdHelper(
    val mContext: Context,
    val container: ViewGroup,
    val mFlLayout: ViewGroup
) {
    /**
     * Holds the current banner; every refreshBanner call replaces it, destroying the old one
     * first.
     */
    private var bannerWorker: AdWorker? = null
    private var interstitialWorker: AdWorker? = null
    private var timer: Timer? = null

    companion object {
        // 刷新间隔时间
        private const val RELOAD_DELAY_MS = 30000L
    }

    /**
     * 刷新banner
     */
    fun refreshBanner() {
        // This returns only when both ad switches are off, so one enabled switch is enough to
        // proceed; loadInterstitial and startBannerRefresh use the same guards.
        if (!AdConfig.isAdEnabled() && !AdConfig.isBannerEnabled()) return
        if (AdConfig.isInterstitialBlocked()) return

        // banner 广告参数对象
        val adWorkerParams =
            AdWorkerParams().apply {
                setBannerContainer(container)
            }

        // Old banner views are cleared before destroy, so the container holds only the new ad.
        if (bannerWorker != null) {
            // 移除banner
            container.removeAllViews()

            // 销毁
            bannerWorker?.destroy()
        }

        // 加载新的banner广告
        bannerWorker =
            AdWorker(mContext, SceneAdRequest(StringDecoder.decode("")), adWorkerParams, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    LogUtils2.logInfo(StringDecoder.decode(""), StringDecoder.decode(""))
                    mFlLayout.visibility = View.VISIBLE
                    // The banner is shown only after loading completes, and the cast requires
                    // mContext to be an Activity.
                    bannerWorker?.show(mContext as Activity)
                }

                override fun onAdShowed() {
                    LogUtils2.logInfo(StringDecoder.decode(""), StringDecoder.decode(""))
                }

                override fun onAdClosed() {
                    LogUtils2.logInfo(StringDecoder.decode(""), StringDecoder.decode(""))
                    // Closing restarts the timer, so the next banner arrives after 30 seconds.
                    scheduleBannerRefresh(RELOAD_DELAY_MS)
                }
            }).apply { load() }
    }

    /**
     * 加载插屏广告
     */
    fun loadInterstitial() {
        if (!AdConfig.isAdEnabled() && !AdConfig.isBannerEnabled()) return
        if (AdConfig.isInterstitialBlocked()) return

        // Null params mean no container is given; the ad is shown from the listener once it has
        // loaded.
        interstitialWorker =
            AdWorker(mContext, SceneAdRequest(StringDecoder.decode("")), null, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    interstitialWorker?.show(mContext as Activity)
                }
            }).apply { load() }
    }

    fun destroy() {
        bannerWorker?.destroy()
        bannerWorker = null
        interstitialWorker?.destroy()
        interstitialWorker = null
        // Cancelling stops the timer from making further refreshBanner calls.
        timer?.cancel()
    }

    /**
     * 开始刷新
     */
    fun startBannerRefresh() {
        if (!AdConfig.isAdEnabled() && !AdConfig.isBannerEnabled()) return
        if (AdConfig.isInterstitialBlocked()) return

        // 立即刷新不需要延迟
        scheduleBannerRefresh(0L)
    }

    /**
     * 计划刷新
     * @param delay 延迟时间
     */
    private fun scheduleBannerRefresh(delay: Long) {
        // Cancelling first keeps at most one timer alive, so repeated calls do not stack
        // refreshes.
        timer?.cancel()
        timer =
            Timer().apply {
                // The first run comes after delay and then repeats every RELOAD_DELAY_MS; for
                // example, delay 0 refreshes now and again at 30 s and 60 s.
                schedule(
                    object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's background thread, so the refresh is
                            // posted to the main thread, where the views are changed.
                            ThreadUtils2.runOnMainThread {
                                refreshBanner()
                            }
                        }
                    },
                    delay,
                    RELOAD_DELAY_MS
                )
            }
    }
}
