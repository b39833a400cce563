/*
 * Handles two web page actions using a context that destroy clears; after destroy, both methods
 * return at once. appAction hands the JSON to JsActionHandler on the main thread. filterApp checks
 * installation synchronously and answers through EventBus as a WebMessageEvent. The WebView and
 * container are held only weakly, and no method here reads them.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.utils.device.AppUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网页容器里应用自己的 JS 方法：appAction 交给 JsActionHandler，filterApp 过滤出未安装的应用
 */
public class WebAppInterface {

    private Context context;
    private final WeakReference<WebView> webViewReference;
    private final WeakReference<IBaseWebViewContainer> containerReference;

    public WebAppInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.context = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    public void appAction(final JSONObject jsonObject) {
        // Copied to a local, so the posted task still has a context if destroy runs before the
        // task executes.
        final Context ctx = context;
        if (ctx == null || jsonObject == null) {
            return;
        }
        BackgroundExecutor.runOnMain(() -> JsActionHandler.handleAction(ctx, jsonObject));
    }

    /**
     * 从网页给出的应用列表里去掉已安装的，结果按网页给的回调名发回网页
     */
    public void filterApp(JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            return;
        }
        // A missing or non-array app list gives an empty result, which is still sent back to the
        // page.
        JSONArray apps = jsonObject.optJSONArray(StringDecoder.decode(""));
        String callbackName = jsonObject.optString(StringDecoder.decode(""));
        JSONArray result = new JSONArray();
        if (apps != null) {
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                // Entries that are not JSON objects are skipped rather than failing the whole
                // list.
                if (app == null) {
                    continue;
                }
                String packageName = app.optString(StringDecoder.decode(""));
                if (!AppUtils.isAppInstall(context, packageName)) {
                    result.put(app);
                }
            }
        }
        // Posted even when no app remains, so the page always gets an answer under its own
        // callback name, with what 0.
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessage(callbackName, result.toString())));
    }

    /**
     * After this call, appAction and filterApp return immediately because the context is null.
     */
    public void destroy() {
        context = null;
        webViewReference.clear();
        containerReference.clear();
    }
}
