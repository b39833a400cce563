/*
 * Sets up device-risk reporting for the ad SDK in the app's main process and answers reward-video
 * ad-position lookups. init decides whether any risk work runs at all. If it does, it wires the
 * app-status receiver and IP/virtual-environment checks, the Main device-ID query, FMAgent and a
 * delayed config fetch. When both huoShan values are present it also sets up AppLog and
 * MSManagerUtils. Device IDs arrive in callbacks and flow into AppContextHolder, a device-state
 * HTTP lookup, and POST requests built by SecurityNetRequest. onShumengDeviceId and the
 * syncUserCdid worker share initState: the callback counts its latch down once, and the worker
 * waits up to 20 seconds for that before comparing cdids.
 */
package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils

import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent

import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import com.xm.ark.adcore.core.AppContextHolder
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.log.LogUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.xm.ark.statistics.StatisticsManager
import com.obraren.step_obraren.StringDecoder

import risk.core.device.internal.AppStatusReceiver
import risk.core.device.internal.EventUploader
import risk.core.device.internal.ServerConfig
import risk.core.device.internal.DeviceInfoHolder
import risk.core.device.internal.DeviceStateStore
import risk.core.device.internal.ProductConfig
import risk.core.device.internal.RiskCallback
import risk.core.device.internal.InitState

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object, its fields are single process-wide values shared by every caller, and Java
 * callers reach them directly through JvmField and JvmStatic.
 */
@Suppress("DEPRECATION")
object SceneAdSdkExt {

    /**
     * 默认开启风控（除非外部在初始化阶段显式禁用）。
     */
    @JvmField
    var riskEnabled: Boolean = true

    /**
     * 数盟设备ID回调完成后释放的等待状态。
     */
    @JvmField
    val initState = InitState(2)


    /**
     * Stays null until setDefaultRewardVideoAdPosition is called. Only isRewardVideoAdPosition
     * reads it, and only when the stored config is empty or is an empty array. Null entries are
     * allowed and never match.
     */
    @JvmField
    var defaultRewardVideoAdPositions: Array<String?>? = null

    /**
     * 火山设备ID与安装ID就绪后同步到风控 SDK，并在设备ID不为空时上报。
     */
    @JvmStatic
    fun updateHuoShanDeviceIds(appId: String?, deviceId: String?, installId: String?) {
        // The IDs are set on the manager for this appId first, and its report call runs last
        // whether or not deviceId is empty.
        val manager = MSManagerUtils.get(appId)
        manager.setBDDeviceID(deviceId)
        manager.setInstallID(installId)
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + deviceId)
        // Only a non-empty deviceId triggers the server POST. Its body carries type value 3, the
        // appId and the deviceId, paralleling reportFmAgentId, which posts type 2 with the black
        // box.
        if (!TextUtils.isEmpty(deviceId)) {
            val serverConfig = ServerConfig(AppContextHolder.getContext())
            val jsonRequest = JSONObject()
            jsonRequest.put(StringDecoder.decode(""), 3)
            jsonRequest.put(StringDecoder.decode(""), appId)
            jsonRequest.put(StringDecoder.decode(""), deviceId)
            // The target is built from ServerConfig's server URL plus two fixed path parts joined
            // by NetSeverUtils.getUrl.
            val url = NetSeverUtils.getUrl(
                serverConfig.getServerUrl(), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val request = SecurityNetRequest.requestBuilder(AppContextHolder.getContext())
                .Url(url).Json(jsonRequest).Method(Request.Method.POST).build()
            // No response handling is attached here, so the outcome of the POST is not observed by
            // this method.
            request.request()
        }
        manager.report(StringDecoder.decode(""))
    }

    @JvmStatic
    fun getDateTimeKey(): String {
        // The key is a fixed prefix followed by the current time, formatted with the default
        // locale. Two calls return the same key when they fall within one unit of the pattern's
        // finest field.
        return StringDecoder.decode("") +
            SimpleDateFormat(StringDecoder.decode("")).format(Date(System.currentTimeMillis()))
    }

