package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.utils.common.PageLifecycleHelper;
import com.xm.ark.adcore.utils.common.TaskProgressNotifier;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.ImageFileUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ForwardingAdListener;
import unnamed.HdAdLoader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ServiceManager;
import unnamed.TaskStateHelper;
import unnamed.UserIdChangeEvent;
import unnamed.WebCloseListener;
import unnamed.WebMessage;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * Acts as the container that the JavaScript interfaces drive, and as the callback target that
 * FileChooserWebChromeClient uses when the page asks for a file.
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserWebChromeClient.FileChooserCallback {

    // 相册选择请求码
    private static final int INTENT_OPEN_FILE_CHOOSER = 10000;
    // 拍照请求码
    private static final int REQUEST_CAMERA_INPUT = 10001;

    private final int pageMode = 1;

    /**
     * Read once when the activity is constructed; it gates the per-step progress logging and the
     * timeout logging.
     */
    private final boolean debugEnabled = AppContextHolder.isDebug();
    private final String tag = getClass().getSimpleName();
    //加载超时时间
    private final long loadTimeout = 30 * 1000L;

    private ObservableWebView webView;

    private View guideBar;
    // 标题栏
    protected CommonActionBar actionBar;
    // 关闭按钮
    private ImageView closeButton;
    // 返回按钮
    private ImageView backButton;
    // 标题
    private TextView titleText;
    // 网络错误时的错误页面
    private CommonErrorView errorView;
    // 网页内容加载时的进度条
    private ProgressBar progressBar;
    // 页面加载动画
    private CommonPageLoading loadingPage;
    // 横幅广告容器
    private ViewGroup bannerContainer;
    // 原生广告容器
    private ViewGroup nativeAdGroup;
    // 右上角
    private IconImageView menuIcon;
    // 积分提示
    private View energyTip;
    // 关闭提示
    private View energyCloseTip;
    // 任务视图，延迟初始化
    private WebTaskView taskView;
    //是否为透明模式
    protected int transparentMode;
    //网页标题
    protected String title;
    /**
     * parseIntent overwrites this with an intent extra, which may be null; initView catches the
     * parse failure and falls back to a fixed color.
     */
    private String menuColor = StringDecoder.decode("");
    /**
     * Also overwritten in parseIntent; initStatusBar applies it to the action bar and the status
     * view, falling back to a fixed color when it does not parse.
     */
    private String titleColor = StringDecoder.decode("");
    //网页地址
    protected String url;
    //是否显示guidebar
    protected boolean showGuideBar;
    //额外的参数
    protected String extraString;
    //返回键是否交给网页处理
    protected boolean backPressEnabled;
    //是否在暂停和恢复时通知网页
    protected boolean resumeOnPause;
    //是否显示为全屏
    protected boolean fullScreen;
    //是否发送phead参数
    protected boolean sendPheadParams = true;
    //额外参数
    protected String extraParamsJson;
    //后退时回退网页
    protected boolean goBackInWebView;
    //是否显示标题栏
    protected boolean showActionBar;
    //额外数据
    protected String extraData;
    /**
     * When non-empty, this is wrapped together with the environment parameters and run through
     * loadUrl after every page finishes.
     */
    protected String injectJs;
    /**
     * Fully qualified class name; initJsBridge instantiates it through its no-argument constructor
     * and adds it as an extra JavaScript interface.
     */
    protected String jsInterfaceClassName;
    //登录后是否重新加载
    protected boolean reloadWhenLogin;
    //刷新控件
    private CommonPullToRefreshWebView refreshLayout;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private PageLifecycleHelper helper;

    /**
     * Fetched from ServiceManager at the end of onCreate and notified from finish, so every way of
     * closing the page reaches it.
     */
    private WebCloseListener webCloseListener;



    //JS通信接口
    private SceneSdkBaseWebInterface jsBridge;

    /**
     * Passed inverted to StatusBarUtil.setTranslate, so false requests the translucent status bar.
     */
    private boolean statusBarVisible = true;

    /**
     * Chooses the black back icon when true and the white one when false.
     */
    private boolean darkBackIcon = true;

    /**
     * Both listeners are built in initClickListeners, which initView calls before it attaches them
     * to the guide bar buttons.
     */
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    /**
     * Reset by reloadPage and shouldOverrideUrlLoading; the statistics reports subtract it from
     * the current time to get the load duration in milliseconds.
     */
    private long pageStartTime;
    // 网页加载失败
    private boolean loadFailed = false;
    //页面是否加载完成
    private boolean pageLoaded = false;

    /**
     * Set when the timeout runnable fires, so the next progress of 100 is skipped once and does
     * not replace the error view with the page.
     */
    private boolean progressTimedOut = false;
    //是否任务视图可用
    private boolean taskViewEnabled = false;
    //任务视图是否显示
    private boolean taskViewShown = false;
    /**
     * Makes the progress-complete statistics go out only once per load; cleared whenever a new
     * load starts.
     */
    private boolean loadStatReported;
    /**
     * One-shot guard for reportPageLoad, so only the first finish or error of a load is reported.
     */
    private boolean errorStatReported;
    /**
     * Makes the completion branch in onProgressChanged run at most once per load, because progress
     * can reach 100 several times.
     */
    private boolean progressCompleted;
    /**
     * When true, loads go through JsBridgeHelper.postUrl with the parameter object instead of
     * loadUrl with headers.
     */
    protected boolean injectParamsOnLoad;
    /**
     * Updated by onWebNotifyEvent; while false, onWebMessageEvent drops messages instead of
     * passing them into the page.
     */
    private boolean userIdMatched = true;
    /**
     * Uses SystemClock.elapsedRealtime, so it is unaffected by wall-clock changes.
     */
    private long lastScrollTime = 0;
    /**
     * Built in parseIntent from the entrance and source extras, or left empty when the intent
     * carries no extras bundle.
     */
    private SceneAdPath adPath;
    private HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Called by the page with a JSON string; it is parsed into an ActionBarButtonList and rendered
     * into the action bar's menu container. The controller is created on first use and released in
     * onDestroy, and calls arriving after destruction are ignored.
     */
    @Override
    public void setActionButtons(String buttons) {
        if (isDestroyed()) {
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList list = JSON.parseObject(buttons, ActionBarButtonList.class);
        actionButtonController.populate(list, actionBar.getMenuContainer(), webView);
    }

    //用于JS文件上传
    private ValueCallback<Uri> uploadMessage;

    /**
     * Holds the multi-file chooser callback that showFileChooserCallBack stores; it is answered
     * from onActivityResult or clearFileCallbacks.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private String cameraFileName;

    /**
     * Inflated from its ViewStub the first time showRewardView runs, then reused.
     */
    private DayRewardFloatView rewardFloatView;
    /**
     * Main-looper handler created in onCreate and set to null in onDestroy; every post is guarded
     * by a null check, so nothing is scheduled after destruction.
     */
    private Handler handler;
    // 加载超时处理
    private Runnable timeoutRunnable;
    /**
     * Posted 300 ms after progress reaches 100 and cancelled when progress drops below 100 again.
     */
    private Runnable hideProgressRunnable;
    /**
     * Created lazily by setActionButtons.
     */
    private ActionBarButtonController actionButtonController;

    /**
     * 注册webview中用于JS调用的class
     */
    @SuppressLint("JavascriptInterface")
    private void initJsBridge() {
        // Does nothing until initView has taken the WebView from the refresh layout.
        if (webView == null) {
            return;
        }

        //初始化JS接口
        jsBridge = new SceneSdkBaseWebInterface(this, webView, this);
        // The bridge that the container callbacks go through is registered first; the downloader
        // and onResume also use it.
        webView.setJavascriptInterface(jsBridge);


        //注册外部传入的JS接口
        if (!TextUtils.isEmpty(jsInterfaceClassName)) {
            // If the class is missing, has no no-argument constructor or fails to instantiate, a
            // warning is logged and the page loads without it.
            try {
                Class<?> clazz = Class.forName(jsInterfaceClassName);
                Object obj = clazz.newInstance();
                webView.addJavascriptInterface(obj);
            } catch (Exception e) {
                //没有默认的构造函数，或者不符合JS接口要求
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }

        //注册业务方JS接口
        Pair pair = ServiceManager.getInstance().getWebInterfaceEntry();
        // The pair holds the interface name as first and the interface class as second; both must
        // be set before anything is registered.
        if (pair != null && pair.second != null && pair.first != null) {
            Class clazz = (Class) pair.second;
            try {
                // The class must declare a (Context, WebView, IBaseWebViewContainer) constructor;
                // any reflection failure is printed and that interface is skipped.
                Constructor<?> con = clazz.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);
                BaseWebInterface obj = (BaseWebInterface) con.newInstance(this, webView, this);
                webView.addJavascriptInterface(obj, (String) pair.first);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The order matters: initStatusBar colors the action bar, so the bar is looked up first; the
     * click listeners exist before the guide bar buttons use them; and the WebView comes out of
     * the refresh layout before initJsBridge, which would otherwise return early.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        actionBar = findViewById(R.id.actionbar);
        initStatusBar();
        actionBar.setTitle(title);

        int color;
        // An unparsable or null menuColor falls back to a fixed color, and the result colors both
        // the title text and the menu text.
        try {
            color = Color.parseColor(menuColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(color);
        actionBar.getMenu().setTextColor(color);
        actionBar.getBackButton().setImageResource(darkBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);

        actionBar.getTitle().setOnLongClickListener(this::onTitleLongClick);
        actionBar.setBackButtonOnClickListener(this::onBackClick);

        initClickListeners();

        this.guideBar = findViewById(R.id.webview_guide_bar);
        this.titleText = findViewById(R.id.outter_webview_title);
        titleText.setText(title);
        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);
        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuIcon = findViewById(R.id.menu_img);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A supplied title forces the action bar on, even when the intent's action bar extra was
        // false.
        if(!TextUtils.isEmpty(title)){
            showActionBar = true;
        }
        //是否显示标题栏
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            // The action bar and the guide bar are never both shown: a visible guide bar always
            // hides the action bar, and full-screen mode hides both together with the status bar
            // spacer.
            if (showActionBar && !showGuideBar) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if(showGuideBar){
                showGuideBar();
            }else{
                hideGuideBar();
            }
        }

        //错误页面的刷新按钮
        errorView = findViewById(R.id.no_data_view);
        // The refresh button on the error view performs a full reloadPage, which also re-arms the
        // timeout.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        refreshLayout = findViewById(R.id.webView);
        // Pull-to-refresh starts disabled; the page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull after a failed load reloads the page; otherwise reloadIfNeeded only
                // evaluates a script in the current page.
                reloadIfNeeded();
            }
        });
        webView = ((ObservableWebView) refreshLayout.getRefreshableView());

        // Transparent mode clears the backgrounds of both the refresh layout and the WebView so
        // content behind the activity shows through.
        if (transparentMode == 1) {
            refreshLayout.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //JsBridge接口初始化
        initJsBridge();
        // Runs after initJsBridge, so the interfaces are already registered when the remaining
        // WebView setup is applied.
        JsBridgeHelper.setupWebView(getApplicationContext(), webView, debugEnabled);

        // Progress drives the page-versus-error decision: progress of 100 ends the load, and
        // anything earlier only updates the bar and checks the network.
        FileChooserWebChromeClient webChromeClient = new FileChooserWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (debugEnabled) {
                    LogUtils.logi(tag, StringDecoder.decode("") + newProgress);
                }
                updateProgress(newProgress);
                // Only the first time progress reaches 100 in a load gets through this check;
                // later 100s, for example from redirects, fall into the network check below.
                if (!progressCompleted && newProgress >= 100) {
                    // 加载已超时，忽略本次完成
                    if(progressTimedOut){
                        progressTimedOut = false;
                        return;
                    }
                    progressCompleted = true;
                    // loadFailed comes from a main-frame error, from an earlier progress update
                    // taken without network, or from the timeout; the flag is cleared after the
                    // error view is shown.
                    if(loadFailed){
                        showErrorView();
                        hideLoadingPage();
                        hideLoadingDialog();
                        hideWebView();
                        loadFailed = false;
                    }else{
                        // The bar visibility is applied again with the same rules as initView,
                        // because reloadPage may have shown the action bar while loading.
                        pageLoaded = true;
                        // 网页加载完成，隐藏网页加载动画，显示加载完毕的webview， 关闭按钮显示等
                        hideLoadingPage();
                        hideErrorView();
                        if (fullScreen) {
                            hideActionBar();
                            hideGuideBar();
                            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                        } else {
                            if (showActionBar && !showGuideBar) {
                                showActionBar();
                            } else {
                                hideActionBar();
                            }
                            if(showGuideBar){
                                showGuideBar();
                            }else{
                                hideGuideBar();
                            }
                        }
                        showWebView();
                        updateCloseButton();
                    }
                    // 清除掉旧的加载超时的延时执行内容。
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                    // Reports the elapsed time since pageStartTime and the final URL once per
                    // load, for example 1200 ms when progress completes 1.2 s after the load
                    // began.
                    if (!loadStatReported) {
                        loadStatReported = true;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(StringDecoder.decode(""), System.currentTimeMillis() - pageStartTime);
                        map.put(StringDecoder.decode(""), view.getUrl());
                        StatisticsManager.getInstance(getApplicationContext()).report(StringDecoder.decode(""), map);
                    }
                } else if (!Machine.isNetworkOK(getApplicationContext())) {
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // 外部输入网页标题, 不允许使用网页标题
                if (!TextUtils.isEmpty(title)) {
                    return;
                }

                titleText.setText(receivedTitle == null ? "" : receivedTitle);
                actionBar.setTitle(receivedTitle == null ? "" : receivedTitle);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The injected script is one string assembled from fixed fragments, the
                // environment parameters (with one substring replaced) and injectJs, and it is run
                // through loadUrl after each finished page.
                if (!TextUtils.isEmpty(injectJs)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    //注入环境参数
                    String map = AppContextHolder.getExtraParams().toString();
                    map = map.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                    sb.append(map);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(injectJs);
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    sb.append(StringDecoder.decode(""));
                    view.loadUrl(sb.toString());
                    SensorsDataAutoTrackHelper.loadUrl2(view, sb.toString());
                }
                // Passes true, but reportPageLoad sends only its first call per load, so an
                // earlier error report takes precedence.
                reportPageLoad(view, true);

                LogUtils.logi(tag, StringDecoder.decode("") + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page starting clears the outcome flags, so the result of the previous page
                // cannot carry over.
                loadFailed = false;
                pageLoaded = false;
                progressCompleted = false;
                LogUtils.logi(tag, StringDecoder.decode("") + url);
            }

            // 网页加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtils.logi(tag, StringDecoder.decode(""));
                // Below API 23 this older callback alone marks the failure; from API 23 on only
                // the request-based overload does, and only for the main frame.
                if (Build.VERSION.SDK_INT < 23) {
                    loadFailed = true;
                }
                reportPageLoad(view, false);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书错误时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logi(tag, StringDecoder.decode("") + url);
                onPageNavigating(view, url);


                // Intercepted URLs return immediately without touching the load flags or the
                // statistics.
                if (JsBridgeHelper.interceptUrl(CommonWebViewActivity.this, url)) {
                    return true;
                }

                //页面重新加载，修改为未完成状态
                pageLoaded = false;
                //并且取消错误页面判断，成功之后再改变
                loadFailed = false;
                try {
                    //加载普通H5页面
                    JSONObject jsonObject = new JSONObject();
                    HashMap<String, String> headers = new HashMap<>();
                    // the device header and extra params go only to the page's own host
                    boolean sameHost = TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonWebViewActivity.this.url).getHost());
                    if (sameHost && sendPheadParams) {
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                        pheadJson.put(StringDecoder.decode(""), AppContextHolder.getUniqueId().toString());
                        jsonObject.put(StringDecoder.decode(""), pheadJson);
                        headers.put(StringDecoder.decode(""), pheadJson.toString());
                        jsonObject.put(StringDecoder.decode(""), AppContextHolder.getExtraParams());
                        headers.put(StringDecoder.decode(""), AppContextHolder.getExtraParams().toString());
                        LogUtils.logw(null, StringDecoder.decode("") + headers.get(StringDecoder.decode("")));
                    }

                    // Each top-level key of the extra JSON is copied into the parameter object and
                    // overwrites any key of the same name.
                    if (sameHost && extraParamsJson != null && !TextUtils.isEmpty(extraParamsJson)) {
                        JSONObject extraObj = new JSONObject(extraParamsJson);
                        Iterator iterator = extraObj.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            jsonObject.put(key, extraObj.get(key));
                        }
                    }
                    //如果需要把参数注入到url中，使用以下方式
                    if (sameHost && injectParamsOnLoad) {
                        JsBridgeHelper.postUrl(view, url, jsonObject);
                    } else {
                        String content = jsonObject.toString();

                        //如果需要把参数放到HTTP的Headers中
                        if (!TextUtils.isEmpty(content) && !content.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url, headers);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                        } else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view, url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets the one-shot statistics and the completion guard, and restarts the clock
                // for the navigation now loading.
                loadStatReported = false;
                errorStatReported = false;
                progressCompleted = false;
                pageStartTime = System.currentTimeMillis();
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.logi(tag, StringDecoder.decode(""));
                // Errors in sub-resources such as images do not fail the page, but they can still
                // produce the one error report for this load.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
                reportPageLoad(view, false);
            }
        };
        webView.setWebViewClient(webViewClient);

        // Asks the user before downloading, naming the file and the host in a confirm dialog.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                final CommonConfirmDialog dialog = new CommonConfirmDialog(CommonWebViewActivity.this);

                String fileName = "";
                // The file name comes first from a URL segment containing a fixed marker, cut just
                // after the marker, and otherwise from the Content-Disposition header.
                if (url != null) {
                    String[] params = url.split(StringDecoder.decode(""));
                    for (String param : params) {
                        if (!TextUtils.isEmpty(param) && param.contains(StringDecoder.decode(""))) {
                            int index = param.indexOf(StringDecoder.decode(""));
                            fileName = param.substring(0, index + StringDecoder.decode("").length());
                            break;
                        }
                    }
                }

                if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
                    String key = StringDecoder.decode("");
                    int index = contentDisposition.indexOf(key);
                    if (index >= 0) {
                        // Takes the rest of the header from nine characters past the start of the
                        // key.
                        fileName = contentDisposition.substring(index + 9);
                    }
                }
                try {
                    // A decoding failure keeps the undecoded name.
                    fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
                } catch (Exception e) {
                }

                String title = "";
                if (url != null) {
                    // The host of the download URL is shown in the dialog, and is empty when there
                    // is no URL.
                    title = Uri.parse(url).getHost();
                }
                dialog.setTitleText(StringDecoder.decode(""));
                dialog.setContentText(String.format(StringDecoder.decode(""),
                        title, (!TextUtils.isEmpty(fileName) ? StringDecoder.decode("") + fileName + StringDecoder.decode("") : "")));

                dialog.setConfirmText(StringDecoder.decode(""));
                dialog.setCancelText(StringDecoder.decode(""));
                final String finalFileName = fileName;

                dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Delegates to the main JS bridge; any exception is swallowed, and the
                            // dialog is dismissed either way.
                            jsBridge.downloadFile(finalFileName, url);
                        } catch( Exception e ) {
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        progressBar = findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
    }


    /**
     * On a loaded ad a 35 dp square animated icon is appended to the action bar's menu container
     * and bound to the ad's click handling; results arriving after destruction are dropped.
     */
    protected void loadFloatAd() {
        HdAdLoader.getInstance(getApplicationContext()).loadAd(StringDecoder.decode(""), new ForwardingAdListener(null) {
            @Override
            public void onLoaded(HdAdData adData) {
                if (isDestroyed()) {
                    return;
                }
                if (actionBar != null) {
                    SceneGifView iconImageView = new SceneGifView(getActivity());
                    iconImageView.setImageUrl(adData.getImage());
                    adData.bindClick(iconImageView);
                    actionBar.getMenuContainer().addView(iconImageView, PxUtils.dip2px(35), PxUtils.dip2px(35));
                }

            }
        });
    }

    private void showActionBar() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.show(actionBar);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // The page handles back only when enabled, loaded and not failed, so a broken page can
        // never trap the user; otherwise the activity finishes.
        if (backPressEnabled && webView != null && pageLoaded && !loadFailed) {
            JsBridgeHelper.evaluateJs(webView, StringDecoder.decode(""));
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void hideWebView() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.hide(webView);
    }

    /**
     * Built once in onCreate and reused by updateProgress for every load.
     */
    private void initHideProgressRunnable() {
        hideProgressRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(progressBar);
            }
        };
    }

    /**
     * Posted by reloadPage for 30 seconds; if it fires, the load is treated as failed, the error
     * view replaces the page, and progressTimedOut makes the completion branch ignore one later
     * finish.
     */
    private void initTimeoutRunnable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (debugEnabled) {
                    LogUtils.logi(tag, StringDecoder.decode(""));
                }
                progressTimedOut = true;
                loadFailed = true;
                hideWebView();
                hideLoadingPage();
                hideLoadingDialog();
                showErrorView();
            }
        };
    }

    /**
     * Each task progress notification keeps the task view alive for 500.
     */
    private void onTaskProgressChanged(int progress) {
        taskView.keepAlive(500);
    }

    /**
     * Progress of 100 hides the bar after 300 ms; any lower value cancels a pending hide and shows
     * the bar again, so a new load right after a finished one keeps it visible.
     */
    private void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (handler != null && hideProgressRunnable != null) {
                handler.postDelayed(hideProgressRunnable, 300);
            }
        } else {
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(hideProgressRunnable);
            }
            ViewUtils.show(progressBar);
        }
    }

    /**
     * 清除掉文件上传相关的回调
     */
    private void clearFileCallbacks() {
        try {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }

            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The close button appears only when there is WebView history, because otherwise back already
     * closes the page.
     */
    private void updateCloseButton() {
        if (webView == null) {
            return;
        }

        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    private void showWebView() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.show(webView);
    }

    private void validateExtraString() {
        if (extraString != null) {
            TextUtils.isEmpty(extraString.trim());
        }
    }

    /**
     * Requires taskView, so it is called only from initTaskView right after the stub is inflated.
     */
    private void initScrollAndClick() {
        webView.setOnScrollChangedCallback((scrollX, scrollY, oldX, oldY) -> onScrollChanged(scrollX, scrollY, oldX, oldY));
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap inside the page keeps the task view alive for 1000.
                taskView.keepAlive(1000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showErrorView() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.show(errorView);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * The guide bar back button walks WebView history first and finishes only when no history is
     * left; the close button always finishes.
     */
    private void initClickListeners() {
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (webView.canGoBack()) {
                    webView.goBack();
                    updateCloseButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }

    /**
     * The same title color is applied to the action bar and to the status bar spacer, whose height
     * is then set to the status bar height.
     */
    private void initStatusBar() {
        View statusView = findViewById(R.id.common_webview_fade_status);

        int color;
        try {
            color = Color.parseColor(titleColor);
        } catch (Exception e) {
            color = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(color);
        statusView.setBackgroundColor(color);

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), statusView);
    }


    @Override
    public void hideLoadingPage() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void showLoadingPage() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.show(loadingPage);
    }

    private void hideActionBar() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.hide(actionBar);
    }

    private void hideErrorView() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.hide(errorView);
    }

    /**
     * A failed page gets a full reload; a loaded page only has a script evaluated in it instead of
     * being reloaded.
     */
    private void reloadIfNeeded() {
        if (webView == null) {
            return;
        }

        if (loadFailed) {
            reloadPage();
        } else {
            JsBridgeHelper.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Only fast scrolling counts: with 40 ms between scroll events the task view is kept alive for
     * 200, while gaps above 100 ms only update the timestamp.
     */
    private void onScrollChanged(int l, int t, int oldl, int oldt) {
        long currentTime = SystemClock.elapsedRealtime();
        long duration = currentTime - lastScrollTime;
        if (duration <= 100) {
            taskView.keepAlive(duration * 5);
        }
        lastScrollTime = currentTime;
    }

    /**
     * The first navigation only marks the task view as shown, and every later navigation resets
     * it.
     */
    private void onPageNavigating(WebView view, String url) {
        if (taskViewEnabled && taskView != null) {
            if (taskViewShown) {
                taskView.reset();
            }
            taskViewShown = true;
        }
    }


    /**
     * Copies the device's Android ID to the clipboard and shows a toast; returning true consumes
     * the long click.
     */
    private boolean onTitleLongClick(View v) {
        ClipboardManager clip = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        clip.setText(Machine.getAndroidId(this)); // 复制
        ToastUtils.showShort(StringDecoder.decode(""));
        return true;
    }

    private void showGuideBar() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.show(guideBar);
    }

    /**
     * Sends at most one report per load with the elapsed time, the current URL and whether the
     * load finished; a finish and an error in the same load produce only the first report.
     */
    private void reportPageLoad(WebView view, boolean completed) {
        if(!errorStatReported){
            errorStatReported = true;
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), System.currentTimeMillis() - pageStartTime);
            map.put(StringDecoder.decode(""), view.getUrl());
            map.put(StringDecoder.decode(""), completed);
            StatisticsManager.getInstance(getApplicationContext()).report(StringDecoder.decode(""), map);
        }
    }

    //关闭
    @Override
    public void close() {
        // Goes through finish, so the close listener is notified.
        finish();
    }

    //打开图片选择器
    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallBack) {
        // The callback is stored either way, but the picker opens only when the page URL contains
        // a fixed marker; otherwise this method delivers no answer to it.
        this.filePathCallback = filePathCallBack;
        if (url.contains(StringDecoder.decode(""))) {
            requestImagePicker();
        }
    }

    //显示奖励
    @Override
    public void showRewardView(AdModuleExcitationBean excitation) {
        // The ViewStub can be inflated only once, so the inflated view is cached and later calls
        // just replace its data.
        if (rewardFloatView == null) {
            ViewStub viewStub = findViewById(R.id.day_reward_container);
            rewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(excitation);
    }

    //显示退出界面奖励
    @Override
    public void showExitRewardView(AdModuleExcitationBean excitation) {
        // A null excitation is ignored and no dialog is shown.
        if (excitation != null) {
            new DayRewardExitTipDialog(this).show(excitation);
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public void updateTipStatus(int status) {
        // 1 adds the points tip to the current activity's content view, 3 adds a full-screen close
        // tip to the top activity that hides itself when tapped, 2 and 4 hide them, and any other
        // value hides both. Each add inflates a new view, and the field keeps only the latest one.
        switch (status){
            case 1:
                //底部积分提示头
                try {
                    View view = AppContextHolder.getCurrentActivity().findViewById(android.R.id.content);
                    if(view instanceof ViewGroup){
                        energyTip = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) view).addView(energyTip, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if(energyTip!=null) energyTip.setVisibility(View.GONE);
                break;
            case 3:
                try {
                    //设置出关闭按钮提示UI
                    View view = ActivityUtils.getTopActivity()
                            .findViewById(android.R.id.content);
                    if (view instanceof ViewGroup) {
                        energyCloseTip = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        energyCloseTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (energyCloseTip != null) energyCloseTip.setVisibility(View.GONE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) view).addView(energyCloseTip, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if(energyCloseTip!=null) energyCloseTip.setVisibility(View.GONE);
                break;
            default:
                //默认
                if(energyTip!=null) energyTip.setVisibility(View.GONE);
                if(energyCloseTip!=null) energyCloseTip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Successful picker and camera results are processed on a worker thread because decoding
        // and inserting the image can be slow.
        if (((requestCode==REQUEST_CAMERA_INPUT) || (requestCode==INTENT_OPEN_FILE_CHOOSER)) && resultCode == RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri uri = null;
                        String path = null;

                        if (requestCode == INTENT_OPEN_FILE_CHOOSER) {
                            //相册
                            if (data.getData() != null) {
                                // Gallery results are resolved from the returned content URI to a
                                // file path; a result with no data leaves the path null.
                                path = ImageFileUtils.getPathFromUri(getApplicationContext(), data.getData());
                            }
                        } else {
                            //拍照
                            File file = new File(Environment
                                    .getExternalStorageDirectory() + cameraFileName);
                            if (file.exists() & file.isFile()) {
                                path = file.getPath();
                            }
                        }

                        // 压缩图片
                        if (path != null) {
                            // The image is decoded scaled to at most 1280 by 1280, and the decoded
                            // bitmap is inserted into the media store, whose returned URI is what
                            // the page receives.
                            Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(path, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                                String pathName = MediaStore.Images.Media.insertImage(
                                        getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null);
                                uri = Uri.parse(pathName);
                            }
                        }

                        // The single-file callback takes precedence over the multi-file one, and
                        // the one that receives a URI is cleared; when no image could be produced,
                        // both get null.
                        if ((uploadMessage != null) || (filePathCallback != null)) {
                            if (uri == null) {
                                if (uploadMessage != null) {
                                    uploadMessage.onReceiveValue(null);
                                }

                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                }
                            } else {
                                if (uploadMessage != null) {
                                    uploadMessage.onReceiveValue(uri);
                                    uploadMessage = null;
                                } else {
                                    filePathCallback.onReceiveValue(new Uri[]{uri});
                                    filePathCallback = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

        } else if (resultCode == RESULT_CANCELED) {
            try {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: by the page when it asked for it, then by WebView
        // history when goBackInWebView is set, and only then by the activity.
        if (backPressEnabled && webView != null && pageLoaded && !loadFailed) {
            //交给网页处理返回
            JsBridgeHelper.evaluateJs(webView, StringDecoder.decode(""));
        } else if (goBackInWebView && webView.canGoBack()) {
            webView.goBack();
            updateCloseButton();
        } else {
            validateExtraString();
            super.onBackPressed();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        // Set by the page through the bridge; it takes effect on the next back press or back
        // button tap.
        backPressEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        // Controls whether onPause and onResume evaluate scripts in the page.
        resumeOnPause = enabled;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        EventBusUtil.register(this);
        if (fullScreen) {
            //全屏模式
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //设置沉浸式
        StatusBarUtil.setTranslate(this, !statusBarVisible);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        // In transparent mode the status bar spacer is removed so nothing opaque covers the top.
        if (transparentMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }

        helper = new PageLifecycleHelper(this);
        handler = new Handler(Looper.getMainLooper());

        initTimeoutRunnable();
        initHideProgressRunnable();

        initView();
        initTaskView();


        reloadPage();

        loadFloatAd();

        webCloseListener = ServiceManager.getInstance().getWebCloseListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            JsBridgeHelper.destroyWebView(webView);
            webView = null;
        }
        if (jsBridge != null) {
            jsBridge.destroy();
            jsBridge = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(hideProgressRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;

        if (helper != null) {
            helper.release();
            helper = null;
        }

        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (webCloseListener != null) {
            webCloseListener = null;
        }
        EventBusUtil.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            JsBridgeHelper.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (webCloseListener != null) {
            webCloseListener.onClose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumeOnPause) {
            JsBridgeHelper.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jsBridge != null) {
            JsBridgeHelper.updatePageState(0, jsBridge.getUniqueFlag());
        }

        if (resumeOnPause) {
            JsBridgeHelper.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 1) {
                if (reloadWhenLogin) {
                    reloadPage();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (userIdMatched && event != null && webView != null && event.getWhat() == 0) {
            WebMessage data = event.getData();
            LogUtils.logi(tag, StringDecoder.decode("") + data.getContent());
            JsBridgeHelper.evaluateJs(webView, JsBridgeHelper.buildJsCall(StringDecoder.decode(""),
                    data.getName(), data.getContent()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                String flag = "";
                if (jsBridge != null && event.getData() != null) {
                    flag = jsBridge.getUniqueFlag();
                    userIdMatched = flag.equals(event.getData());
                } else {
                    userIdMatched = true;
                }
                LogUtils.logi(tag, StringDecoder.decode("") + flag + StringDecoder.decode("") + userIdMatched);
            }
        }
    }

    /**
     * 初始化任务视图
     */
    public void initTaskView() {
        if (taskViewEnabled && !TaskStateHelper.isTaskFinished()) {
            if (taskView == null) {
                ViewStub viewStub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
                taskView = (WebTaskView) viewStub.inflate();
                initScrollAndClick();
            }
            taskView.setVisibility(View.VISIBLE);
            TaskProgressNotifier.setListener(progress -> onTaskProgressChanged(progress));
        }
    }

    //使用JS来文件上传
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // Only stores the single-file callback; onActivityResult answers it.
        uploadMessage = uploadFile;
    }

    /**
     * 请求打开图片选择器
     */
    protected void requestImagePicker() {
        // The permission is only checked, never requested; when it is missing, the pending
        // callbacks are answered with null so the page is not left waiting.
        if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            //打开相册
            openImagePicker();
        } else {
            clearFileCallbacks();
            ToastUtils.showShort(StringDecoder.decode(""));
        }
    }

    /**
     * The result returns to onActivityResult under INTENT_OPEN_FILE_CHOOSER.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
        startActivityForResult(intent, INTENT_OPEN_FILE_CHOOSER);
    }

    /**
     * Missing extras default to true for sending parameters, showing the action bar, the dark back
     * icon and a visible status bar, and to false, 0 or null for everything else.
     */
    protected void parseIntent(Intent intent) {
        transparentMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        sendPheadParams = intent.getBooleanExtra(StringDecoder.decode(""), true);
        injectParamsOnLoad = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showGuideBar = intent.getBooleanExtra(StringDecoder.decode(""), false);
        extraString = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        resumeOnPause = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showActionBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraParamsJson = intent.getStringExtra(StringDecoder.decode(""));
        goBackInWebView = intent.getBooleanExtra(StringDecoder.decode(""), false);
        extraData = intent.getStringExtra(StringDecoder.decode(""));
        injectJs = intent.getStringExtra(StringDecoder.decode(""));
        jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        titleColor = intent.getStringExtra(StringDecoder.decode(""));
        menuColor = intent.getStringExtra(StringDecoder.decode(""));
        darkBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        statusBarVisible = intent.getBooleanExtra(StringDecoder.decode(""), true);

        // A new path is created on every parse; without an extras bundle it keeps its default
        // fields.
        adPath = new SceneAdPath();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String activityEntry = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String activitySource = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            adPath.setActivityEntrance(activityEntry);
            adPath.setActivitySource(activitySource);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void hideGuideBar() {
        LogUtils.logi(tag, StringDecoder.decode(""));
        ViewUtils.hide(guideBar);
    }

    @Override
    public void reload() {
        reloadPage();
    }

    /**
     * Resets every per-load flag and the start time, re-arms the single 30-second timeout, then
     * loads. If the WebView or the bridge is missing nothing is loaded, but the page report is
     * still sent when there is a URL.
     */
    protected void reloadPage() {
        pageStartTime = System.currentTimeMillis();
        errorStatReported = false;
        loadStatReported = false;
        progressCompleted = false;
        progressTimedOut = false;
        if (webView != null && jsBridge != null) {

            pageLoaded = false;
            loadFailed = false;

            showLoadingPage();
            onRefreshComplete();
            hideErrorView();

            // The action bar is shown during loading unless full-screen mode is on; the completion
            // branch later applies the guide bar rule again.
            if (!fullScreen && showActionBar) {
                showActionBar();
            }

            if (handler != null && timeoutRunnable != null) {
                // Removing before posting keeps at most one pending timeout, so a reload restarts
                // the 30 seconds instead of adding a second timer.
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, loadTimeout);
            }

            //加载普通H5页面
            try {
                JSONObject jsonObject = new JSONObject();
                HashMap<String, String> headers = new HashMap<>();
                // Unlike link navigation, the initial URL always gets the device and environment
                // parameters when sendPheadParams is set, without any host check.
                if (sendPheadParams) {

                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pheadJson.put(StringDecoder.decode(""), AppContextHolder.getUniqueId().toString());
                    jsonObject.put(StringDecoder.decode(""), pheadJson);
                    headers.put(StringDecoder.decode(""), pheadJson.toString());
                    jsonObject.put(StringDecoder.decode(""), AppContextHolder.getExtraParams());
                    headers.put(StringDecoder.decode(""), AppContextHolder.getExtraParams().toString());
                    LogUtils.logw(null, StringDecoder.decode("") + headers.get(StringDecoder.decode("")));
                }

                if (extraParamsJson != null && !TextUtils.isEmpty(extraParamsJson)) {
                    JSONObject extraObj = new JSONObject(extraParamsJson);
                    Iterator iterator = extraObj.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        jsonObject.put(key, extraObj.get(key));
                    }
                }
                //如果需要把参数注入到url中，使用以下方式
                if (injectParamsOnLoad) {
                    JsBridgeHelper.postUrl(webView, url, jsonObject);
                } else {
                    String content = jsonObject.toString();
                    //如果需要把参数放到HTTP的Headers中
                    if (!TextUtils.isEmpty(content) && !content.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(url, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                    } else {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 上报页面
        if (url != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), url);
            StatisticsManager.getInstance(getApplicationContext()).report(StringDecoder.decode(""), map);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

}
