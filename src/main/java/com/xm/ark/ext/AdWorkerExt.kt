/*
 * Wraps an AdWorker so that every ad event from it is logged and forwarded to an optional
 * IAdListenerExt, while most other methods delegate straight to the worker and fall back to false,
 * 0 or null when it is absent. When SceneAdSdkExt reports risk control enabled, reward video ads
 * get extra handling: showing one registers the ShakeDetector on the gyroscope and raises a
 * per-day counter, closing one unregisters the detector and uploads an event carrying a stored
 * preference flag. load and loadPushCacheSafe consult isLoadAllowed before loading a reward video
 * position, and on refusal report a failure and upload user risk details.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.xm.ark.adcore.ad.data.AdInfo
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AppContextHolder
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.log.LogUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder
import risk.device.sensor.monitor.AngleChangeListener
import risk.device.sensor.monitor.EventUploader
import risk.device.sensor.monitor.DeviceStateStore
import risk.device.sensor.monitor.ShakeDetector
import org.json.JSONException
import org.json.JSONObject

/**
 * com.xm.ark.adcore.core.AdWorker
 *
 * 核心 职责：外部使用逻辑广告接口，处理各种逻辑广告所需的工具方法
 */
class AdWorkerExt @JvmOverloads constructor(context: Context?, adRequest: SceneAdRequest, params: AdWorkerParams? = null,
                  @JvmField var adListener: IAdListenerExt? = null) :
        AngleChangeListener {

    /**
     * Nullable; load and loadPushCacheSafe return early without loading when it is null.
     */
    @JvmField
    var context: Context? = context
    @JvmField
    var sharePrefs: SharePrefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
    @JvmField
    var adWorker: AdWorker? = null
    @JvmField
    var shakeListener: ShakeDetector = ShakeDetector.create(context, this)
    @JvmField
    var adProductId: String? = adRequest.adProductId

    /**
     * 对外摇一摇信息
     */
    override fun onAngleXChanged(angleX: Int, angleY: Int, angleZ: Int) {
        LogUtils.logi(StringDecoder.decode(""),
                String.format(StringDecoder.decode(""), angleX, angleY, angleZ))
        sharePrefs.putBoolean(StringDecoder.decode(""), true)
    }

    init {
        // The anonymous listener logs each event and then forwards it to whatever adListener holds
        // at that moment, so setAdListener can swap listeners after construction. adWorker is only
        // assigned once this constructor returns, so events fired during construction take the
        // null-worker branches below.
        adWorker = AdWorker(context, adRequest, params, object : AdEventListener() {
            override fun onAdClicked() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                adListener?.onAdClicked()
            }

            override fun onAdLoaded() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                // Sets a boolean preference back to false on each successful load.
                sharePrefs.putBoolean(StringDecoder.decode(""), false)
                adListener?.onAdLoaded()
            }

            override fun onAdFailed(msg: String?) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode("") + msg)
                adListener?.onAdFailed(msg)
            }

            override fun onAdShowed() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                val logTag = StringDecoder.decode("")
                var logMsg: String
                // The log message is picked by four branches: no worker, risk disabled, a non
                // reward ad, or the reward video path, which also updates the counter.
                if (adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val adInfo = adWorker?.getAdInfo()
                        if (adInfo != null && adInfo.getAdSourceType() === AdSourceType.REWARD_VIDEO) {
                            // 激励视频展示时注册陀螺仪监听
                            val detector = shakeListener
                            // The detector holds its context through a reference that may already
                            // be cleared; in that case no sensor is registered, but the counter
                            // below is still updated.
                            if (detector.contextRef?.get() != null) {
                                if (detector.sensorManager == null) {
                                    // The SensorManager is fetched lazily and cached on the
                                    // detector; onAdClosed clears it, so each new show fetches it
                                    // again.
                                    detector.sensorManager = detector.contextRef!!.get()!!
                                            .getSystemService(StringDecoder.decode("")) as SensorManager
                                }
                                detector.sensorManager!!.registerListener(detector,
                                        detector.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                        SensorManager.SENSOR_DELAY_NORMAL)
                            }
                            DeviceStateStore(context).updateState(false)
                            val prefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
                            // Per-day show counter, keyed by SceneAdSdkExt.getDateTimeKey(); for
                            // example a stored 3 becomes 4 and the log shows 4. isLoadAllowed and
                            // logUserRiskInfo read the same key.
                            val count = prefenceUtils.getInt(SceneAdSdkExt.getDateTimeKey())
                            prefenceUtils.putInt(SceneAdSdkExt.getDateTimeKey(), count + 1)
                            logMsg = StringDecoder.decode("") + (count + 1)
                        } else {
                            logMsg = StringDecoder.decode("")
                        }
                    } else {
                        logMsg = StringDecoder.decode("")
                    }
                } else {
                    logMsg = StringDecoder.decode("")
                }
                LogUtils.logi(logTag, logMsg)
                adListener?.onAdShowed()
            }

            override fun onAdShowFailed() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                adListener?.onAdShowFailed()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                LogUtils.logi(StringDecoder.decode(""), if (errorInfo != null)
                    StringDecoder.decode("") + errorInfo.message
                else
                    StringDecoder.decode(""))
                adListener?.onAdShowFailed(errorInfo)
            }

            override fun onStimulateSuccess() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                adListener?.onStimulateSuccess()
            }

            override fun onSkippedVideo() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                adListener?.onSkippedVideo()
            }

            override fun onVideoFinish() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                adListener?.onVideoFinish()
            }

            override fun onAdClosed() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                // Mirrors onAdShowed: only a reward video with risk control on unregisters the
                // sensor and uploads.
                if (adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val adInfo = adWorker?.getAdInfo()
                        if (adInfo != null && adInfo.getAdSourceType() === AdSourceType.REWARD_VIDEO) {
                            // 激励视频关闭时注销陀螺仪监听
                            val detector = shakeListener
                            val sensorManager = detector.sensorManager
                            // A null manager means nothing was registered on show, so
                            // unregistering is skipped.
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(detector)
                                // Clearing the manager lets the next onAdShowed look it up and
                                // register again.
                                detector.sensorManager = null
                            }
                            // Reads a boolean preference (false if unset) and passes it as the
                            // fourth argument of the upload.
                            val value = sharePrefs.getBoolean(StringDecoder.decode(""), false)
                            val logMsg = StringDecoder.decode("") + value
                            LogUtils.logi(StringDecoder.decode(""), logMsg)
                            EventUploader(context).upload(false, null,
                                    false, value, false, true, null, null)
                        }
                    } else {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                } else {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                adListener?.onAdClosed()
            }

            override fun onRewardFinish() {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                adListener?.onRewardFinish()
            }
        })

    }

    fun appendDebugMessage(msg: String?): String? {
        return adWorker?.appendLog(msg)
    }

    fun getSucceedLoader(): AdLoader? {
        return adWorker?.getCurrentLoader()
    }

    fun getNormalCacheKey(): String? {
        return adWorker?.getSessionKey()
    }

    fun getHighEcpmPoolCacheKey(): String? {
        return adWorker?.getPositionTypeId()
    }

    fun isFillHighEcpmPoolMode(): Boolean {
        return adWorker?.isHighEcpmRequest() ?: false
    }

    fun getLowestEcmp(): Double? {
        val worker = adWorker
        // With no worker this returns 0.0 rather than null.
        return if (worker != null) worker.getBidEcpm() else 0.0
    }

    fun isLoadVAdPosIdHostRequest(): Boolean {
        return adWorker?.isSkipped() ?: false
    }

    fun allAdLoaderLoadError(): Boolean {
        // True when there is no worker, since null != false holds.
        return adWorker?.isChainFinished() != false
    }

    fun getAdLoaderStratifyGroupCount(): Int {
        return adWorker?.getChainLength() ?: 0
    }

    fun addAdLoadedSuccessCount(strongLoaderJustAdLoaderName: String?) {
        adWorker?.incrementRetryCount(strongLoaderJustAdLoaderName)
    }

    fun addUnitRequestNum(strongLoaderJustAdLoaderName: String?) {
        adWorker?.incrementShowCount(strongLoaderJustAdLoaderName);
    }

    fun getUnitRequestNum(strongLoaderJustAdLoaderName: String?): Int {
        return adWorker?.getRequestCount(strongLoaderJustAdLoaderName) ?: 0
    }

    fun getUnitRequestType(strongLoaderJustAdLoaderName: String?): String? {
        return adWorker?.getSessionRequestType(strongLoaderJustAdLoaderName);
    }

    fun uploadAdUnitRequestEvent(strongLoaderJustAdLoaderName: String?) {
        adWorker?.finishSession(strongLoaderJustAdLoaderName);
    }

    fun getVAdPosId(): String? {
        return adWorker?.getVAdPosId()
    }

    fun getAdSource(): AdSource? {
        return adWorker?.getCurrentSource()
    }

    fun getCacheKey(): String? {
        return adWorker?.getCurrentKey()
    }

    fun getDebugMessage(): String? {
        return adWorker?.getDebugLog();
    }

    fun getParams(): AdWorkerParams? {
        return adWorker?.getParams();
    }

    fun getLoadMode(): String? {
        return adWorker?.getFlagsBinary();
    }

    fun getAdPositionType(): Int {
        return adWorker?.getAdPositionType() ?: 0;
    }

    fun getPosition(): String? {
        return adWorker?.getAdPosId();
    }

    fun setLoadVAdPosIdHostRequest() {
        adWorker?.setSkipped()
    }

    /**
     * 设置广告监听回调
     */
    fun setAdListener(listener: IAdListenerExt?) {
        this.adListener = listener
    }

    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    /**
     * 加载广告
     */
    fun load() {
        // Without a context or worker nothing loads and no callback fires.
        context ?: return
        adWorker ?: return
        // With risk control off every position loads directly, without the limit check.
        if (!SceneAdSdkExt.isRiskEnabled()) {
            adWorker?.loadAd()
            return
        }
        // 风控开启时，激励视频广告位需通过加载限制检查
        val loadAllowed = isLoadAllowed()
        var logTag: String
        // The decoded text is kept as the tag and reused as the prefix of the message.
        LogUtils.logi(StringDecoder.decode("").also { logTag = it },
                logTag + SceneAdSdkExt.isRewardVideoAdPosition(adProductId))
        LogUtils.logi(StringDecoder.decode("").also { logTag = it },
                logTag + loadAllowed)
        LogUtils.logi(StringDecoder.decode("").also { logTag = it },
                logTag + adProductId)
        // Only a reward video position can be blocked; any other position loads regardless of
        // loadAllowed.
        if (!SceneAdSdkExt.isRewardVideoAdPosition(adProductId) || loadAllowed) {
            adWorker!!.loadAd()
        } else {
            val listener = adListener
            // Without a listener the refusal is silent: no failure callback and no risk upload.
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""))
                logUserRiskInfo()
            }
        }
    }

    @JvmOverloads
    fun show(activity: Activity?, windowFlag: Int = -1) {
        adWorker?.show(activity, windowFlag)
    }

    fun destroy() {
        adWorker?.destroyOnUiThread()
    }

    fun close() {
        adWorker?.closeAd()
    }

    fun trackMGet() {
        adWorker?.trackMGet()
    }

    fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    fun isReady(): Boolean {
        return adWorker?.isReady() ?: false
    }

    fun isDestroy(): Boolean {
        // False when there is no worker.
        return adWorker?.isDestroyed() == true
    }

    fun isFillVAdPosIdCacheMode(): Boolean {
        return adWorker?.isPreloadFlagged() ?: false
    }

    fun isFillHighEcpmMode(): Boolean {
        return adWorker?.hasBidInfo() ?: false
    }

    fun isCacheMode(): Boolean {
        return adWorker?.isTargeted() ?: false
    }

    fun isNormalMode(): Boolean {
        return adWorker?.isLoadRequested() ?: false
    }

    fun isVAdPosIdRequestMode(): Boolean {
        return adWorker?.hasCachedLoader() ?: false
    }

    fun getAdInfo(): AdInfo? {
        return adWorker?.getCurrentLoader()?.getAdInfo()
    }

    fun loadFillVADPosIdCache() {
        // Returns quietly when there is no worker; the double bang below cannot fail because the
        // field was just checked and this code never resets it.
        adWorker ?: return
        adWorker!!.loadPreload()
    }

    fun loadPushCache() {
        adWorker ?: return
        adWorker!!.loadPush()
    }

    fun loadPushCacheSafe() {
        // Same gating as load, but the allowed path calls the worker's loadPushCacheSafe.
        context ?: return
        adWorker ?: return
        if (!SceneAdSdkExt.isRiskEnabled()) {
            adWorker?.loadPushCacheSafe()
            return
        }
        // 风控开启时，激励视频广告位需通过加载限制检查
        val loadAllowed = isLoadAllowed()
        val rewardVideoAdPosition = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
        var logTag: String
        LogUtils.logi(StringDecoder.decode("").also { logTag = it },
                logTag + rewardVideoAdPosition)
        LogUtils.logi(StringDecoder.decode("").also { logTag = it },
                logTag + loadAllowed)
        LogUtils.logi(StringDecoder.decode("").also { logTag = it },
                logTag + adProductId)
        // As in load, a non reward position bypasses the limit check.
        if (!rewardVideoAdPosition || loadAllowed) {
            adWorker!!.loadPushCacheSafe()
        } else {
            val listener = adListener
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""))
                logUserRiskInfo()
            }
        }
    }

    /**
     * Reads four values from a separate preferences store and returns the first matching rule: the
     * first flag set means refuse, the second flag set means allow, a limit of zero or less means
     * no limit, and otherwise the day's count must stay below the limit. With a limit of 5, a
     * count of 4 allows a load and 5 refuses it.
     */
    fun isLoadAllowed(): Boolean {
        val sharePrefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
        val exceedCount = sharePrefenceUtils.getInt(StringDecoder.decode(""))
        val requestCount = sharePrefenceUtils.getInt(SceneAdSdkExt.getDateTimeKey())
        val showAdInfo = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false)
        val phoneStatus = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false)
        // Checked before the second flag, so when both are set the load is refused.
        if (showAdInfo) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
            return false
        }
        if (phoneStatus) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
            return true
        }
        val logTag = StringDecoder.decode("")
        // A missing limit reads as zero here, so with no stored limit loads are allowed.
        if (exceedCount <= 0) {
            LogUtils.logi(logTag, StringDecoder.decode(""))
            return true
        }
        // Equality counts as exhausted: the count must be strictly below the limit.
        if (requestCount >= exceedCount) {
            LogUtils.logi(logTag, StringDecoder.decode(""))
            return false;
        } else {
            LogUtils.logi(logTag, StringDecoder.decode(""))
            return true
        }
    }

    fun isPushCacheMode(): Boolean {
        return adWorker?.isPushCache() ?: false
    }

    fun isSupportNativeRender(): Boolean {
        return adWorker?.supportsNativeRender() ?: false
    }

    fun loadFillHighEcpmPool(adWorkerParams: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?, sdkId: Long, poolTime: Long) {
        // The worker is only configured here; nothing is loaded by this call.
        adWorker ?: return
        adWorker?.setHighEcpmConfig(adWorkerParams, sdkId, poolTime)
    }

    fun loadVAdPosIdRequest(addLoadStrongRefLoader: AdLoader?) {
        adWorker ?: return
        adWorker?.setCachedLoader(addLoadStrongRefLoader)
    }

    fun updateAdPath(adPath: SceneAdPath?) {
        adWorker?.setAdPath(adPath)
        return
    }

    /**
     * 广告添加用户风控报警信息
     */
    fun logUserRiskInfo() {
        // Builds a JSON object from fields of SceneAdSdkExt.getUserRiskInfo plus the day's show
        // counter and uploads it through AppContextHolder.uploadEvent. Missing fields default to
        // empty text, 0 or false through the opt getters.
        val riskInfoJson = JSONObject()
        try {
            val sharePrefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
            val userLimitStr = SceneAdSdkExt.getUserRiskInfo(context)
            val userInfo = JSONObject(userLimitStr)
            val birthday = userInfo.optString(StringDecoder.decode(""), "")
            val phone = userInfo.optString(StringDecoder.decode(""), "")
            val userAge = userInfo.optInt(StringDecoder.decode(""), 0)
            val vpn = userInfo.optBoolean(StringDecoder.decode(""), false)
            val usbDebug = userInfo.optBoolean(StringDecoder.decode(""), false)
            val constAdCount = userInfo.optInt(StringDecoder.decode(""), 0)
            val countData = sharePrefenceUtils.getInt(SceneAdSdkExt.getDateTimeKey());
            riskInfoJson.put(StringDecoder.decode(""), birthday)
            riskInfoJson.put(StringDecoder.decode(""), phone)
            riskInfoJson.put(StringDecoder.decode(""), userAge)
            riskInfoJson.put(StringDecoder.decode(""), vpn)
            riskInfoJson.put(StringDecoder.decode(""), usbDebug)
            riskInfoJson.put(StringDecoder.decode(""), constAdCount)
            riskInfoJson.put(StringDecoder.decode(""), countData)
            AppContextHolder.uploadEvent(StringDecoder.decode(""),
                    riskInfoJson)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + riskInfoJson)
    }
}