    /**
     * 对外初始化入口：仅在主进程执行。
     * 风控开启时：
     * 1. 注册前后台切换监听，检测 IP 变化与虚拟环境并上报
     * 2. 初始化 cn.shuzilm.core.Main 与 FMAgent
     * 3. 配置齐全时初始化火山 AppLog 与风控 SDK
     */
    @JvmStatic
    fun init(
        application: Application,
        params: SceneAdParams,
        riskParams: RiskParams?,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        // Returns before doing anything, including AppContextHolder.init, when the current process
        // is not the one named after the package, so secondary processes stay untouched.
        if (!TextUtils.equals(AppUtils.getCurProcessName(application), application.packageName)) return
        // This must run first, because later steps read AppContextHolder.getContext() and
        // getUserInfo().
        AppContextHolder.init(application, params)
        val defaultDeviceId = SPUtils.getInstance().getString(StringDecoder.decode(""))

        // The saved device ID override applies only in debug builds and only when a non-empty
        // value is stored.
        if (params.isDebug() && !TextUtils.isEmpty(defaultDeviceId)) {
            AppContextHolder.setDebugDeviceId(defaultDeviceId)
        }

        // A null riskParams counts as enabled; only an explicit false disables, and that path
        // returns before any third-party SDK starts. Setting true otherwise lets a later init call
        // undo an earlier disable.
        if (riskParams != null && !riskParams.isRiskEnabled) {
            riskEnabled = false
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }
        riskEnabled = true

        // Listener setup, the Main query and FMAgent all start here, so they run even when the
        // huoShan values below are missing.
        setupRiskListeners(application)
        initShuMeng(application, params, shuMengDeviceStateListener)
        // Hands the product id and the group-packages flag to the shared ProductConfig instance.
        ProductConfig.instance.init(params.getPrdid(), params.isSupportGroupPackages())
        scheduleShumeiReport(params.getShumeiAppId())
        initFmAgent(application)

        // AppLog and MSManagerUtils are set up only when both huoShanAppId and huoShanLicense are
        // non-empty; otherwise only a log line is written.
        if (riskParams != null &&
            !TextUtils.isEmpty(riskParams.huoShanAppId) &&
            !TextUtils.isEmpty(riskParams.huoShanLicense)
        ) {
            // An empty activity channel falls back to a fixed default. The same fallback is
            // repeated for the MSConfig channel below.
            val channel = if (TextUtils.isEmpty(params.getActivityChannel())) {
                StringDecoder.decode("")
            } else {
                params.getActivityChannel()
            }
            val dc = InitConfig(riskParams.huoShanAppId, channel)
            dc.setUriConfig(0)
            dc.setAutoStart(true)
            // With auto start on, AppLog begins working at init, and the RiskCallback added next
            // observes its data updates.
            AppLog.init(application, dc)
            AppLog.addDataObserver(RiskCallback(riskParams))

            // The IDs are read immediately after AppLog.init and passed to the builder.
            // updateHuoShanDeviceIds can set them again later on the manager.
            val deviceId = AppLog.getDid()
            val installId = AppLog.getIid()
            val cc = com.bytedance.mobsec.metasec.ml.MSConfig.Builder(
                riskParams.huoShanAppId,
                riskParams.huoShanLicense
            ).setBDDeviceID(deviceId)
                .setClientType(1)
                .setInstallID(installId)
                .setChannel(
                    if (TextUtils.isEmpty(params.getActivityChannel())) {
                        StringDecoder.decode("")
                    } else {
                        params.getActivityChannel()
                    }
                )
                .build()
            // MSManagerUtils is initialized with the built config, including client type 1 and the
            // resolved channel.
            MSManagerUtils.init(application, cc)
        } else {
            LogUtils.logi(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }


    /**
     * 设置默认的激励视频广告位ID
     * 当配置为空时使用此默认值
     *
     * @param positionIds 默认广告位ID
     */
    @JvmStatic
    fun setDefaultRewardVideoAdPosition(positionIds: Array<String?>?) {
        // Stores the caller's array reference without copying it, so later edits to that array are
        // seen by isRewardVideoAdPosition.
        this.defaultRewardVideoAdPositions = positionIds
    }


    /**
     * 注册前后台切换时的广播监听，并在工作线程中检测 IP 变化与虚拟环境后上报。
     */
    @JvmStatic
    fun setupRiskListeners(application: Application) {
        // A second main-process guard, here based on ProcessUtils, for callers that reach this
        // method without going through init.
        if (application.packageName != ProcessUtils.getCurrentProcessName()) return

        val sharePrefenceUtils = SharePrefenceUtils(application, StringDecoder.decode(""))
        // Resets a stored boolean to false each time the listeners are set up.
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), false)
        // The receiver is registered once immediately. After that, foreground registers it again
        // with another action, and background unregisters it.
        val appstatusReceiver = AppStatusReceiver(application)
        val appStatusFilter = IntentFilter()
        appStatusFilter.addAction(StringDecoder.decode(""))
        appstatusReceiver.context.registerReceiver(appstatusReceiver, appStatusFilter)
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                try {
                    val foregroundFilter = IntentFilter()
                    foregroundFilter.addAction(StringDecoder.decode(""))
                    appstatusReceiver.context.registerReceiver(appstatusReceiver, foregroundFilter)
                } catch (e: Exception) {
                    LogUtils.logi(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + e.localizedMessage
                    )
                }
            }

