/*
 * Static holder for SDK-wide state and a facade over other modules. init stores the Application
 * and params, seeds the token and OAID, and sets up shared utilities. Only in the main process
 * does it also set up the image loader, the OAID lookup and the host's init callbacks. Most
 * getters read fields of the stored params and return null or false before init. Many public
 * methods are aliases for one implementation, such as the message-style methods that all post
 * through dispatch. Login results update the token and user ID, which isLoggedIn and getUserId
 * read.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.ap.AdDownloadManager;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.IWxLoginHandler;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSourceIdConfigManager;
import unnamed.SettingsStore;
import unnamed.WebMessage;
import unnamed.WebMessageEvent;

/**
 * SDK 的全局入口：持有 Application 与接入参数、登录令牌、设备标识和各种开关，
 * 并把页面跳转、登录、统计与网页消息转给对应的模块
 */
public final class AppContextHolder {

    /**
     * Set by init, init() or initialize; null until one of them runs, so callers of getContext
     * must handle null.
     */
    private static Application sApplication;
    /**
     * Only init sets this, and initialize reports the SDK as initialized when it is present.
     */
    private static SceneAdParams sParams;
    /**
     * One shared device-ID holder, created at class load so it is never null. Its OAID can come
     * from params and later from the OAID lookup.
     */
    private static final MdidInfo sMdidInfo = new MdidInfo();
    /**
     * Seeded from params and replaced by setToken and by login results; a non-empty value means
     * logged in.
     */
    private static volatile String sToken;
    /**
     * Set only by login; when it is empty, getUserId falls back to the user ID in params.
     */
    private static volatile String sUserId;
    private static volatile String sStartFrom;
    private static volatile String sWheelParam;
    private static volatile String sDebugDeviceId;
    private static volatile JSONObject sRiskInfo;
    private static volatile boolean sLogoutStarted;
    private static volatile boolean sTestMode;

    private AppContextHolder() {
    }

    // ---------------------------------------------------------------- 初始化

