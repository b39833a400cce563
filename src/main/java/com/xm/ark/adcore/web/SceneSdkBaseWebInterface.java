/*
 * Bridges page scripts in a WebView to host features through @JavascriptInterface methods:
 * container UI switches, clipboard, permissions, key-value storage, encryption, login, bind and
 * pay flows, downloads, and ad loading and display. The WebView and its container are held through
 * weak references and resolved on every call, so a call whose target is gone does nothing. Ads
 * take three routes: workers from loadAdSdk in mAdWorkers, banner workers from loadAdView in
 * mAdWorkersForNative, and native loaders from loadNativeAdData keyed by createAdConfigKey.
 * Results return through the CompletionHandler, or as a URL wrapped around a JSON payload that is
 * loaded into the WebView. destroy() must run when the page ends: it sets isDestory, drops the
 * context and WebView, and tears down the ad workers and loaders.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskManager;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackHelper;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.xm.ark.base.wx.DefaultWxLoginListener;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateOperation;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadHelper;
import unnamed.NotificationUtils;
import unnamed.SafeRunner;
import unnamed.WebAppInterface;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class SceneSdkBaseWebInterface {
    /**
     * Log tag; the only use is the log call in pay.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Weak so this bridge never keeps the WebView alive. destroy() sets it to null, which is why
     * getWebView checks the reference before calling get().
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Weak reference to the hosting container, read only through getContainer(). destroy() does
     * not clear it.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Set to true once by destroy(). UI-thread runnables and ad callbacks that can fire after
     * teardown check it first and return.
     */
    protected boolean isDestory = false;

    /**
     * Created lazily by appAction or filterApp from the current weak references, and released in
     * destroy().
     */
    private WebAppInterface mInterface;

    /**
     * Application or page context passed in by the constructor. loadAdSdk and loadAdView cast it
     * to Activity. destroy() sets it to null, so later calls guard against null.
     */
    protected Context mContext;

    /**
     * Ad workers built by loadAdSdk and shown by showAd, keyed by the ad ID the page sends.
     * destroy() sets this map to null, and that null is what makes loadAdSdk and showAd return
     * early afterwards.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Per ad ID, whether the worker in mAdWorkers has reported onAdLoaded. loadAdSdk resets it to
     * false before each load, and showAd shows only when it is true.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * Workers built by loadAdView, keyed by ad ID. Each has its own FrameLayout banner container,
     * and later calls for the same ID reuse the worker.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Per ad ID, whether the banner worker has loaded. loadAdView resets it to false, its
     * onAdLoaded sets it to true, and showAdView checks it.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * Random UUID created once per instance and returned by getUniqueFlag, so each bridge can be
     * told apart.
     */
    private String mUniqueFlag;

    /**
     * Native ad loaders keyed by the value of createAdConfigKey. Entries are added per
     * loadNativeAdData call and stay until destroy() destroys and clears them.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();

    /**
     * key：广告配置key
     * value:原生广告对象
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();

    /**
     * key：广告配置key
     * value:View对象
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Stores the context and takes weak references to the WebView and container. Creates the
     * per-instance UUID at this point.
     */
    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    @NonNull
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem adConfigItem) {
        // Joins platform, ad ID and the current milliseconds. Two loads for the same platform and
        // ID made in different milliseconds get distinct keys, so each keeps its own loader and
        // native ad. Two loads in the same millisecond share a key, and the later one replaces the
        // earlier loader in mAdLoaderMap.
        return adConfigItem.getAdPlatform() + StringDecoder.decode("") + adConfigItem.getAdId() + StringDecoder.decode("")
                + System.currentTimeMillis();
    }

    /**
     * Accepts only a bare name with no directory part. "a.apk" passes; "dir/a.apk" and "..\\a.apk"
     * fail the separator check; "." and ".." fail at once. An empty string passes here, because
     * File("").getName() is also empty, so callers reject empty names before calling this.
     */
    private static boolean isPlainFileName(String fileName) {
        if (fileName == null || fileName.equals(".") || fileName.equals("..")) {
            return false;
        }
        if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0) {
            return false;
        }
        return new File(fileName).getName().equals(fileName);
    }

    private void startDownloadFile(String downLoadUrl, String fileName) {
        // Starts the download asynchronously; the null and false arguments go to DownloadHelper
        // unchanged. Then shows a long toast.
        DownloadHelper.getInstance(mContext).downloadAsync(fileName, downLoadUrl, null, false);

        // Toasts must be shown from the main looper. A call that arrives on the bridge's worker
        // thread is reposted to the UI thread; one already on the main thread shows the toast
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Forwards the call to the lazily created WebAppInterface. If the WebView or container has
     * been collected, the helper is built with null for it.
     */
    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {
        if (mInterface == null) {
            mInterface = new WebAppInterface(mContext, webViewReference.get(), containerReference.get());
        }
        mInterface.appAction(jsonObject);
    }

    /**
     * Login authorisation, with the branch chosen by the decoded type field. Each branch completes
     * the handler once: either at once when the needed app is missing, or later from the SDK
     * callback. A type that matches neither value returns without calling the handler.
     */
    @JavascriptInterface
    public void bind(JSONObject jsonObject, final CompletionHandler handler) throws Exception {
        // With no context or no arguments, replies with a WxLoginResult of code -1, serialised by
        // fastjson, before touching any service.
        if (mContext == null || jsonObject == null) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));

            String resultMessage = JSON.toJSONString(wxLoginResult);
            LogUtils.logw(null, StringDecoder.decode("") + resultMessage);
            handler.complete(resultMessage);
            return;
        }

        String type = jsonObject.optString(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
            // If the required app package is not installed, replies at once with status 0 and a
            // decoded message instead of starting authorisation.
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    resultJson.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String resultMessage = resultJson.toString();
                LogUtils.logw(null, StringDecoder.decode("") + resultMessage);
                handler.complete(resultMessage);
                return;
            }

            LogUtils.logw(null, StringDecoder.decode(""));

            // The reply is asynchronous: the handler is completed inside onWxLoginAuthorizeResult,
            // not on this thread.
            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext,
                    2,
                    new IWxCallback() {
                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                            JSONObject resultJson = new JSONObject();
                            LogUtils.logw(null, StringDecoder.decode("") + wxLoginResult);
                            // Failure sends status 0 with the SDK's error message; success sends
                            // status 1 only.
                            if (wxLoginResult.isSuccess() == false) {
                                try {
                                    resultJson.put(StringDecoder.decode(""), 0);
                                    resultJson.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    resultJson.put(StringDecoder.decode(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            String resultMessage = resultJson.toString();
                            LogUtils.logw(null, StringDecoder.decode("") + resultMessage);
                            handler.complete(resultMessage);
                        }

                        @Override
                        public void onResp(BaseResp baseResp) {
                            // Hands the raw SDK response to WxCallbackHelper, which dispatches it
                            // to this callback's result methods.
                            WxCallbackHelper.onResp(this, baseResp);
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult result) {

                        }
                    });
        } else if (type.equals(StringDecoder.decode(""))) {
            // Second type branch: if AppUtils.isInstallAlipay is false, replies with status 0 and
            // a message, as the first branch does.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    resultJson.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String resultMessage = resultJson.toString();
                LogUtils.logw(null, StringDecoder.decode("") + resultMessage);
                handler.complete(resultMessage);
                return;
            }
            LogUtils.logw(null, StringDecoder.decode(""));

            // getActivity() returns null when the container has gone; that value is passed on as
            // is.
            ModuleService.getService(IAliLoginService.class)
                    .callAliLoginAuthorize(getActivity(),
                            new IAliCallback() {
                                @Override
                                public void onLoginSuccessful(AliLoginResult aliLoginResult) {

                                    JSONObject resultJson = new JSONObject();
                                    LogUtils.logw(null, StringDecoder.decode(""));
                                    try {
                                        resultJson.put(StringDecoder.decode(""), 1);
                                        resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    String resultMessage = resultJson.toString();
                                    LogUtils.logw(null, StringDecoder.decode("") + resultMessage);
                                    handler.complete(resultMessage);
                                }

                                @Override
                                public void onLoginFailure(String msg) {
                                    JSONObject resultJson = new JSONObject();
                                    try {
                                        resultJson.put(StringDecoder.decode(""), 0);
                                        resultJson.put(StringDecoder.decode(""), msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    handler.complete(resultJson.toString());
                                }
                            });
        }
    }

    /**
     * Runs the global WeChat login handler. Without a context or a handler it replies with a
     * failed WxBindResult (code -1), if a handler was given.
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject jsonObject, final CompletionHandler handler) throws Exception {
        LogUtils.logi(null, StringDecoder.decode(""));
        if (mContext == null || AppContextHolder.getWxLoginHandler() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }


        // The wrapper null-checks the page's handler on every forwarded call, so
        // DefaultWxLoginListener can report progress and completion even when the page passed no
        // handler.
        AppContextHolder.getWxLoginHandler().startWxLogin(new DefaultWxLoginListener(new CompletionHandlerWrapper() {
            @Override
            public void setProgressData(String data) {
                if (handler != null) {
                    handler.setProgressData(data);
                }
            }

            @Override
            public void complete() {
                if (handler != null) {
                    handler.complete();
                }
            }

            @Override
            public void complete(String retVal) {
                if (handler != null) {
                    handler.complete(retVal);
                }
            }
        }));
    }

    /**
     * Passes the page's JSON unchanged to the support service's coin dialog; null arguments are
     * ignored.
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        ModuleService.getService(ISupportService.class).openAddCoinDialog(mContext, jsonObject);
    }

    @JavascriptInterface
    public void checkMethod(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Reads the method name to look up. A null argument throws here before any reply is sent.
        String method = jsonObject.optString(StringDecoder.decode(""));
        /**
         * 目的在于检查当前的WebInterface对象中是否有匹配到相应的方法名
         */
        boolean ret = false;

        WebView dWebView = getWebView();
        // Only a DWebView can answer the lookup. Any other WebView, or a collected one, leaves ret
        // false, so the page receives 0.
        if (dWebView != null && dWebView instanceof DWebView) {
            ret = ((DWebView) dWebView).checkMethod(method);
        }


        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put(StringDecoder.decode(""), ret ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(resultJson.toString());
    }

    /**
     * Reports whether the named permission is granted, as the name plus 1 or 0. A null object or
     * empty name returns without completing the handler.
     */
    @JavascriptInterface
    public void checkPermission(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        String authName = jsonObject.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(authName)) {
            return;
        }

        boolean isGranted = PermissionUtils.isGranted(authName);
        JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), authName);
        resultJson.put(StringDecoder.decode(""), isGranted ? 1 : 0);
        handler.complete(resultJson.toString());
    }

    /**
     * The argument is ignored. The container closes only if it is still reachable.
     */
    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        IBaseWebViewContainer baseWebViewContainer = getContainer();
        if (baseWebViewContainer != null) {
            baseWebViewContainer.close();
        }
    }

    /**
     * Empty text is ignored. The write runs on the UI thread, and the context is checked again
     * there because destroy() may run before the runnable does.
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // The system service name is decoded at run time, and the result is cast to
                // ClipboardManager.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                cm.setText(text);
            }
        }, false);
    }

    /**
     * Needs a handler, an object and the decoded content key; otherwise it returns without
     * replying. Empty content is sent back unchanged. Other content goes through
     * EncodeUtils.decrypt, and an exception thrown there reaches the bridge.
     */
    @JavascriptInterface
    public void decryptAes(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        if (handler == null || jsonObject == null || !jsonObject.has(StringDecoder.decode("")))
            return;
        String content = jsonObject.optString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(content)) {
            content = EncodeUtils.decrypt(content);
        }
        handler.complete(content);
    }

    /**
     * Order matters: isDestory is set first so that queued runnables and late ad callbacks bail
     * out before the state they use is released.
     */
    public void destroy() {
        isDestory = true;

        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;

        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    // Workers are destroyed on the UI thread; the call is made through
                    // destroyOnUiThread.
                    adWorker.destroyOnUiThread();
                }
            }
            mAdWorkers.clear();
            // mAdWorkers alone becomes null, while the other maps are only cleared. loadAdSdk and
            // showAd rely on this null to refuse work after teardown.
            mAdWorkers = null;
        }
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                adWorker.destroyOnUiThread();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }
        if (mAdLoaderMap != null) {
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
        if (mInterface != null) {
            mInterface.destroy();
            mInterface = null;
        }

    }

    /**
     * Two-argument download. The context must exist, and the name must be non-blank and pass
     * isPlainFileName; otherwise the call returns silently.
     */
    @JavascriptInterface
    public void downloadFile(final String fileName, String downLoadUrl) {
        if (mContext == null) return;
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) return;
        if (!isPlainFileName(fileName)) return;
        /**
         * 弹出权限授权弹框
         */
        if (ContextCompat.checkSelfPermission(mContext, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // The permission is already held, so the download starts without the request flow.
            startDownloadFile(downLoadUrl, fileName);
        } else {
            // Requests the decoded permission. The rationale step asks again every time it is
            // shown, a denial does nothing, and the helper's permission activity is made full
            // screen.
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            // The download runs only from the granted callback, so a denied
                            // request never starts it.
                            startDownloadFile(downLoadUrl, fileName);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        }

                    }).theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(Activity activity) {
                    ScreenUtils.setFullScreen(activity);
                }
            })
                    .request();
        }
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // optBoolean defaults to false, so a missing key disables back-press handling rather than
        // leaving it as it was.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        // Container methods are called on the UI thread, and the container is resolved inside the
        // runnable so a collected one is skipped.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Same pattern as enableOnBackpressed: a missing flag means false, and the container is
        // resolved on the UI thread.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // A missing flag disables pull-to-refresh; the switch is applied on the UI thread.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // A missing flag turns off reload-after-login; the switch is applied on the UI thread.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    @JavascriptInterface
    public void encryptAes(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Mirror of decryptAes: the same guards, empty content returned as is, and anything else
        // passed through EncodeUtils.encrypt.
        if (handler == null || jsonObject == null || !jsonObject.has(StringDecoder.decode("")))
            return;
        String content = jsonObject.optString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(content)) {
            content = EncodeUtils.encrypt(content);
        }
        handler.complete(content);
    }

    /**
     * Forwards to the same lazily created WebAppInterface used by appAction, creating it on first
     * use.
     */
    @JavascriptInterface
    public void filterApp(JSONObject jsonObject) {
        if (mInterface == null) {
            mInterface = new WebAppInterface(mContext, webViewReference.get(), containerReference.get());
        }
        mInterface.filterApp(jsonObject);
    }

    /**
     * Returns the container's Activity, or null when the container has been collected. Callers
     * that need an Activity fall back to casting mContext.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer baseWebViewContainer = getContainer();
        if (baseWebViewContainer == null) return null;
        return baseWebViewContainer.getActivity();
    }

    /**
     * Answers synchronously with the phead JSON built by NetSeverUtils from mContext; the argument
     * is ignored.
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        String pheadJson = NetSeverUtils.getPheadJson(mContext).toString();
        return pheadJson;
    }

    /**
     * Reads the clipboard on the UI thread and replies with its text under a decoded key. A null
     * context, or any exception, ends the call without completing the handler.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipText = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(""));
                    JSONObject retVal = new JSONObject();
                    retVal.put(StringDecoder.decode(""), clipText.getText());
                    handler.complete(retVal.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Null when the reference was never set or the container has been collected.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * Returns without replying when the global params or their step handle are absent; otherwise
     * sends the handle's current value.
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        if (AppContextHolder.getParams() == null || AppContextHolder.getParams().getCurrentStepHandle() == null) {
            return;
        }
        String currentSteps = AppContextHolder.getParams().getCurrentStepHandle().get();
        JSONObject retVal = new JSONObject();
        retVal.put(StringDecoder.decode(""), currentSteps);
        handler.complete(retVal.toString());
    }

    /**
     * Any exception while building the network state is swallowed, so the page still receives an
     * empty JSON object.
     */
    @JavascriptInterface
    public void getNetType(JSONObject jsonObject, CompletionHandler handler) {
        JSONObject retVal = new JSONObject();
        try {
            String adheadString = Machine.buildNetworkState(mContext);
            retVal.put(StringDecoder.decode(""), adheadString);
        } catch (Exception e) {
        }
        handler.complete(retVal.toString());
    }

    /**
     * Sends the raw network-state string, not wrapped in JSON as getNetType does.
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        handler.complete(Machine.buildNetworkState(mContext));
    }

    /**
     * Answers synchronously with the phead JSON held by AppContextHolder, not the NetSeverUtils
     * one used by getAdheadString.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {
        String pheadJson = AppContextHolder.getPheadJson().toString();
        return pheadJson;
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        return AppContextHolder.getSceneSdkStatus(mContext);
    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * Null after destroy() or once the WebView has been collected; every event push below checks
     * for this.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    /**
     * Hides a banner from loadAdView by setting its container to GONE on the UI thread; showAdView
     * makes it visible again. Unknown IDs are ignored.
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;
                if (mAdWorkersForNative == null) return;
                String adID = jsonObject.optString(StringDecoder.decode(""));
                AdWorker adWorker = mAdWorkersForNative.get(adID);
                if (adWorker != null) {
                    ViewGroup bannerContainer = adWorker.getParams().getBannerContainer();
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    /**
     * Hides the container's loading dialog on the UI thread, if the container is still reachable.
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * Hides the container's full loading page on the UI thread, if the container is still
     * reachable.
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * Replies 1 or 0 for whether the package is installed. A null object or empty package name
     * returns without replying.
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean isInstall = AppUtils.isAppInstall(mContext, packageName);
        JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), isInstall ? 1 : 0);
        handler.complete(resultJson.toString());
    }

    /**
     * Reports 1 when a file already exists at the download path DownloadUtils derives from the
     * given URL, otherwise 0.
     */
    @JavascriptInterface
    public void isDownloadFinish(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        String downloadUrl = jsonObject.optString(StringDecoder.decode(""));
        File file = new File(DownloadUtils.getDownloadPath(downloadUrl));
        boolean isFinish = file.exists();
        JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), isFinish ? 1 : 0);
        handler.complete(resultJson.toString());
    }

    /**
     * Replies 1 or 0 from NotificationUtils for the current context.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        JSONObject resultJson = new JSONObject();
        boolean isEnabled = NotificationUtils.isNotificationEnabled(mContext);
        resultJson.put(StringDecoder.decode(""), isEnabled ? 1 : 0);
        handler.complete(resultJson.toString());
    }

    /**
     * Completes the handler on every path: 0 for a null object or empty package name, otherwise 1
     * or 0 from AppUtils.launchApp.
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, CompletionHandler handler) {

        JSONObject resultJson = new JSONObject();
        if (jsonObject == null) {
            try {
                resultJson.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultJson.toString());
            return;
        }

        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                resultJson.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultJson.toString());
            return;
        }
        boolean isLaunchApp = AppUtils.launchApp(mContext, packageName);

        try {
            resultJson.put(StringDecoder.decode(""), isLaunchApp ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(resultJson.toString());
    }

    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject jsonObject) throws JSONException {
        // When the decoded field matches, the first attempt is wrapped by SafeRunner. If tryRun
        // reports false, control falls through and opens the page again, this time unguarded, so
        // an exception from that second call propagates. A non-matching field goes straight to the
        // plain call.
        if (TextUtils.equals(jsonObject.optString(StringDecoder.decode("")), StringDecoder.decode(""))) {
            if (SafeRunner.tryRun(() -> AppContextHolder.openScenePage(mContext, jsonObject.toString()))) {
                return;
            }
        }
        AppContextHolder.openScenePage(mContext, jsonObject.toString());
    }

    /**
     * Loads an ad for a page-supplied ID. All callbacks share one resultJson and overwrite its
     * status. Loaded 1, clicked 3, showed 4, video finished 7, stimulate 8 and reward finished 9
     * are sent as progress. Failed 2, show failed 5 and closed 6 complete the handler. For
     * example, load, show and close produce progress {status 1}, progress {status 4}, then
     * complete {status 6}. Each event is also pushed into the WebView as a URL.
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // mAdWorkers is null only after destroy(), so nothing loads on a destroyed bridge.
        if (mAdWorkers == null) return;

        final String adID = jsonObject.optString(StringDecoder.decode(""));
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));

        final JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), adID);
        AdWorker adWorker = mAdWorkers.get(adID);
        if (adWorker != null) {
            // its listener answers the earlier call's handler: this call gets a worker of its own
            adWorker.destroyOnUiThread();
            adWorker = null;
        }

        // Reset before the new load so showAd cannot show while this load is in flight.
        mAdLoaded.put(adID, false);

        // Always true at this point, because an existing worker was destroyed and nulled just
        // above; every call builds a fresh worker and listener.
        if (adWorker == null) {

            SceneAdRequest adRequest = new SceneAdRequest(adID);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);

            // mContext must be an Activity here, or the cast throws ClassCastException. The
            // listener captures this call's handler and resultJson.
            adWorker = new AdWorker((Activity) mContext, adRequest, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Marks the ID as loaded, which is the flag showAd waits for.
                    mAdLoaded.put(adID, true);

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        // The page also receives each event as a URL built from decoded text
                        // around the JSON. SensorsDataAutoTrackHelper.loadUrl2 is given the same
                        // URL for tracking.
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 6);
                        // Closing is a terminal event, so it uses complete rather than
                        // setProgressData.
                        handler.complete(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + msg);
                    try {
                        resultJson.put(StringDecoder.decode(""), 2);
                        // Load failure is terminal for this call's handler. The message is only
                        // logged and is not sent to the page.
                        handler.complete(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }

                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 5);
                        // Show failure completes the handler with status 5.
                        handler.complete(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                    try {
                        resultJson.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                    try {
                        resultJson.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(resultJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                        webView.loadUrl(_url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                    }
                }
            });
            // Stored so showAd can find the worker and a later loadAdSdk for the same ID can
            // destroy it.
            mAdWorkers.put(adID, adWorker);
        }

        // The load starts on every call, including repeated calls for the same ID.
        adWorker.loadAd();
    }

    /**
     * Loads a banner-style ad into a FrameLayout that is added to the container's banner group,
     * kept hidden off-screen, and later placed by showAdView. Status events go to the page only as
     * WebView URLs; this method has no handler. A worker is reused per ID, but its listener is
     * replaced on each call, so callbacks use this call's width and resultJson.
     */
    @JavascriptInterface
    public void loadAdView(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        if (mContext == null) {
            return;
        }
        final String adID = jsonObject.optString(StringDecoder.decode(""));
        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));

        // Requested width, converted from dp to pixels. A value of 0 or less means full width; see
        // the layout-params step in onAdLoaded.
        final int right = PxUtils.dip2px((float) jsonObject.optDouble(StringDecoder.decode("")));

        final JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), adID);

        AdWorker adWorker = mAdWorkersForNative.get(adID);

        // Reset before loading so showAdView waits for this load's onAdLoaded.
        mAdLoadedForNative.put(adID, false);

        if (adWorker == null) {
            FrameLayout containerView = new FrameLayout(mContext);

            // Sets the bounds directly before the first layout, so the frame starts at the
            // requested width.
            if (right > 0) {
                containerView.setLeft(0);
                containerView.setRight(right);
            }

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(containerView);

            SceneAdRequest adRequest = new SceneAdRequest(adID);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, adRequest, adWorkerParams);
            mAdWorkersForNative.put(adID, adWorker);
        }


        // Replacing the listener means only the most recent loadAdView call for this ID receives
        // events.
        adWorker.setListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // A callback arriving after destroy() does nothing, not even set the loaded flag.
                if (isDestory) return;
                mAdLoadedForNative.put(adID, true);
                try {
                    resultJson.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                }

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                WebView webView = getWebView();
                if (webView != null) {
                    String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(_url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                }

                // The worker is fetched from the map again rather than captured, and is skipped if
                // the ID is no longer there.
                AdWorker adWorker = mAdWorkersForNative.get(adID);
                if (adWorker != null) {
                    AdWorkerParams adWorkerParams = adWorker.getParams();

                    IBaseWebViewContainer baseWebViewContainer = getContainer();
                    // Without a reachable container or its banner group there is nowhere to attach
                    // the ad, so the rest is skipped.
                    if (baseWebViewContainer == null) return;

                    ViewGroup containerView = baseWebViewContainer.getBannerContainer();

                    if (containerView == null) return;
                    if (adWorkerParams != null) {
                        ViewGroup bannerContainerView = adWorkerParams.getBannerContainer();
                        if (bannerContainerView != null) {
                            // Attached only once; a reused container keeps its parent. With right
                            // at 0 the frame is first added at width 0, and the next step widens
                            // it to MATCH_PARENT.
                            if (bannerContainerView.getParent() == null) {
                                containerView.addView(bannerContainerView, right, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }

                            // Clears any earlier ad content before showDefault renders the new one
                            // into the same frame.
                            bannerContainerView.removeAllViews();

                            ViewGroup.LayoutParams layoutParams = bannerContainerView.getLayoutParams();
                            layoutParams.width = right > 0 ? right : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainerView.setLayoutParams(layoutParams);

                            Activity activity = getActivity();

                            if (activity == null) {
                                activity = (Activity) mContext;
                            }
                            // Renders the ad into the banner container, using the page's Activity
                            // when reachable and otherwise casting mContext.
                            adWorker.showDefault(activity);

                            // Made invisible and moved off-screen by screen width plus 100 px with
                            // a zero-length animation. It can then be laid out and measured
                            // without being seen, until showAdView moves it to the page's
                            // coordinates.
                            bannerContainerView.setVisibility(View.INVISIBLE);
                            bannerContainerView.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0L).start();


                            // Posted so it runs after the frame has had a layout pass. It reports
                            // status 9 with the width in dp, and the height once it is known.
                            bannerContainerView.post(() -> {
                                try {
                                    resultJson.put(StringDecoder.decode(""), 9);
                                    resultJson.put(StringDecoder.decode(""), PxUtils.px2dip(right));
                                    //获取真实高度
                                    int height = bannerContainerView.getHeight();
                                    // A height of 0 or less means the ad has not been measured
                                    // yet. A layout listener then waits for it, and reports only
                                    // when right is positive and the height exceeds 50 px. With
                                    // right at 0 or less, this path never reports a height.
                                    if (height <= 0) {
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

                                        View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
                                            @Override
                                            public void onLayoutChange(View v, int left, int top, int newRight, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                                if (isDestory) return;
                                                int adHeightPX = v.getHeight();
                                                if (right > 0) {
                                                    if (adHeightPX > 50) {
                                                        //广告高度必须大于50才算是有效的
                                                        try {
                                                            resultJson.put(StringDecoder.decode(""), PxUtils.px2dip(adHeightPX));
                                                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")
                                                                    + adID + StringDecoder.decode("") + right
                                                                    + StringDecoder.decode("") + adHeightPX);
                                                            if (webView != null) {
                                                                String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                                                                webView.loadUrl(_url);
                                                                SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // After a valid report the listener removes itself
                                                        // through the view tag, so the height is sent only
                                                        // once.
                                                        Object attachOnLayoutChange = bannerContainerView.getTag();
                                                        if (attachOnLayoutChange != null && attachOnLayoutChange instanceof View.OnLayoutChangeListener) {
                                                            bannerContainerView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) attachOnLayoutChange);
                                                            bannerContainerView.setTag(null);
                                                        }
                                                    }
                                                }
                                            }
                                        };

                                        //这里要判断若之前有监听换高度监听接口，要将之前删除监听，避免重复监听
                                        Object attachOnLayoutChange = bannerContainerView.getTag();
                                        // Detaches the listener left by an earlier load of this
                                        // frame before tagging the new one.
                                        if (attachOnLayoutChange != null && attachOnLayoutChange instanceof View.OnLayoutChangeListener) {
                                            bannerContainerView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) attachOnLayoutChange);
                                        }
                                        bannerContainerView.setTag(onLayoutChangeListener);
                                        bannerContainerView.addOnLayoutChangeListener(onLayoutChangeListener);
                                    } else {
                                        // Height already known after the first layout: report it
                                        // in dp at once, without a listener.
                                        resultJson.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")
                                                + adID + StringDecoder.decode("") + right
                                                + StringDecoder.decode("") + height);
                                        if (webView != null) {
                                            String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                                            webView.loadUrl(_url);
                                            SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    // Click is pushed to the page with status 3. The shared resultJson still
                    // carries any width and height set earlier.
                    resultJson.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(_url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                }

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                try {
                    // Close is pushed with status 6.
                    resultJson.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(_url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                }
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(String adErrorMsg) {
                // A failure after destroy() is dropped; otherwise status 2 is pushed and the
                // message is logged.
                if (isDestory) return;
                try {
                    resultJson.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(_url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                }

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adErrorMsg);
            }

            @Override
            public void onAdShowFailed() {
                try {
                    // Show failure is pushed with status 5.
                    resultJson.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(_url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                }

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdShowed() {
                try {
                    // Show is pushed with status 4.
                    resultJson.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String _url = StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(_url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, _url);
                }

                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
        adWorker.loadAd();
    }

    /**
     * 加载原生广告数据
     */
    @JavascriptInterface
    public void loadNativeAdData(JSONObject jsonObject, final CompletionHandler handler) throws Exception {
        if (jsonObject == null) {
            return;
        }
        // The page's JSON is mapped by fastjson onto a position config item. A null result, or an
        // unknown ad platform below, completes the handler with a decoded reply.
        final PositionConfigBean.PositionConfigItem adConfigItem = JSON.parseObject(jsonObject.toString(), PositionConfigBean.PositionConfigItem.class);

        if (adConfigItem == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }
        AdSource adSource = AdSourceManager.getInstance().getAdSource(adConfigItem.getAdPlatform());
        if (adSource == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }
        // This key identifies the ad to the page. It is added to the reply and is the ID
        // registerNativeAd and nativeAdClick later look up.
        final String adConfigKey = createAdConfigKey(adConfigItem);

        // getActivity() may be null here when the container has gone.
        AdLoader adLoader = AdLoaderFactory.create(getActivity(), adSource, adConfigItem, new AdEventListener() {

            @Override
            public void onAdLoaded() {
                // Looks the loader up by key rather than using a local variable. This works
                // because the loader is put into mAdLoaderMap before load() is called.
                AdLoader adLoader = mAdLoaderMap.get(adConfigKey);
                if (adLoader != null) {
                    // A load with no native data sends no reply, so the handler stays open.
                    if (adLoader.getNativeADData() != null) {
                        NativeAd<?> nativeAd = adLoader.getNativeADData();
                        JSONObject nativeAdInfoJson = nativeAd.toJSONData();
                        try {
                            nativeAdInfoJson.put(StringDecoder.decode(""), adConfigKey);
                        } catch (JSONException e) {

                        }
                        // Kept so registerNativeAd can bind views to this ad later.
                        mNativeADDataMap.put(adConfigKey, nativeAd);
                        if (handler != null) {
                            // The native ad JSON, with the key added, is wrapped in decoded text
                            // before completing.
                            handler.complete(StringDecoder.decode("") + nativeAdInfoJson.toString() + StringDecoder.decode(""));
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                if (handler != null) {
                    // Failure completes with the error message wrapped in decoded text.
                    handler.complete(StringDecoder.decode("") + errorMsg + StringDecoder.decode(""));
                }
            }
        }, null, adConfigItem.getAdId());

        SceneAdRequest adParams = new SceneAdRequest(adConfigItem.getAdId());
        adLoader.setSceneAdRequest(adParams);

        // Must come before load(), so a callback that fires during or after loading finds the
        // loader.
        mAdLoaderMap.put(adConfigKey, adLoader);

        adLoader.load();
    }

    /**
     * Only a null check is applied to the arguments. Login is delegated to AppContextHolder, and
     * the handler is not completed.
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, CompletionHandler handler) {
        if (jsonObject == null) {
            return;
        }
        AppContextHolder.login();
    }

    @JavascriptInterface
    public void nativeAdClick(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Binds the native ad first, then clicks the view bound to this key. The click
                // happens only if a view is already in mAdNativeRegViewMap when the lookup runs;
                // otherwise nothing is clicked.
                registerNativeAd(jsonObject); //绑定原生广告
                //调用按钮自动点击事件
                String adID = jsonObject.optString(StringDecoder.decode(""));
                View view = mNativeAdRegViewMap.get(adID);
                if (view != null) {
                    view.performClick();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(final JSONObject jsonObject) throws JSONException {
        // Tells the container on the UI thread that a refresh has finished.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Opens the system notification settings for this context; the argument is ignored.
        NotificationUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {
    }

    /**
     * 跳转大转盘
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // The launch type comes from the first decoded key, or the second one when the first is
        // empty.
        String launchType = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(launchType)) {
            launchType = jsonObject.optString(StringDecoder.decode(""));
        }
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));

        // Entrance and source become the SceneAdPath passed with the launch type.
        SceneAdPath sceneAdPath = new SceneAdPath(activityEntrance, activitySource);
        AppContextHolder.openWheelPage(launchType, sceneAdPath);
    }

    @JavascriptInterface
    public void pay(final JSONObject jsonObject, final CompletionHandler handler) throws JSONException {

        // Without a context or arguments, replies with status 0 and a decoded message.
        if (mContext == null || jsonObject == null) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put(StringDecoder.decode(""), 0);

                resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(resultJson.toString());
            return;
        }

        String type = jsonObject.optString(StringDecoder.decode(""));
        // Only this one type is handled; any other type returns without completing the handler.
        if (type.equals(StringDecoder.decode(""))) {
            ThreadUtils.runInUIThread(() -> {
                String parameter;
                try {
                    String orderString = jsonObject.optString(StringDecoder.decode(""));
                    // The order string is decrypted on the UI thread. Any exception replies status
                    // 0 and stops before payment starts.
                    parameter = AESUtils.decrypt(orderString);
                    LogUtils.logi(TAG, StringDecoder.decode(""));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put(StringDecoder.decode(""), 0);
                        resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e2) {
                        e.printStackTrace();
                    }
                    handler.complete(resultJson.toString());
                    return;
                }

                // The payment result arrives asynchronously: success sends 1, failure sends 0 with
                // the SDK message.
                ModuleService.getService(IWeChatService.class).pay(mContext, parameter, new IWXPayCallBack() {

                    @Override
                    public void paySuccess() {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(resultJson.toString());
                    }

                    @Override
                    public void payFail(int i, String s) {
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put(StringDecoder.decode(""), 0);
                            resultJson.put(StringDecoder.decode(""), s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(resultJson.toString());
                    }
                });
            }, false);
        }
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        // Triggers the container's pull-to-refresh on the UI thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject jsonObject) {
    }

    /**
     * Binds a loaded native ad to a blank View. The ID is the key returned by loadNativeAdData.
     * The View is created and registered once per key, through both the single-view and list
     * overloads, into the container's native ad group; later calls for the same key reuse it.
     * Unknown keys do nothing.
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        final String adID = jsonObject.optString(StringDecoder.decode(""));
        NativeAd nativeAd = mNativeADDataMap.get(adID);
        if (nativeAd != null) {
            ThreadUtils.runInUIThread(() -> {
                // Re-checked on the UI thread because the container or context may be gone by the
                // time the runnable runs.
                if (getContainer() == null || mContext == null) {
                    return;
                }
                View registView = mNativeAdRegViewMap.get(adID);
                if (registView == null) {
                    registView = new View(mContext);
                    mNativeAdRegViewMap.put(adID, registView);
                    List<View> nativeAdViewList = new ArrayList<>();
                    nativeAdViewList.add(registView);
                    nativeAd.registerView(getContainer().getNativeAdGroup(), registView);
                    nativeAd.registerView(getContainer().getNativeAdGroup(), nativeAdViewList);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        // Reloads the container's page on the UI thread through the one-argument runInUIThread
        // overload.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.reload();
                }
            }
        });
    }

    /**
     * Replies with the permission name plus 1 when granted, either already or after the request. A
     * denial sends -1 with a decoded message. A null object or empty name returns without
     * replying.
     */
    @JavascriptInterface
    public void requestPermission(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        String authName = jsonObject.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(authName)) {
            return;
        }

        final JSONObject resultJson = new JSONObject();
        resultJson.put(StringDecoder.decode(""), authName);

        boolean isGranted = PermissionUtils.isGranted(authName);
        if (isGranted) {
            resultJson.put(StringDecoder.decode(""), 1);
            handler.complete(resultJson.toString());
        } else {
            PermissionUtils.permission(authName)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                resultJson.put(StringDecoder.decode(""), 1);
                                handler.complete(resultJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDenied() {
                            try {
                                resultJson.put(StringDecoder.decode(""), -1);
                                resultJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                handler.complete(resultJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).request();
        }
    }

    @JavascriptInterface
    public String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        // The default is "" when the page supplies none.
        String defaultValue = jsonObject.optString(StringDecoder.decode(""), "");
        // Stored keys are prefixed with a decoded string in a decoded preference file. An empty
        // stored value counts as missing, so a key saved as "" reads back as the default.
        String retVal = new SharePrefenceUtils(mContext, StringDecoder.decode("")).getString(StringDecoder.decode("") + key);
        if (!TextUtils.isEmpty(retVal)) {
            return retVal;
        }

        return defaultValue;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject jsonObject) {
        // Removes the prefixed key from the same preference file that sGetItem reads.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = jsonObject.optString(StringDecoder.decode(""));
        sharePrefenceUtils.remove(StringDecoder.decode("") + key);
    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode(""));
        // Saves under the same prefix sGetItem uses, and returns true without checking the write.
        new SharePrefenceUtils(mContext, StringDecoder.decode("")).putString(StringDecoder.decode("") + key, value);
        return true;
    }

    @JavascriptInterface
    public void sendMessage(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }

        // Forwards the function name and source to AppContextHolder.sendMessage; a null object is
        // ignored.
        String functionName = jsonObject.optString(StringDecoder.decode(""));
        String functionSource = jsonObject.optString(StringDecoder.decode(""));

        AppContextHolder.sendMessage(functionName, functionSource);


    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject jsonObject) throws JSONException {
        // The whole JSON string is passed to the container on the UI thread.
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer baseWebViewContainer = getContainer();
            if (baseWebViewContainer != null) {
                baseWebViewContainer.setActionButtons(jsonObject.toString());
            }
        }, false);
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // Sets the start source from a decoded field; a missing field gives "".
        String from = jsonObject.optString(StringDecoder.decode(""));
        AppContextHolder.setStartFrom(from);
    }

    @JavascriptInterface
    public void showAd(JSONObject jsonObject) throws JSONException {
        if (mAdWorkers == null) return;
        String adID = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkers.get(adID);

        // Shows only a worker whose load has completed, as recorded in mAdLoaded.
        if (adWorker != null && mAdLoaded.get(adID)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) return;

                    Activity activity = getActivity();

                    if (activity == null) {
                        // Falls back to casting mContext when the container's Activity is gone.
                        activity = (Activity) mContext;
                    }

                    adWorker.showDefault(activity);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void showAdView(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // Page coordinates in dp, converted to pixels; missing keys give 0.
        final int x = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));
        final int y = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));

        final String adID = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkersForNative.get(adID);

        // Requires a banner worker whose onAdLoaded has run for this ID.
        if (adWorker != null && mAdLoadedForNative.get(adID)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) return;


                    AdWorkerParams adWorkerParams = adWorker.getParams();
                    if (adWorkerParams != null) {
                        ViewGroup containerView = adWorkerParams.getBannerContainer();
                        if (containerView != null) {
                            // A zero-length animation moves the off-screen frame left by
                            // loadAdView to the requested position, then makes it visible.
                            containerView.animate().setDuration(0).x(x).y(y).start();
                            containerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void showExitRewardView(final JSONObject jsonObject) throws Exception {
        // Parsed before posting. A null argument passes a null bean to the container.
        final AdModuleExcitationBean excitationBean = jsonObject == null ? null :
                JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);

        // Reaches the container on the UI thread and skips the call if it is gone.
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer baseWebViewContainer = getContainer();
            if (baseWebViewContainer != null) {
                baseWebViewContainer.showExitRewardView(excitationBean);
            }
        });
    }


    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
        // Starts with an empty path. Entrance and source are filled only when the nested decoded
        // object is present.
        SceneAdPath sceneAdPath = new SceneAdPath();
        if (jsonObject != null) {
            JSONObject sceneMapJson = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (sceneMapJson != null) {
                String activityEntrance = sceneMapJson.optString(StringDecoder.decode(""));
                String activitySource = sceneMapJson.optString(StringDecoder.decode(""));
                sceneAdPath.setActivityEntrance(activityEntrance);
                sceneAdPath.setActivitySource(activitySource);
            }
        }

        // A null argument sends "" in place of the JSON text.
        AppContextHolder.showGeneralWinningDialog(jsonObject != null ? jsonObject.toString() : "", sceneAdPath);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    baseWebViewContainer.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showRewardView(final JSONObject jsonObject) throws Exception {
        // Same parsing as showExitRewardView, with the result passed to showRewardView instead.
        final AdModuleExcitationBean excitationBean = jsonObject == null ? null :
                JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        ThreadUtils.runInUIThread(() -> {
            IBaseWebViewContainer baseWebViewContainer = getContainer();
            if (baseWebViewContainer != null) {
                baseWebViewContainer.showRewardView(excitationBean);
            }
        });
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {

    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {

    }

    @JavascriptInterface
    public void signRequestBody(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        JSONObject resultJson = new JSONObject();
        // A missing or empty URL skips signing and replies with "".
        String url = jsonObject.optString(StringDecoder.decode(""));
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            result = AppContextHolder.signRequestBody(url);
        }
        resultJson.put(StringDecoder.decode(""), result);
        handler.complete(resultJson.toString());
    }

    @JavascriptInterface
    public void sureLogoutAccount(JSONObject jsonObject) throws Exception {
        // Marks logout as started and closes the page before running the configured hint class.
        LogoutHintActivity.markLogoutStarted(mContext);
        IBaseWebViewContainer baseWebViewContainer = getContainer();
        if (baseWebViewContainer != null) {
            baseWebViewContainer.close();
        }

        try {
            // The hint class is instantiated with its no-argument constructor and run. Any
            // exception here, including missing params, is logged and does not stop the final
            // step.
            if (AppContextHolder.getParams().getBeforeLogoutHint() != null) {
                Class<? extends IBeforeLogoutHint> claz = AppContextHolder.getParams().getBeforeLogoutHint();
                claz.newInstance().run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logw(null, e.getMessage());
        }

        // Records the logout state with the current time on every path through this method.
        ActivateOperation.getInstance().updateLogoutState(true, true, System.currentTimeMillis());
    }

    @JavascriptInterface
    public void toast(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Empty text is ignored. The toast is shown on the UI thread if the context still exists.
        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @JavascriptInterface
    public void tryBindWxSilent(JSONObject jsonObject, final CompletionHandler handler) throws Exception {
        LogUtils.logi(null, StringDecoder.decode(""));
        // Fails with code -1 when there is no context or no login handler, and again below when no
        // user info is stored. Each failure replies only if a handler was given.
        if (mContext == null || AppContextHolder.getWxLoginHandler() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }
        if (AppContextHolder.getWxLoginHandler().getWxUserInfo() == null) {
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(StringDecoder.decode(""));
            if (handler != null) {
                handler.complete(JSON.toJSONString(wxBindResult));
            }
            return;
        }
        // Binds the stored user info to the account and sends the service's result, serialised by
        // fastjson.
        ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(AppContextHolder.getWxLoginHandler()
                        .getWxUserInfo(),
                result -> {
                    if (handler != null) {
                        handler.complete(JSON.toJSONString(result));
                    }
                });
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer baseWebViewContainer = getContainer();
                if (baseWebViewContainer != null) {
                    // A missing status reads as 0 through optInt.
                    int status = jsonObject.optInt(StringDecoder.decode(""));
                    baseWebViewContainer.updateTipStatus(status);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void uploadActivityShow(JSONObject jsonObject) {
        if (mContext == null) {
            return;
        }

        // Entrance and source are forwarded to the statistics upload.
        String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        String activitySource = jsonObject.optString(StringDecoder.decode(""));

        StatisticsManager.getInstance(mContext).uploadActivityShow(activityEntrance, activitySource);
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject jsonObject) throws JSONException {
        // Opens a scene page with the whole JSON, as the plain path of launchSceneSdkPage does.
        AppContextHolder.openScenePage(mContext, jsonObject.toString());
    }

    /**
     * JSON overload of downloadFile. If a file already exists at the path derived from the file
     * name, that file is handed to the installer. Otherwise an asynchronous download starts with
     * the application context and a toast is shown. In both cases AppContextHolder and
     * DownloadTaskManager are notified with the URL.
     */
    @JavascriptInterface
    public void downloadFile(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString(StringDecoder.decode(""));
        String fileName = jsonObject.optString(StringDecoder.decode(""));
        // The same plain-name rule as the two-argument overload; an empty or non-plain name skips
        // everything, including the notifications.
        if (!TextUtils.isEmpty(fileName) && isPlainFileName(fileName)) {
            File file = new File(DownloadUtils.getDownloadPath(fileName));
            if (!file.exists()) {
                DownloadHelper.getInstance(mContext.getApplicationContext())
                        .downloadAsync(fileName, url, null, true);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeText(mContext, StringDecoder.decode(""),
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                AppUtils.gotoInstall(mContext, file);
            }

            AppContextHolder.onDownloadFile();
            DownloadTaskManager.getInstance().notifyDownload(url);
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
    }

}
