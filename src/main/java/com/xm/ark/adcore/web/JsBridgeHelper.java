/*
 * Static helpers for the SDK's WebView pages: settings, handing non-web schemes to the system,
 * POSTing JSON bodies, running scripts on the main thread, building function-call scripts,
 * broadcasting page state over EventBus, and teardown. buildJsCall produces a javascript:-prefixed
 * string, which evaluateJs strips again before evaluating.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.WebNotifyEvent;

/**
 * SDK 网页容器的公共操作：网页设置、非网页协议跳转、带参数加载、执行 JS、释放
 */
public final class JsBridgeHelper {

    private static final String JS_PREFIX = "javascript:";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JsBridgeHelper() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom stops the system font size from rescaling page text.
        settings.setTextZoom(100);
        // Compatibility mode lets a secure page load some insecure content rather than blocking
        // all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This setting is static and process-wide, so it affects every WebView, not just this one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 非网页协议（应用深链、电话等）交给系统打开
     *
     * @return 已处理时为真
     */
    public static boolean interceptUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // Web-renderable schemes and scheme-less strings return false so the WebView loads them
        // itself; anything else, such as tel: or an app deep link, goes to an ACTION_VIEW intent.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("file")
                || scheme.equalsIgnoreCase("javascript") || scheme.equalsIgnoreCase("data")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        // Returns true even when no app handles the intent, so the WebView still skips the url.
        return true;
    }

    /**
     * 以 POST 方式加载网址，参数为请求体
     */
    public static void postUrl(WebView webView, String url, JSONObject params) {
        if (webView == null || url == null) {
            return;
        }
        byte[] body = params != null ? params.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        webView.postUrl(url, body);
    }

    /**
     * 在主线程执行 JS（可带 javascript: 前缀）
     */
    public static void evaluateJs(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        // Strips a javascript: prefix because evaluateJavascript takes bare script; for example,
        // javascript:f(1) runs as f(1).
        String js = script.startsWith(JS_PREFIX) ? script.substring(JS_PREFIX.length()) : script;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            MAIN.post(() -> webView.evaluateJavascript(js, null));
        }
    }

    /**
     * 调用网页函数 function(name, content)
     */
    public static String buildJsCall(String function, String name, String content) {
        // JSONObject.quote escapes and wraps both arguments; function cb with name a and content b
        // gives javascript:cb("a","b"), and nulls become empty quoted strings.
        return JS_PREFIX + function + "(" + JSONObject.quote(name == null ? "" : name) + ","
                + JSONObject.quote(content == null ? "" : content) + ")";
    }

    /**
     * 通知所有网页容器：当前在前台的页面标识
     */
    public static void updatePageState(int what, String flag) {
        // Posts to EventBus's default bus, so every subscriber registered for WebNotifyEvent
        // receives what and flag.
        EventBus.getDefault().post(new WebNotifyEvent(what, flag));
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Stops loading and detaches the WebView from its parent before destroy, because destroy
        // expects a WebView that has been removed from the view tree.
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