    public static void init(Application application, SceneAdParams params) {
        sApplication = application;
        sParams = params;
        // Utils must be initialized before anything that relies on the blankj utilities, such as
        // ActivityUtils in getTopActivity.
        Utils.init(application);
        if (params != null) {
            sToken = params.getAccessToken();
            // The OAID from params is only a starting value; the lookup below may replace it
            // later.
            sMdidInfo.setOaid(params.getOaid());
            LogUtils.setDebug(params.isDebug());
        }
        AdSourceIdConfigManager.initDefault();
        ModuleService.init(application);
        // The setup above runs in every process. The rest runs only in the main process, whose
        // name equals the package name, so other processes skip the image loader, OAID lookup and
        // host callbacks.
        if (!TextUtils.equals(AppUtils.getCurProcessName(application), application.getPackageName())) {
            return;
        }
        ImageOptionUtils.initImageLoaderConfig(application);
        // The OAID arrives later through this callback. Until then, getOaid returns the params
        // value or null.
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnOAIDAvalid(String oaid) {
                sMdidInfo.setOaid(oaid);
            }

            @Override
            public void OnError(int code) {
                // A lookup failure only logs the error code and keeps the current OAID.
                LogUtils.logw(null, String.valueOf(code));
            }
        }).getDeviceIds(application);
        if (params != null) {
            // Host callbacks run on the calling thread in this order: network init, preload,
            // initialized. A null callback is skipped.
            run(params.getOnNetworkInit());
            run(params.getOnPreload());
            run(params.getOnInitialized());
        }
    }

    /**
     * 未经 init 时取进程的 Application
     */
    public static void init() {
        // Never replaces an Application that is already stored.
        if (sApplication == null) {
            sApplication = Utils.getApp();
        }
    }

    /**
     * SDK 是否已初始化（未初始化时记下 context 所属的 Application）
     */
    public static boolean initialize(Context context) {
        if (sApplication == null && context != null) {
            // The cast assumes the application context is an Application. Returns false until init
            // has stored params, even though the Application is now recorded.
            sApplication = (Application) context.getApplicationContext();
        }
        return sParams != null;
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    // ---------------------------------------------------------------- 环境

    public static boolean hasApplication() {
        return sApplication != null;
    }

    public static Application getApplication() {
        // getApplication and getContext return the same field.
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static SceneAdParams getParams() {
        // This getter and the five below all return the same params object, which is null before
        // init.
        return sParams;
    }

    public static SceneAdParams getConfig() {
        return sParams;
    }

    public static SceneAdParams getSdkParams() {
        return sParams;
    }

    public static SceneAdParams getSdkConfig() {
        return sParams;
    }

    public static SceneAdParams getInstance() {
        return sParams;
    }

    public static SceneAdParams getAppContext() {
        return sParams;
    }

    public static Activity getCurrentActivity() {
        // The top activity as tracked by blankj ActivityUtils; null when it has none.
        return ActivityUtils.getTopActivity();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static String getActivityName(Activity activity) {
        // Fully qualified class name; null for a null activity.
        return activity != null ? activity.getClass().getName() : null;
    }

    public static String getCurrentProcessName(Context context) {
        return AppUtils.getCurProcessName(context);
    }

    public static int getAppVersionCode() {
        // Uses the blankj AppUtils, not the SDK's own AppUtils imported above.
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static boolean isDebug() {
        // False before init; the three debug and toast getters below return this same value.
        return sParams != null && sParams.isDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugToastEnabled() {
        return isDebug();
    }

    public static boolean isToastEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        // Reads a different params flag from isDebug. isReleaseMode negates it, but both return
        // false before init.
        return sParams != null && sParams.isDebugMode();
    }

    public static boolean isReleaseMode() {
        return sParams != null && !sParams.isDebugMode();
    }

    public static boolean isTestEnvironment() {
        // Any net mode other than 0 counts as a test environment.
        return sParams != null && sParams.getNetMode() != 0;
    }

    public static boolean isTestMode() {
        return sTestMode;
    }

    public static void resetTestMode() {
        sTestMode = false;
    }

    public static boolean isDisableAndroidId() {
        return sParams != null && sParams.isDisableAndroidId();
    }

    public static String getPrdId() {
        // Product ID from params; getAppKey and getAppIdentifier return the same value.
        return sParams != null ? sParams.getPrdid() : null;
    }

    public static String getAppKey() {
        return getPrdId();
    }

    public static String getAppIdentifier() {
        return getPrdId();
    }

    /**
     * 微信 appId
     */
    public static String getAppId() {
        return sParams != null ? sParams.getWxAppId() : null;
    }

    public static String getChannelId() {
        return sParams != null ? sParams.getChannel() : null;
    }

    public static String getDefaultChannel() {
        return getChannelId();
    }

    public static String getCustomChannel() {
        return sParams != null ? sParams.getActivityChannel() : null;
    }

    public static String getAppChannel() {
        // Example: an activity channel of null or "" falls back to the default channel; a
        // non-empty activity channel wins.
        String channel = getCustomChannel();
        return TextUtils.isEmpty(channel) ? getDefaultChannel() : channel;
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        return LogoutUiStyle.Default;
    }

    /**
     * 接入方未提供微信登录能力（构建器中没有此项）
     */
    public static IWxLoginHandler getWxLoginHandler() {
        return null;
    }

    /**
     * 网页注入的环境参数
     */
    public static JSONObject getExtraParams() {
        // Malformed extra JSON is logged and treated as missing, so the result is never null: an
        // empty object when extra is absent or invalid. A new object is built on every call.
        String extra = sParams != null ? sParams.getExtra() : null;
        if (!TextUtils.isEmpty(extra)) {
            try {
                return new JSONObject(extra);
            } catch (JSONException e) {
                LogUtils.logw(null, e.getMessage());
            }
        }
        return new JSONObject();
    }

    public static JSONObject getPheadJson() {
        return NetSeverUtils.getPheadJson(getContext());
    }

    public static String getUniqueId() {
        return NetSeverUtils.getAndroidId(getContext());
    }

    public static String signRequestBody(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    // ---------------------------------------------------------------- 设备标识

    public static MdidInfo getMdidInfo() {
        // Same shared instance as the other MdidInfo getters below, so a change made through one
        // is seen through all.
        return sMdidInfo;
    }

    public static MdidInfo getDeviceIds() {
        return sMdidInfo;
    }

    public static MdidInfo getDeviceInfo() {
        return sMdidInfo;
    }

    public static MdidInfo getUserInfo() {
        return sMdidInfo;
    }

    public static MdidInfo getOaidInfo() {
        return sMdidInfo;
    }

    public static MdidInfo getOaidHelper() {
        return sMdidInfo;
    }

    public static String getOaid() {
        return sMdidInfo.getOaid();
    }

    public static String getCdid() {
        return sMdidInfo.getCdid();
    }

    public static void setCdid(String cdid) {
        sMdidInfo.setCdid(cdid);
    }

    public static void setDebugDeviceId(String deviceId) {
        sDebugDeviceId = deviceId;
    }

    public static void setRiskInfo(JSONObject riskInfo) {
        sRiskInfo = riskInfo;
    }

    // ---------------------------------------------------------------- 状态

    public static void setToken(String token) {
        // Replaces the token from params or from login; null or empty makes isLoggedIn return
        // false.
        sToken = token;
    }

    public static boolean isLoggedIn() {
        // Any non-empty token counts; its validity is not checked.
        return !TextUtils.isEmpty(sToken);
    }

    public static String getUserId() {
        if (!TextUtils.isEmpty(sUserId)) {
            // The ID from the login result takes priority over the one in params.
            return sUserId;
        }
        return sParams != null ? sParams.getUserId() : null;
    }

    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    public static void setWheelParam(String wheelParam) {
        sWheelParam = wheelParam;
    }

    public static void setLogoutStarted(boolean logoutStarted) {
        sLogoutStarted = logoutStarted;
    }

    /**
     * 保存的开关值（十进制），没有保存过时为 0
     */
    public static String getStoredValue() {
        String value = new SettingsStore().getStoredValue();
        // A missing or empty stored value becomes "0" so that formatValue can parse it.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * 十进制开关值转成十六进制显示
     */
    public static String formatValue(String value) {
        // Parses a decimal int and formats it in hex, e.g. "255" gives "ff" and "-1" gives
        // "ffffffff". Non-numeric input, or a value beyond int range, throws
        // NumberFormatException.
        return Integer.toHexString(Integer.parseInt(value));
    }

    /**
     * SDK 状态（给网页）
     */
    public static String getSceneSdkStatus(Context context) {
        JSONObject status = new JSONObject();
        // Keys added before a JSONException are kept, so the result is still valid JSON.
        try {
            status.put("initialized", sParams != null);
            status.put("debug", isDebug());
            status.put("loggedIn", isLoggedIn());
            // A null startFrom leaves the key out, because org.json's put with a null value
            // removes the key.
            status.put("startFrom", sStartFrom);
        } catch (JSONException e) {
            LogUtils.logw(null, e.getMessage());
        }
        return status.toString();
    }

    // ---------------------------------------------------------------- 账号

    /**
     * 以设备身份登录，登录结果的令牌与用户ID记下
     */
    public static void login() {
        // Runs asynchronously. The token and user ID change only when the callback gets a non-null
        // result; a failure only logs and keeps the old values.
        ModuleService.getService(IUserService.class).loginByAdHead(result -> {
            if (result != null) {
                sToken = result.getAccessToken();
                sUserId = result.getUserId();
            }
        }, error -> LogUtils.logw(null, String.valueOf(error)));
    }

    public static void requestLogin() {
        login();
    }

    public static void wxLogin(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, callback);
    }

    public static void wxLoginAuthorize(Context context, IWxCallback callback) {
        wxLogin(context, callback);
    }

    public static void aliLogin(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    /**
     * 注销账号：进入注销提示页
     */
    public static void logoutAccount(Activity activity) {
        LogoutHintActivity.startLogoutHint(activity);
    }

    /**
     * 撤回隐私协议授权
     */
    public static void openRollback(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity, null, null);
    }

    // ---------------------------------------------------------------- 页面

    public static void openScenePage(Context context, String launchParams) {
        LaunchHelper.launch(context, launchParams);
    }

    public static void openPage(Context context, String launchParams) {
        LaunchHelper.launch(context, launchParams);
    }

    public static void launch(Context context, String launchParams) {
        LaunchHelper.launch(context, launchParams);
    }

    public static void handleAd(Context context, String launchParams) {
        LaunchHelper.launch(context, launchParams);
    }

    /**
     * 回到接入方主页
     */
    public static void launchStartPage(String startFrom, SceneAdPath adPath) {
        setStartFrom(startFrom);
        // startFrom is recorded first, so it is kept even when no main activity is configured and
        // nothing is launched.
        if (sParams == null || sParams.getMainActivityClass() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), sParams.getMainActivityClass());
        // NEW_TASK is required because the Application context is not an activity. CLEAR_TOP
        // brings an existing main activity to the front by finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    public static void openWheelPage(String launchType, SceneAdPath adPath) {
        ModuleService.getService(ISupportService.class).openWheel(launchType, adPath);
    }

    public static void showGeneralWinningDialog(String data, SceneAdPath adPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(data, adPath);
    }

    public static void showWinningDialog(GeneralWinningDialogBean bean, SceneAdRequest request) {
        // request must be non-null because its path is read directly.
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, request.getAdPath());
    }

    // ---------------------------------------------------------------- 网页消息与统计

    /**
     * 通知打开着的网页：name 为网页回调名，content 为内容
     */
    public static void dispatch(String name, String content) {
        // Posts on the default EventBus, so this code needs no reference to any page. A page that
        // is subscribed receives the message; with no subscriber, it goes nowhere.
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessage(name, content)));
    }

    /**
     * Like the other alias methods down to reportEvent, this only forwards to dispatch; none of
     * them records statistics.
     */
    public static void dispatchToWeb(String name, String content) {
        dispatch(name, content);
    }

    public static void sendMessage(String name, String content) {
        dispatch(name, content);
    }

    public static void notifyChange(String name, String content) {
        dispatch(name, content);
    }

    public static void log(String name, String content) {
        dispatch(name, content);
    }

    public static void logEvent(String name, String content) {
        dispatch(name, content);
    }

    public static void record(String name, String content) {
        dispatch(name, content);
    }

    public static void recordEvent(String name, String content) {
        dispatch(name, content);
    }

    public static void reportEvent(String name, String content) {
        dispatch(name, content);
    }

    /**
     * 网页下载了文件（安装包）：开始统计应用安装
     */
    public static void onDownloadFile() {
        // Uses the stored Application, which is null before init.
        AdDownloadManager.bind(sApplication);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // Sends statistics through StatisticsManager, unlike the log-style methods above, which
        // post web messages. uploadEvent is an alias for this method.
        StatisticsManager.getIns(getContext()).doStatistics(eventName, properties);
    }

    public static void uploadEvent(String eventName, JSONObject properties) {
        trackEvent(eventName, properties);
    }
}
