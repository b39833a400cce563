/*
 * A RelativeLayout that hosts a pull-to-refresh web view along with a loading page, an error view,
 * ad containers and reward views, and runs page loads through them. After inflation,
 * onFinishInflate registers with EventBus, finds the child views, sets up the WebView clients, and
 * creates a main-thread handler and a timeout task. Callers then call initWebViewInterface and
 * then loadWebUrl or postWebUrl. loadUrl shows the loading page, arms a 30-second timeout and
 * loads the stored URL by POST or GET with extra data. The chrome client's progress callback at
 * 100 then picks the content or error view from the shared mHasError and mIsTimeout flags.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessage;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserWebChromeClient.FileChooserCallback {
   /**
    * Passed to JsBridgeHelper.setupWebView when the web view is configured.
    */
   protected boolean DEBUG = AppContextHolder.isDebug();
   protected final String TAG = this.getClass().getSimpleName();
   protected Handler mHandler;
   protected ObservableWebView mContentWebView;
   protected CommonPageLoading mPageLoading;
   protected CommonErrorView mNodataView;
   protected CommonPullToRefreshWebView mPullToRefreshWebView;
   /**
    * Set by a main-frame load error, by lost network while progress is below 100, or by the
    * timeout. Read at progress 100 to show the error view, and by reFreshData to choose a full
    * reload.
    */
   protected boolean mHasError;
   /**
    * Set only by the timeout task. The next progress-100 callback clears it and returns without
    * changing the views, so a late finish does not hide the error view.
    */
   protected boolean mIsTimeout;
   /**
    * Both constructors set this to 30000 ms; loadUrl posts the timeout with the same literal
    * value.
    */
   protected final long LOAD_TIME_OUT;
   private WebLoadListener mWebLoadListener;
   protected boolean mLoadSuccess;
   protected String mUrl;
   protected SceneSdkBaseWebInterface mWebAppInterface;
   protected Runnable mTimeoutRunnable;
   protected boolean mWithHead;
   /**
    * A JSON object string. Its top-level keys are merged into the request JSON on each same-host
    * load. If it fails to parse, the catch below drops the whole load.
    */
   private String mPostData;
   /**
    * True by default. loadWebUrl clears it and postWebUrl sets it; it chooses POST or GET in
    * loadUrl and for same-host links.
    */
   private boolean mUsePost;
   /**
    * Makes the progress-100 handling run once per load. It is reset on page start, in loadUrl and
    * on each intercepted navigation.
    */
   private boolean mHadHandleFinishRender;
   private RefreshProxyListener mOnRefreshProxyListener;
   protected boolean whenLoginReloadPage;
   protected boolean callbackWhenResumAndPause;
   /**
    * Looked up lazily by getNativeAdGroup and then cached.
    */
   ViewGroup mNativeAdGroup;
   private LoadListener mILoadListener;
   private ObservableWebView.OnScrollChangedCallback mOnScrollChangedCallback;
   private DayRewardFloatView mDayRewardFloatView;
   private FileChooserWebChromeClient.FileChooserCallback mOpenFileChooserCallBack;
   /**
    * Limits the response statistic to one per load. It is cleared wherever a new load begins.
    */
   private boolean mHadUploadResponse;
   /**
    * Start of the current load in epoch milliseconds. Both statistics report the time elapsed
    * since this value.
    */
   private long mStartLoadTime;
   /**
    * Limits uploadFinishEvent to one report per load. Whichever of page finish or an error
    * callback comes first decides the success value.
    */
   private boolean mHadUploadFinishEvent;
   private SceneAdPath mAdPath;
   /**
    * Whether WebMessageEvents are passed into the page. onWebNotifyEvent switches it.
    */
   private boolean mOnNotify;
   private ViewGroup mFlAdContainer;
   /**
    * When true, onBackPress hands the back key to page script and reports it as handled.
    */
   private boolean takeOverBackPressed;

   /**
    * Sets only flag defaults. Child views, the handler and the timeout task are created in
    * onFinishInflate, so the view must be inflated from a layout that holds the expected ids.
    */
   public SceneSdkWebView(Context context) {
      super(context);
      this.mHasError = false;
      this.mIsTimeout = false;
      this.LOAD_TIME_OUT = 30000L;
      this.mLoadSuccess = false;
      this.mWithHead = true;
      this.mUsePost = true;
      this.mHadHandleFinishRender = false;
      this.callbackWhenResumAndPause = true;
      this.mHadUploadResponse = false;
      this.mHadUploadFinishEvent = false;
      this.mAdPath = null;
      this.mOnNotify = true;
   }

   /**
    * Constructor used by layout inflation; it sets the same defaults as the one above.
    */
   public SceneSdkWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mHasError = false;
      this.mIsTimeout = false;
      this.LOAD_TIME_OUT = 30000L;
      this.mLoadSuccess = false;
      this.mWithHead = true;
      this.mUsePost = true;
      this.mHadHandleFinishRender = false;
      this.callbackWhenResumAndPause = true;
      this.mHadUploadResponse = false;
      this.mHadUploadFinishEvent = false;
      this.mAdPath = null;
      this.mOnNotify = true;
   }

   /**
    * Creates the main-looper handler and the timeout task. Until both exist, loadUrl skips arming
    * the timeout, because it checks each for null.
    */
   private void initData() {
      this.initHandler();
      this.initTimeoutRunable();
   }

   private void initHandler() {
      this.mHandler = new Handler(Looper.getMainLooper());
   }

   /**
    * Reports one finish statistic per load: elapsed time, current URL and the success flag. For
    * example, a load started at 1000 ms that finishes at 3500 ms reports 2500. Later callbacks in
    * the same load are ignored until the flag is reset.
    */
   private void uploadFinishEvent(WebView webView, boolean success) {
      if (!this.mHadUploadFinishEvent) {
         this.mHadUploadFinishEvent = true;
         Map<String, Object> params = new HashMap<>();
         long duration = System.currentTimeMillis() - this.mStartLoadTime;
         params.put(StringDecoder.decode(""), duration);
         params.put(StringDecoder.decode(""), webView.getUrl());
         params.put(StringDecoder.decode(""), success);
         StatisticsManager.getInstance(this.getContext()).trackEvent(StringDecoder.decode(""), params);
      }
   }

   public void addJavascriptInterface(Object object) {
      this.mContentWebView.addJavascriptInterface(object);
   }

   public boolean canGoBack() {
      return this.mContentWebView != null && this.mContentWebView.canGoBack();
   }

   /**
    * Finishes the host only when the context is an Activity; otherwise nothing happens.
    */
   @Override
   public void close() {
      Activity activity = this.getActivity();
      if (activity != null) {
         activity.finish();
      }

   }

   /**
    * Releases views, the script interface and listeners. Removing all handler messages keeps a
    * pending timeout from running on released views. With mHandler null, later loadUrl calls no
    * longer arm a timeout.
    */
   public void destroy() {
      if (this.mPullToRefreshWebView != null) {
         this.mPullToRefreshWebView.finishRefresh();
         this.mPullToRefreshWebView.clearAnimation();
         this.mPullToRefreshWebView = null;
      }

      if (this.mContentWebView != null) {
         JsBridgeHelper.destroyWebView(this.mContentWebView);
         this.mContentWebView = null;
      }

      if (this.mWebAppInterface != null) {
         this.mWebAppInterface.destroy();
         this.mWebAppInterface = null;
      }

      if (this.mPageLoading != null) {
         this.mPageLoading.clearAnimation();
         this.mPageLoading = null;
      }

      if (this.mNodataView != null) {
         this.mNodataView.setRefrshBtClickListner((OnClickListener) null);
         this.mNodataView = null;
      }

      if (this.mWebLoadListener != null) {
         this.mWebLoadListener = null;
      }

      this.setLoadListener((LoadListener) null);
      this.setFileChooserCallBack((FileChooserWebChromeClient.FileChooserCallback) null);
      if (this.mHandler != null) {
         this.mHandler.removeCallbacksAndMessages((Object) null);
         this.mHandler = null;
      }

      this.mTimeoutRunnable = null;
      EventBusUtil.unregister(this);
   }

   /**
    * Read by onBackPress.
    */
   @Override
   public void enableOnBackPressed(boolean takeOverBackPressed) {
      this.takeOverBackPressed = takeOverBackPressed;
   }

   /**
    * Gates the script calls made in onPause and onResume.
    */
   @Override
   public void enableOnResumeOnPause(boolean callbackWhenResumAndPause) {
      this.callbackWhenResumAndPause = callbackWhenResumAndPause;
   }

   /**
    * Does nothing before inflation, when the refresh container does not yet exist.
    */
   @Override
   public void enablePullToRefresh(boolean enable) {
      if (this.mPullToRefreshWebView != null) {
         this.mPullToRefreshWebView.setEnableRefresh(enable);
      }

   }

   /**
    * Read by handleUserIdChangeEvent to decide whether a login reloads the page.
    */
   @Override
   public void enableReloadWhenLogin(boolean whenLoginReloadPage) {
      this.whenLoginReloadPage = whenLoginReloadPage;
   }

   /**
    * Returns null for any context that is not itself an Activity. close, the download dialog and
    * the exit reward dialog use this result.
    */
   @Override
   public Activity getActivity() {
      Context context = this.getContext();
      return context instanceof Activity ? (Activity)context : null;
   }

   @Override
   public ViewGroup getBannerContainer() {
      return this.mFlAdContainer;
   }

   public String getFirstUrl() {
      return this.mUrl;
   }

   /**
    * The first call finds the group by id; later calls return the cached view.
    */
   @Override
   public ViewGroup getNativeAdGroup() {
      if (this.mNativeAdGroup == null) {
         this.mNativeAdGroup = (ViewGroup)this.findViewById(R.id.native_ad_group);
      }

      return this.mNativeAdGroup;
   }

   protected JSONObject getPostData() {
      return null;
   }

   public WebView getWebView() {
      return this.mContentWebView;
   }

   public void goBack() {
      if (this.mContentWebView != null) {
         this.mContentWebView.goBack();
      }

   }

   /**
    * Runs on the main thread. It reloads only for an event whose what is 1, and only when login
    * reload is on. The full loadUrl sends fresh device data with the request.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void handleUserIdChangeEvent(UserIdChangeEvent event) {
      if (event != null && this.mContentWebView != null && event.getWhat() == 1 && this.whenLoginReloadPage) {
         this.loadUrl();
      }

   }

   /**
    * Left empty here; only the loading page is toggled.
    */
   @Override
   public void hideLoadingDialog() {
   }

   @Override
   public void hideLoadingPage() {
      ViewUtils.hide(this.mPageLoading);
   }

   protected void hideContentView() {
      ViewUtils.hide(this.mContentWebView);
   }

   protected void hideNoDataView() {
      ViewUtils.hide(this.mNodataView);
   }

   protected void hideRefreshWebView() {
      ViewUtils.hide(this.mPullToRefreshWebView);
   }

   /**
    * Posted 30 s after loadUrl unless the progress-100 handling removes it first. It sets
    * mHasError so that pull-to-refresh or the retry button does a full reload. It sets mIsTimeout
    * so that a late finish does not switch back to the content view.
    */
   protected void initTimeoutRunable() {
      this.mTimeoutRunnable = new Runnable() {
         @Override
         public void run() {
            SceneSdkWebView.this.mIsTimeout = true;
            SceneSdkWebView.this.mHasError = true;
            if (SceneSdkWebView.this.mPullToRefreshWebView != null) {
               SceneSdkWebView.this.mPullToRefreshWebView.finishRefresh();
            }

            SceneSdkWebView.this.hideContentView();
            SceneSdkWebView.this.hideLoadingPage();
            SceneSdkWebView.this.showNoDataView();
         }
      };
   }

   /**
    * The error view, loading page and refresh container must be found before initWebView, which
    * takes the web view from the container. Load-more and pull-to-refresh start disabled. The
    * error view's retry button runs a full loadUrl.
    */
   protected void initView() {
      this.mNodataView = this.findViewById(R.id.no_data_view);
      this.mNodataView.setRefrshBtClickListner(new OnClickListener() {
         @Override
         public void onClick(View v) {
            SceneSdkWebView.this.loadUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
         }
      });
      this.mPageLoading = this.findViewById(R.id.page_loading);
      this.mPullToRefreshWebView = (CommonPullToRefreshWebView)this.findViewById(R.id.share_order_webView);
      this.mPullToRefreshWebView.setEnableLoadMore(false);
      this.enablePullToRefresh(false);
      this.mFlAdContainer = (ViewGroup)this.findViewById(R.id.fl_ad_container);
      this.initWebView();
   }

   protected void initWebView() {
      this.mContentWebView = (ObservableWebView)this.mPullToRefreshWebView.getRefreshableView();
      // A value of 2 is View.OVER_SCROLL_NEVER.
      this.mContentWebView.setOverScrollMode(2);
      JsBridgeHelper.setupWebView(this.getContext(), this.mContentWebView, this.DEBUG);
      // The progress callback decides what is shown once loading reaches 100. The title is
      // forwarded to the custom listener.
      this.mContentWebView.setWebChromeClient(new FileChooserWebChromeClient(this) {
         @Override
         public void onProgressChanged(WebView webView, int newProgress) {
            // Three cases are traced here. In a normal finish, mHasError is false, so the content
            // is shown and the timeout is cancelled. After a main-frame error, the error view is
            // shown and the flag is cleared for the next load. After a timeout, onLoaded and
            // refresh completion still run. The first 100 only clears mIsTimeout, so a later 100
            // in the same load is handled normally.
            if (!SceneSdkWebView.this.mHadHandleFinishRender && newProgress >= 100) {
               if (SceneSdkWebView.this.mILoadListener != null) {
                  SceneSdkWebView.this.mILoadListener.onLoaded();
               }

               SceneSdkWebView.this.onRefreshComplete();
               if (SceneSdkWebView.this.mIsTimeout) {
                  SceneSdkWebView.this.mIsTimeout = false;
                  return;
               }

               SceneSdkWebView.this.mHadHandleFinishRender = true;
               if (SceneSdkWebView.this.mHasError) {
                  SceneSdkWebView.this.showNoDataView();
                  SceneSdkWebView.this.hideLoadingPage();
                  SceneSdkWebView.this.hideContentView();
                  SceneSdkWebView.this.hideRefreshWebView();
                  SceneSdkWebView.this.mHasError = false;
               } else {
                  SceneSdkWebView.this.mLoadSuccess = true;
                  SceneSdkWebView.this.hideLoadingPage();
                  SceneSdkWebView.this.hideNoDataView();
                  SceneSdkWebView.this.showContentView();
                  SceneSdkWebView.this.showRefreshWebView();
               }

               // Cancels the pending timeout once the result is shown, so it cannot replace the
               // shown result with the error view.
               if (SceneSdkWebView.this.mHandler != null && SceneSdkWebView.this.mTimeoutRunnable != null) {
                  SceneSdkWebView.this.mHandler.removeCallbacks(SceneSdkWebView.this.mTimeoutRunnable);
               }

               if (SceneSdkWebView.this.mWebLoadListener != null) {
                  SceneSdkWebView.this.mWebLoadListener.onComplete();
               }

               // Sends one response statistic per load, with the elapsed time and current URL.
               if (!SceneSdkWebView.this.mHadUploadResponse) {
                  Map<String, Object> params = new HashMap<>();
                  long duration = System.currentTimeMillis() - SceneSdkWebView.this.mStartLoadTime;
                  params.put(StringDecoder.decode(""), duration);
                  params.put(StringDecoder.decode(""), webView.getUrl());
                  StatisticsManager.getInstance(SceneSdkWebView.this.getContext()).trackEvent(StringDecoder.decode(""), params);
                  SceneSdkWebView.this.mHadUploadResponse = true;
               }
            } else if (!Machine.isNetworkOK(SceneSdkWebView.this.getContext())) {
               SceneSdkWebView.this.mHasError = true;
            }

            // Runs for every progress value except a progress-100 callback consumed by a timeout,
            // which returns early.
            if (SceneSdkWebView.this.mWebLoadListener != null) {
               SceneSdkWebView.this.mWebLoadListener.onProgressChanged(newProgress);
            }

         }

         @Override
         public void onReceivedTitle(WebView webView, String title) {
            if (SceneSdkWebView.this.mWebLoadListener != null) {
               SceneSdkWebView.this.mWebLoadListener.onReceivedTitle(title);
            }
         }
      });
      this.mContentWebView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            SceneSdkWebView.this.uploadFinishEvent(view, true);
         }

         @Override
         public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            SceneSdkWebView.this.mHasError = false;
            SceneSdkWebView.this.mLoadSuccess = false;
            SceneSdkWebView.this.mHadHandleFinishRender = false;
            LogUtils.logi(SceneSdkWebView.this.TAG, StringDecoder.decode(""));
         }

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT < 23) {
               SceneSdkWebView.this.mHasError = true;
               LogUtils.logi(SceneSdkWebView.this.TAG, StringDecoder.decode(""));
            }

            SceneSdkWebView.this.uploadFinishEvent(view, false);
         }

         @Override
         public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (JsBridgeHelper.interceptUrl(SceneSdkWebView.this.getContext(), url)) {
               return true;
            } else {
               SceneSdkWebView.this.mLoadSuccess = false;
               SceneSdkWebView.this.mHasError = false;

               try {
                  JSONObject postJson = new JSONObject();
                  HashMap<String, String> headers = new HashMap<>();
                  // the device header, extra params, ad path and post data go only to the page's own host
                  boolean sameHost = TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(SceneSdkWebView.this.mUrl).getHost());
                  if (sameHost && SceneSdkWebView.this.mAdPath != null) {
                     JSONObject pathObject = new JSONObject();
                     pathObject.put(StringDecoder.decode(""), SceneSdkWebView.this.mAdPath.getActivityEntrance());
                     pathObject.put(StringDecoder.decode(""), SceneSdkWebView.this.mAdPath.getActivitySource());
                     postJson.put(StringDecoder.decode(""), pathObject);
                     headers.put(StringDecoder.decode(""), pathObject.toString());
                  }

                  if (sameHost && SceneSdkWebView.this.mWithHead) {
                     JSONObject pheadJson = NetSeverUtils.getPheadJson(SceneSdkWebView.this.getContext());
                     postJson.put(StringDecoder.decode(""), pheadJson);
                     headers.put(StringDecoder.decode(""), pheadJson.toString());
                     postJson.put(StringDecoder.decode(""), AppContextHolder.getExtraParams());
                     headers.put(StringDecoder.decode(""), AppContextHolder.getExtraParams().toString());
                  }

                  // put replaces existing keys, so a key in mPostData overrides a same-named key
                  // added above.
                  if (sameHost && SceneSdkWebView.this.mPostData != null && !TextUtils.isEmpty(SceneSdkWebView.this.mPostData)) {
                     JSONObject json = new JSONObject(SceneSdkWebView.this.mPostData);
                     Iterator<String> keys = json.keys();

                     while(keys.hasNext()) {
                        String key = keys.next();
                        postJson.put(key, json.get(key));
                     }
                  }

                  // Cross-host links never take the POST path. Their JSON stays empty, and they
                  // reach the header-less branch.
                  if (sameHost && SceneSdkWebView.this.mUsePost) {
                     JsBridgeHelper.postUrl(view, url, postJson);
                  } else {
                     String jsonString = postJson.toString();
                     if (!TextUtils.isEmpty(jsonString) && !jsonString.equals(StringDecoder.decode(""))) {
                        // Headers are sent only when the JSON text passes the check above. Each
                        // load is also passed to the analytics helper with the same arguments.
                        view.loadUrl(url, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url, headers);
                     } else {
                        view.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(view, url);
                     }
                  }
               } catch (Exception e) {
               }
               // Resets the per-load flags and start time so this navigation reports its own
               // statistics. No timeout is armed here, unlike in loadUrl.
               SceneSdkWebView.this.mHadUploadResponse = false;
               SceneSdkWebView.this.mHadUploadFinishEvent = false;
               SceneSdkWebView.this.mHadHandleFinishRender = false;
               SceneSdkWebView.this.mStartLoadTime = System.currentTimeMillis();
               if (SceneSdkWebView.this.mWebLoadListener != null) {
                  SceneSdkWebView.this.mWebLoadListener.onUrlLoading(url);
               }

               return true;
            }
         }

         @Override
         @TargetApi(23)
         public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            if (request.isForMainFrame()) {
               SceneSdkWebView.this.mHasError = true;
               LogUtils.logi(SceneSdkWebView.this.TAG, StringDecoder.decode(""));
            }

            SceneSdkWebView.this.uploadFinishEvent(webView, false);
         }
      });
      // Asks the user to confirm, showing the host and the derived file name, before passing the
      // download to the web interface.
      this.mContentWebView.setDownloadListener(new DownloadListener() {
         @Override
         public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            final CommonConfirmDialog dialog = new CommonConfirmDialog(SceneSdkWebView.this.getActivity());
            // Derive a file name from the URL, else from the content disposition
            String fileName = "";
            if (url != null) {
               // Takes the first non-empty piece of the split URL that holds the marker, cut just
               // after the marker ends.
               for (String part : url.split(StringDecoder.decode(""))) {
                  if (!TextUtils.isEmpty(part) && part.contains(StringDecoder.decode(""))) {
                     fileName = part.substring(0, part.indexOf(StringDecoder.decode("")) + StringDecoder.decode("").length());
                     break;
                  }
               }
            }

            if (TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(contentDisposition)) {
               int index = contentDisposition.indexOf(StringDecoder.decode(""));
               if (index >= 0) {
                  index += 9;
                  fileName = contentDisposition.substring(index);
               }
            }

            try {
               // If decoding fails, the raw name is kept.
               fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
            } catch (Exception e) {
            }

            // When the URL is null, the host shown is empty.
            String host = url != null ? Uri.parse(url).getHost() : "";
            dialog.setTitleText(StringDecoder.decode(""));
            // The file-name fragment is added only when a name was found; otherwise an empty
            // string fills that slot.
            dialog.setContentText(String.format(StringDecoder.decode(""), host,
                  !TextUtils.isEmpty(fileName)
                  ? StringDecoder.decode("") + fileName + StringDecoder.decode("") : ""));
            dialog.setConfirmText(StringDecoder.decode(""));
            dialog.setCancelText(StringDecoder.decode(""));
            // A final copy so the listener below can capture it.
            final String downloadName = fileName;
            dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
               @Override
               public void onConfirm() {
                  try {
                     // Any exception from the download call is dropped, and the dialog still
                     // closes.
                     SceneSdkWebView.this.mWebAppInterface.downloadFile(downloadName, url);
                  } catch (Exception e) {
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
      // Applies a scroll callback that was set before the web view existed.
      this.mContentWebView.setOnScrollChangedCallback(this.mOnScrollChangedCallback);
      // Pull-to-refresh goes to reFreshData: a full reload after an error, otherwise a page
      // script.
      this.mPullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            if (SceneSdkWebView.this.mContentWebView != null) {
               SceneSdkWebView.this.reFreshData();
            }

         }
      });
   }

   /**
    * Uses this view as the container the script interface reports to.
    */
   public void initWebViewInterface() {
      this.initWebViewInterface((IBaseWebViewContainer)null);
   }

   /**
    * Does nothing before the web view exists. It must run before loadUrl, which loads nothing
    * while mWebAppInterface is null.
    */
   public void initWebViewInterface(IBaseWebViewContainer container) {
      if (this.mContentWebView != null) {
         if (container == null) {
            this.mWebAppInterface = new SceneSdkBaseWebInterface(this.getContext(), this.mContentWebView, this);
         } else {
            this.mWebAppInterface = new SceneSdkBaseWebInterface(this.getContext(), this.mContentWebView, container);
         }

         this.mContentWebView.setJavascriptInterface(this.mWebAppInterface);
      }
   }

   /**
    * Clears the per-load flags, shows the loading page, arms the timeout and loads mUrl. The URL
    * statistic is sent whenever mUrl is non-null, even if the web view or interface is missing and
    * nothing loads.
    */
   protected void loadUrl() {
      this.mHadUploadResponse = false;
      this.mHadUploadFinishEvent = false;
      this.mHadHandleFinishRender = false;
      this.mStartLoadTime = System.currentTimeMillis();
      if (this.mContentWebView != null && this.mWebAppInterface != null) {
         this.mLoadSuccess = false;
         this.mHasError = false;
         this.showLoadingPage();
         this.onRefreshComplete();
         this.hideNoDataView();
         this.hideContentView();
         // Removing before posting keeps only one pending timeout, counted from the latest load.
         if (this.mHandler != null && this.mTimeoutRunnable != null) {
            this.mHandler.removeCallbacks(this.mTimeoutRunnable);
            this.mHandler.postDelayed(this.mTimeoutRunnable, 30000L);
         }

         try {
            JSONObject postJson = new JSONObject();
            HashMap<String, String> headers = new HashMap<>();
            // Unlike the link path, there is no host check here. The extras always go with the
            // page's own URL.
            if (this.mAdPath != null) {
               JSONObject pathObject = new JSONObject();
               pathObject.put(StringDecoder.decode(""), this.mAdPath.getActivityEntrance());
               pathObject.put(StringDecoder.decode(""), this.mAdPath.getActivitySource());
               postJson.put(StringDecoder.decode(""), pathObject);
               headers.put(StringDecoder.decode(""), pathObject.toString());
            }

            if (this.mWithHead) {
               JSONObject pHead = NetSeverUtils.getPheadJson(this.getContext());
               postJson.put(StringDecoder.decode(""), pHead);
               headers.put(StringDecoder.decode(""), pHead.toString());
               postJson.put(StringDecoder.decode(""), AppContextHolder.getExtraParams());
               headers.put(StringDecoder.decode(""), AppContextHolder.getExtraParams().toString());
            }

            // Keys from mPostData override same-named keys added above.
            if (this.mPostData != null && !TextUtils.isEmpty(this.mPostData)) {
               JSONObject json = new JSONObject(this.mPostData);
               Iterator<String> keys = json.keys();

               while(keys.hasNext()) {
                  String key = keys.next();
                  postJson.put(key, json.get(key));
               }
            }

            // POST sends the JSON as the body through JsBridgeHelper. GET sends the collected
            // headers, or none when the JSON text fails the check.
            if (this.mUsePost) {
               JsBridgeHelper.postUrl(this.mContentWebView, this.mUrl, postJson);
            } else {
               String jsonString = postJson.toString();
               if (!TextUtils.isEmpty(jsonString) && !jsonString.equals(StringDecoder.decode(""))) {
                  this.mContentWebView.loadUrl(this.mUrl, headers);
                  SensorsDataAutoTrackHelper.loadUrl2(this.mContentWebView, this.mUrl, headers);
               } else {
                  this.mContentWebView.loadUrl(this.mUrl);
                  SensorsDataAutoTrackHelper.loadUrl2(this.mContentWebView, this.mUrl);
               }
            }
         } catch (Exception e) {
         }
      }

      if (this.mUrl != null) {
         Map<String, Object> params = new HashMap<>();
         params.put(StringDecoder.decode(""), this.mUrl);
         StatisticsManager.getInstance(this.getContext()).trackEvent(StringDecoder.decode(""), params);
      }

   }

   /**
    * Switches to GET. An mPostData left by an earlier postWebUrl is kept, but in GET mode it only
    * enters the JSON used for the header check, not the headers.
    */
   public void loadWebUrl(String url, boolean withHead) {
      this.mUsePost = false;
      this.mUrl = url;
      this.mWithHead = withHead;
      this.loadUrl();
   }

   /**
    * Returns whether the page took the back key, so the caller handles it only when this returns
    * false.
    */
   public boolean onBackPress() {
      if (this.takeOverBackPressed) {
         JsBridgeHelper.evaluateJs(this.mContentWebView, StringDecoder.decode(""));
      }

      return this.takeOverBackPressed;
   }

   /**
    * Registers before initView and initData, so events can arrive as soon as the view is inflated.
    */
   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      EventBusUtil.register(this);
      this.initView();
      this.initData();
   }

   /**
    * Tells the page it was paused, only when resume and pause callbacks are enabled.
    */
   public void onPause() {
      if (this.callbackWhenResumAndPause) {
         JsBridgeHelper.evaluateJs(this.mContentWebView, StringDecoder.decode(""));
      }

   }

   @Override
   public void onRefreshComplete() {
      if (this.mPullToRefreshWebView != null) {
         this.mPullToRefreshWebView.finishRefresh();
      }

      if (this.mOnRefreshProxyListener != null) {
         this.mOnRefreshProxyListener.onComplete();
      }

   }

   /**
    * Reports state 0 for this view's unique flag before the optional page script runs.
    */
   public void onResume() {
      if (this.mWebAppInterface != null) {
         JsBridgeHelper.updatePageState(0, this.mWebAppInterface.getUniqueFlag());
      }

      if (this.callbackWhenResumAndPause) {
         JsBridgeHelper.evaluateJs(this.mContentWebView, StringDecoder.decode(""));
      }

   }

   /**
    * Passes a message into the page as a script call built from its name and content. This happens
    * only while mOnNotify is on and only for events whose what is 0.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onWebMessageEvent(WebMessageEvent event) {
      if (this.mOnNotify && event != null && this.mContentWebView != null && event.getWhat() == 0) {
         WebMessage message = event.getData();
         LogUtils.logi(this.TAG, StringDecoder.decode("") + message.getContent());
         JsBridgeHelper.evaluateJs(this.mContentWebView, JsBridgeHelper.buildJsCall(StringDecoder.decode(""), message.getName(), message.getContent()));
      }

   }

   /**
    * Compares the event data with this view's unique flag. Suppose two views A and B, and the data
    * equals A's flag: A keeps receiving messages and B mutes them. With no interface or no data,
    * forwarding is turned back on.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onWebNotifyEvent(WebNotifyEvent event) {
      if (event != null && this.mContentWebView != null && event.getWhat() == 0) {
         String uniqueFlag;
         if (this.mWebAppInterface != null && event.getData() != null) {
            uniqueFlag = this.mWebAppInterface.getUniqueFlag();
            this.mOnNotify = uniqueFlag.equals(event.getData());
         } else {
            uniqueFlag = "";
            this.mOnNotify = true;
         }

         LogUtils.logi(this.TAG, StringDecoder.decode("") + uniqueFlag + StringDecoder.decode("") + this.mOnNotify);
      }

   }

   /**
    * Passes the request to the callback set by setFileChooserCallBack; nothing happens when none
    * is set.
    */
   @Override
   public void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType) {
      if (this.mOpenFileChooserCallBack != null) {
         this.mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
      }

   }

   /**
    * Switches to POST with the given body data and loads at once.
    */
   public void postWebUrl(String url, String postData, boolean withHead) {
      this.mUrl = url;
      this.mUsePost = true;
      this.mWithHead = withHead;
      this.mPostData = postData;
      this.loadUrl();
   }

   /**
    * Starts the refresh animation, which calls the refresh listener and so reFreshData.
    */
   @Override
   public void pullToRefresh() {
      if (this.mPullToRefreshWebView != null) {
         this.mPullToRefreshWebView.autoRefresh();
      }

   }

   /**
    * After an error, reloads fully with the loading page and timeout. Otherwise it runs a script
    * and leaves the refresh to the page.
    */
   public void reFreshData() {
      if (this.mContentWebView != null) {
         if (this.mHasError) {
            this.loadUrl();
         } else {
            JsBridgeHelper.evaluateJs(this.mContentWebView, StringDecoder.decode(""));
         }
      }

   }

   /**
    * Plain WebView reload: no loading page, no timeout, no per-load resets and no extra headers,
    * unlike reload.
    */
   public void reLoadUrl() {
      if (this.mContentWebView != null) {
         this.mContentWebView.reload();
      }

   }

   /**
    * Full reload through loadUrl, with the same body data, headers and timeout as the first load.
    */
   @Override
   public void reload() {
      this.loadUrl();
   }

   @Override
   public void setActionButtons(String buttons) {
   }

   /**
    * Takes effect on the next load or same-host link, which add its entrance and source.
    */
   public void setAdPath(SceneAdPath adPath) {
      this.mAdPath = adPath;
   }

   public void setCusWebLoadListener(WebLoadListener webLoadListener) {
      this.mWebLoadListener = webLoadListener;
   }

   public void setFileChooserCallBack(FileChooserWebChromeClient.FileChooserCallback callback) {
      this.mOpenFileChooserCallBack = callback;
   }

   public void setLoadListener(LoadListener loadListener) {
      this.mILoadListener = loadListener;
   }

   public void setOnRefreshProxyListener(RefreshProxyListener listener) {
      this.mOnRefreshProxyListener = listener;
   }

   /**
    * Stored so initWebView can apply it if the web view does not exist yet.
    */
   public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback callback) {
      this.mOnScrollChangedCallback = callback;
      if (this.mContentWebView != null) {
         this.mContentWebView.setOnScrollChangedCallback(this.mOnScrollChangedCallback);
      }

   }

   protected void showContentView() {
      ViewUtils.show(this.mContentWebView);
   }

   /**
    * A null bean shows nothing.
    */
   @Override
   public void showExitRewardView(AdModuleExcitationBean bean) {
      if (bean != null) {
         (new DayRewardExitTipDialog(this.getActivity())).show(bean);
      }

   }

   @Override
   public void showFileChooserCallBack(ValueCallback<Uri[]> valueCallback) {
      if (this.mOpenFileChooserCallBack != null) {
         this.mOpenFileChooserCallBack.showFileChooserCallBack(valueCallback);
      }

   }

   @Override
   public void showLoadingDialog() {
   }

   @Override
   public void showLoadingPage() {
      ViewUtils.show(this.mPageLoading);
   }

   protected void showNoDataView() {
      ViewUtils.show(this.mNodataView);
   }

   protected void showRefreshWebView() {
      ViewUtils.show(this.mPullToRefreshWebView);
   }

   /**
    * The ViewStub is inflated only once, and then replaced by the view it inflates. The cached
    * view is reused on later calls and given new data each time.
    */
   @Override
   public void showRewardView(AdModuleExcitationBean bean) {
      if (this.mDayRewardFloatView == null) {
         ViewStub stub = (ViewStub)this.findViewById(R.id.day_reward_container);
         this.mDayRewardFloatView = (DayRewardFloatView) stub.inflate();
      }

      this.mDayRewardFloatView.setAuto(false);
      this.mDayRewardFloatView.setData(bean);
   }

   @Override
   public void updateTipStatus(int status) {
   }

   /**
    * Called when progress first reaches 100 in a load, including after a timeout.
    */
   public interface LoadListener {
      void onLoaded();
   }

   /**
    * Called from onRefreshComplete each time a refresh or load ends.
    */
   public interface RefreshProxyListener {
      void onComplete();
   }
}
