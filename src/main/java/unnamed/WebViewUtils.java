/*
 * Static helpers for configuring, tracking and tearing down WebViews and for routing links.
 * setupWebView applies one fixed set of settings, registers the view in a shared list of weak
 * references and removes named JavaScript interfaces on old Android versions. destroyWebView
 * detaches and destroys a view. tryOpenExternal uses isBlockedUrl to decide whether a link stays
 * in the WebView, is dropped, or goes to another app, and postJsonToUrl sends a JSON wrapper as a
 * POST body.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.charge_obraren.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewUtils {


    /**
     * Created lazily and only touched under the WebViewUtils class lock. Weak references keep
     * registration from holding a view alive.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * 一些不应该允许WebView打开的链接。
     *
     * @param url 地址
     * @return 如果返回true，就不允许打开。
     */
    private static boolean isBlockedUrl(String url) {
        // A null URL counts as blocked; otherwise a URL is blocked when it starts with any of the
        // four prefixes.
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public static void removeJsInterfaces(WebView webView) {
        // The three interfaces are removed only below API 17; on later versions this does nothing.
        if (webView != null && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is detached from its parent before being destroyed, but only on API 15 and
            // later.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void postJsonToUrl(WebView webView, String url, JSONObject jsonObject) {
        // The wrapper holds two zero-valued fields plus the payload. If a put fails, the error is
        // printed and the partly filled wrapper is still sent.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put(StringDecoder.decode(""), 0);
            postObj.put(StringDecoder.decode(""), 0);
            postObj.put(StringDecoder.decode(""), jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = postObj.toString().getBytes();
        webView.postUrl(url, bytes);
        // The same URL and bytes are also passed to the analytics helper's postUrl2.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * 记录所有创建的WebView, 通过setupWebView配置的WebView会自动记录
     * 对于直接创建的WebView，需要调用该方法记录
     */
    public static void registerWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // The null check, pruning and insertion all run under the class lock, so concurrent
        // registrations cannot add the same view twice.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            ArrayList<WeakReference<WebView>> needToRemove = new ArrayList<>();
            // A single pass collects cleared references and returns early if the view is already
            // present. That early return skips the pruning step.
            for (WeakReference<WebView> w : webViews) {
                if (w == null) {
                    needToRemove.add(w);
                    continue;
                }
                if (w.get() == null) {
                    needToRemove.add(w);
                    continue;
                }

                if (w.get() == webView) {
                    return;
                }
            }

            webViews.removeAll(needToRemove);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 设置默认WebView
     *
     * @param view 需要配置的WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context activity, WebView view, boolean isDebug) {
        if (view == null || activity == null) {
            return;
        }

        // The database directory is resolved from the application context rather than from the
        // caller's context.
        Context context = activity.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }

        view.setWebChromeClient(new WebChromeClient());

        WebSettings settings = view.getSettings();
        // A null settings object returns before registration and interface removal, so such a view
        // is never tracked.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS打开新窗口权限

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true); //使能Web Dom storage API接口
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);

        //HTML5 数据库支持
        settings.setDatabaseEnabled(true);
        String databasePath = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);
        settings.setGeolocationEnabled(true);
        // Fixes text scale at 100 percent regardless of the size of the page.
        settings.setTextZoom(100);
        // File access stays on, while universal access from file URLs is turned off.
        settings.setAllowUniversalAccessFromFileURLs(false);
        registerWebView(view);

        //5.0以上开启混合模式加载(https页面里的http图片等可加载，http脚本不加载)
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, compatibility mode allows some mixed content on HTTPS pages, as the
            // comment above describes.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(view);
    }

    /**
     * 把不应在WebView内打开的链接交给系统处理
     *
     * @return 链接已处理时返回true
     */
    public static boolean tryOpenExternal(Context context, String url) {
        // url must be non-null, because startsWith runs before isBlockedUrl's null check. These
        // two prefixes return false so the caller loads the link in the WebView.
        if (url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode(""))) {
            return false;
        }

        // Blocked URLs return true without starting anything, so the link is consumed and dropped.
        if (isBlockedUrl(url)) {
            return true;
        }

        try {
            // Any other link goes out as an Intent with the parsed URI. Any exception, such as no
            // matching activity, is swallowed, and true is still returned.
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }

        return true;
    }
}