            override fun onBackground(activity: Activity) {
                try {
                    appstatusReceiver.context.unregisterReceiver(appstatusReceiver)
                } catch (e: Exception) {
                    LogUtils.logi(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + e.localizedMessage
                    )
                }
            }
        })

        // Three independent steps run on the worker: the async IP check, the virtual-environment
        // check, and reportDeviceInfo(false). The last one does not wait for either callback.
        ThreadUtils.runInGlobalWorkThread(Runnable {
            NetworkUtils.getIPAddressAsync(true) { ipAddress ->
                val cacheValue = sharePrefenceUtils.getString(StringDecoder.decode(""))
                var ipChange = false
                if (!TextUtils.isEmpty(ipAddress)
                    && (TextUtils.isEmpty(cacheValue) || cacheValue != ipAddress)
                ) {
                    sharePrefenceUtils.putString(StringDecoder.decode(""), ipAddress)
                    ipChange = true
                }
                LogUtils.logi(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + ipChange
                )
                // Uploads whether or not the IP changed, with ipChange as the third argument and
                // the other flags fixed.
                EventUploader(application).upload(
                    true, null, ipChange, null, false, false,
                    null, null
                )
            }

            sharePrefenceUtils.putBoolean(StringDecoder.decode(""), false)
            VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket() {
                // The guard flag is read and then set to true before uploading, so a later
                // callback that finds it true skips the upload. The upload passes true in the
                // fifth position and then overwrites the risk info through reportDeviceInfo(true).
                val hasRisk = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false)
                if (!hasRisk) {
                    LogUtils.logi(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    sharePrefenceUtils.putBoolean(StringDecoder.decode(""), true)
                    EventUploader(application).upload(
                        false, null, false, null, true,
                        false, null, null
                    )
                    reportDeviceInfo(application, true)
                }
            }

            // Runs immediately after the virtual check is started, so the full device info is set
            // first and may later be replaced by the callback's single-flag object.
            reportDeviceInfo(application, false)
        })
    }

    @JvmStatic
    fun initShuMeng(
        application: Application,
        params: SceneAdParams,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        // An empty app key in params falls back to a fixed default key.
        val smAppKey = if (TextUtils.isEmpty(params.getShuMengAppKey())) {
            StringDecoder.decode("")
        } else {
            params.getShuMengAppKey()
        }

        // The cached cdid is read before Main starts, so syncUserCdid compares the fresh ID with
        // the value saved on an earlier run.
        val cdid = SharePrefenceUtils(application, StringDecoder.decode(""))
            .getString(StringDecoder.decode(""))
        val os = 1
        Main.init(application, smAppKey)
        // The device ID from Main arrives asynchronously and is routed to onShumengDeviceId, with
        // os fixed at 1.
        Main.getQueryID(application, params.getActivityChannel(), null, os) { deviceInfo: String? ->
            onShumengDeviceId(application, shuMengDeviceStateListener, params, deviceInfo)
        }
        // Runs on a cached executor because syncUserCdid blocks for up to 20 seconds on
        // initState's latch.
        CommonCachedExecutors.runInThread(Runnable {
            syncUserCdid(cdid, application)
        })
    }

    @JvmStatic
    fun onShumengDeviceId(
        application: Application,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?,
        params: SceneAdParams,
        deviceInfo: String?
    ) {
        // 设备ID全为 '0' 时视为获取失败
        val isSuccess = if (TextUtils.isEmpty(deviceInfo)) false else deviceInfo!!.trim()
            .toCharArray().any { t ->
                t != '0'
            }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + deviceInfo)
        // isSuccess is false for a null or empty ID or one made only of zeros, such as 0000. It is
        // true for " 00a1 " because the string is trimmed before the check. Both the listener path
        // and the state lookup receive the flag before the cdid is stored.
        notifyDeviceState(application, isSuccess, deviceInfo, shuMengDeviceStateListener)
        if (isSuccess) {
            LogUtils.logi(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // On success the cdid is stored and the default statistics event is reported; on
            // failure the cdid is set to null.
            AppContextHolder.setCdid(deviceInfo)
            StatisticsManager.getInstance(application).reportDefaultEvent()
        } else {
            LogUtils.logw(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            AppContextHolder.setCdid(null)
        }
        // The flag under key 2, checked and set under the initState lock, limits the latch
        // count-down to one even if Main calls back more than once.
        synchronized(initState) {
            if (!initState.flags.get(2)) {
                initState.flags.put(2, true)
                initState.latch.countDown()
            }
        }
        // The init listener receives the cdid read back from user info, which is null after a
        // failed query.
        params.getShumengInitListener()
            ?.onInit(isSuccess, AppContextHolder.getUserInfo().getCdid())
    }

    @JvmStatic
    fun syncUserCdid(cachedCdid: String?, application: Application) {
        try {
            // A timeout makes await return false, which is ignored, and interruption is only
            // logged. Either way the method goes on with whatever cdid user info holds.
            initState.latch.await(20, TimeUnit.SECONDS)
        } catch (e: Exception) {
            LogUtils.logw(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        val userInfo = AppContextHolder.getUserInfo()
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getCdid())) {
            val cdid = userInfo.getCdid()!!
            // Only a changed cdid is sent. On success the cache is updated so the next start
            // compares against it. On error only the network response is logged and the cache
            // keeps the old value.
            if (cdid != cachedCdid) {
                LogUtils.logi(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                ModuleService.getService(IUserService::class.java).updateUserCdid(cdid,
                    { _ ->
                        SharePrefenceUtils(application, StringDecoder.decode(""))
                            .putString(StringDecoder.decode(""), cdid)
                        LogUtils.logi(
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    },
                    {
                        LogUtils.logi(
                            StringDecoder.decode(""), StringDecoder.decode("") + it.networkResponse
                        )
                    })
            } else {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        } else {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun notifyDeviceState(
        context: Context,
        isSuccess: Boolean,
        deviceInfo: String?,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        // A missing listener, or a successful query with a non-empty ID, leads to the background
        // lookup; with a null listener and an empty ID, that lookup returns after logging. A
        // listener with a failed query gets false, -1, null at once, and the state is saved as
        // true.
        if (shuMengDeviceStateListener == null || (isSuccess && !TextUtils.isEmpty(deviceInfo))) {
            ThreadUtils.runInGlobalWorkThread { fetchDeviceState(deviceInfo, context, shuMengDeviceStateListener) }
        } else {
            shuMengDeviceStateListener.onDeviceStateResult(false, -1, null)
            val deviceStateStore = DeviceStateStore(context)
            deviceStateStore.saveState(true)
        }
    }

    @JvmStatic
    fun fetchDeviceState(
        deviceId: String?,
        context: Context,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        try {
            // An empty ID returns before the state is saved or any request is made.
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logi(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                return
            }
            val deviceStateStore = DeviceStateStore(context)
            deviceStateStore.saveState(true)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        // The request URL comes from a format string filled with the device ID and the package
        // name.
        val url = String.format(StringDecoder.decode(""), deviceId, context.getPackageName())
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestMethod(StringDecoder.decode(""))
            connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""))
            // Connect waits up to 5 seconds and read up to 10 seconds. Any non-200 response is
            // dropped without calling the listener.
            connection.setConnectTimeout(5000)
            connection.setReadTimeout(10000)
            connection.connect()
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val builder = StringBuilder()
                // use closes the reader. Lines are concatenated without separators, which does not
                // change parsed JSON.
                BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                }
                connection.disconnect()
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
                val jsonObject = JSONObject(builder.toString())
                // A missing status yields -1. The listener still gets true with that status, but
                // only a status of 0 or more builds the risk JSON and uploads it as the second
                // argument.
                val finalStatus = jsonObject.optInt(StringDecoder.decode(""), -1)
                val finalMsg = jsonObject.optString(StringDecoder.decode(""), "")
                shuMengDeviceStateListener?.onDeviceStateResult(true, finalStatus, finalMsg)
                if (finalStatus >= 0) {
                    val jsonRiskInfo = JSONObject()
                    jsonRiskInfo.put(StringDecoder.decode(""), finalStatus)
                    if (!TextUtils.isEmpty(finalMsg)) {
                        jsonRiskInfo.put(StringDecoder.decode(""), finalMsg)
                    }
                    LogUtils.logi(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + jsonRiskInfo
                    )

                    val riskInfoJson = jsonRiskInfo.toString()
                    EventUploader(context).upload(false, riskInfoJson, false, null, false, false, null, null)

                }
            }
        } catch (e: IOException) {
            // The connection is disconnected here on failure, and after reading on success.
            connection?.disconnect()
            e.printStackTrace()
        } catch (e: JSONException) {
            connection?.disconnect()
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun initFmAgent(context: Context) {
        // FMAgent runs in its production environment and delivers the black box asynchronously to
        // reportFmAgentId; the log below runs right after the call returns.
        FMAgent.initWithCallback(
            context, FMAgent.ENV_PRODUCTION
        ) { blackBox: String? ->
            reportFmAgentId(blackBox)
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    @JvmStatic
    fun scheduleShumeiReport(shuMeiId: String?) {
        // Nothing is scheduled for an empty id; otherwise the device report runs on a worker after
        // 3 seconds.
        if (!TextUtils.isEmpty(shuMeiId)) {
            ThreadUtils.runInGlobalWorkThreadDelay(Runnable { scheduleDeviceReport() }, 3000L)
        }
    }

    @JvmStatic
    fun scheduleDeviceReport() {
        // If the device ID is already present, the config is fetched now. Otherwise one retry runs
        // after 2 more seconds through reportPendingData, which gives up if the ID is still empty.
        if (!TextUtils.isEmpty(DeviceInfoHolder.getInstance().deviceId)) {
            ServerConfig(AppContextHolder.getContext()).fetchConfig()
        } else {
            ThreadUtils.runInGlobalWorkThreadDelay(Runnable { reportPendingData() }, 2 * 1000L)
        }
    }

    @JvmStatic
    fun reportFmAgentId(blackBox: String?) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + blackBox)
        // Only a non-empty black box is posted, with type value 2, through the same server URL and
        // request builder as updateHuoShanDeviceIds.
        if (!TextUtils.isEmpty(blackBox)) {
            val serverUrl = ServerConfig(AppContextHolder.getContext()).getServerUrl()
            val jsonRequest = JSONObject()
            jsonRequest.put(StringDecoder.decode(""), 2)
            jsonRequest.put(StringDecoder.decode(""), blackBox)
            val url = NetSeverUtils.getUrl(
                serverUrl, StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val request = SecurityNetRequest.requestBuilder(AppContextHolder.getContext())
                .Url(url).Json(jsonRequest).Method(Request.Method.POST).build()
            request.request()
        }
    }


    @JvmStatic
    fun reportPendingData() {
        if (!TextUtils.isEmpty(DeviceInfoHolder.getInstance().deviceId)) {
            ServerConfig(AppContextHolder.getContext())
                .fetchConfig()
        }
    }

    @JvmStatic
    fun reportDeviceInfo(context: Context, ipChange: Boolean) {
        try {
            val jsonObject = JSONObject()
            // An IP-change or risk call builds an object with a single true flag. The normal call
            // records SIM readiness, USB debugging and the version. Each call passes a new object
            // to setRiskInfo.
            if (ipChange) {
                jsonObject.put(StringDecoder.decode(""), true)
            } else {
                jsonObject.put(StringDecoder.decode(""), WCUtils.isSimCardReady())
                jsonObject.put(StringDecoder.decode(""), WCUtils.isUSBDebugSetting(context))
                jsonObject.put(StringDecoder.decode(""), getVersion())
            }
            com.xm.ark.adcore.core.AppContextHolder.setRiskInfo(jsonObject)
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getUserRiskInfo(context: Context?): String? {
        // Returns the string stored under a fixed preference file and key; the context, which may
        // be null, is passed to SharePrefenceUtils unchanged.
        return SharePrefenceUtils(context, StringDecoder.decode(""))
            .getString(StringDecoder.decode(""))
    }

    @JvmStatic
    fun getVersion(): String {
        // Returns a fixed version string that reportDeviceInfo records in the risk info.
        return StringDecoder.decode("")
    }

    /**
     * 不带风控参数的初始化入口。
     */
    @JvmStatic
    fun init(
        application: Application,
        params: SceneAdParams,
        shuMengDeviceStateListener: ShuMengDeviceStateListener?
    ) {
        // Passes a null riskParams, which init treats as risk enabled while skipping the AppLog
        // and MSManagerUtils setup.
        init(application, params, null, shuMengDeviceStateListener)
    }

    @JvmStatic
    fun isRiskEnabled(): Boolean {
        // Reports the value last set by init, which is true before init runs.
        return riskEnabled
    }

    /**
     * 判断给定的广告位ID是否为激励视频广告位。
     * 支持两种配置方式：
     * 1. 本地保存的配置（如果可用）
     * 2. 使用默认配置（当设置了默认广告位ID时）
     *
     * @param adPositionName 当前广告位ID
     * @return true 表示该广告位是激励视频广告位，false 表示不是
     */
    @JvmStatic
    fun isRewardVideoAdPosition(adPositionName: String?): Boolean {
        // 1. 尝试从保存的配置获取
        val configJson = SharePrefenceUtils(AppContextHolder.getContext(), StringDecoder.decode(""))
            .getString(StringDecoder.decode(""))
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adPositionName)
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + configJson)
        LogUtils.logi(
            StringDecoder.decode(""),
            StringDecoder.decode("") + defaultRewardVideoAdPositions?.contentToString()
        )

        try {
            // A non-empty stored array alone decides the answer: a match on an entry's position
            // field returns true, and no match returns false even if the defaults contain the
            // name. For example, stored entries a and b give true for b and false for c. An empty
            // string or empty array falls through to the defaults.
            if (!TextUtils.isEmpty(configJson)) {
                val jsonArray = JSONArray(configJson)
                if (jsonArray.length() > 0) {
                    // 优先从配置获取
                    for (i in 0 until jsonArray.length()) {
                        // A null adPositionName never matches, because only non-empty IDs are
                        // compared.
                        val positionId = jsonArray.getJSONObject(i)
                            .optString(StringDecoder.decode(""))
                        if (!TextUtils.isEmpty(positionId) && positionId == adPositionName) {
                            return true
                        }
                    }
                    // 配置存在但不包含该广告位
                    return false
                } else {
                    // 2. 配置为空，使用默认配置
                    val defaultIds = defaultRewardVideoAdPositions
                    if (defaultIds != null && defaultIds.isNotEmpty()) {
                        // In the default array, null or empty entries are skipped, and the first
                        // entry equal to the name returns true.
                        return defaultIds.any {
                            !TextUtils.isEmpty(it) && it == adPositionName
                        }
                    }
                    return false
                }
            } else {
                // 2. 配置为空，使用默认配置
                val defaultIds = defaultRewardVideoAdPositions
                if (defaultIds != null && defaultIds.isNotEmpty()) {
                    return defaultIds.any {
                        !TextUtils.isEmpty(it) && it == adPositionName
                    }
                }
                return false
            }
        } catch (e: Exception) {
            // Invalid JSON or a non-object entry lands here and yields false without trying the
            // defaults.
            e.printStackTrace()
        }
        return false
    }
}
