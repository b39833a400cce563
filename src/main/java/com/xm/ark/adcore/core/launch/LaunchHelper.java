/*
 * Builds and opens launch protocol strings. launch gives the protocol to HandleDoLaunch2 first.
 * Only when that returns false does it read param.url from the JSON and open it in
 * CommonWebViewActivity through launchUrl. openPage and openProtocol simply call launch.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动协议：网址，或 {"type": 类型, "param": {"url": 网址, ...}} 形式的 JSON
 */
public final class LaunchHelper {

    private static final String KEY_TYPE = "type";
    private static final String KEY_PARAM = "param";
    private static final String KEY_URL = "url";

    private LaunchHelper() {
    }

    /**
     * 组装启动协议
     */
    public static String buildUrl(String type, String param) {
        JSONObject launch = new JSONObject();
        try {
            launch.put(KEY_TYPE, type);
            launch.put(KEY_PARAM, new JSONObject(param));
        } catch (JSONException e) {
            LogUtils.logw(null, e.getMessage());
        }
        return launch.toString();
    }

    /**
     * 按启动协议打开页面
     *
     * @return 是否打开
     */
    public static boolean launch(Context context, String launchParams) {
        // A null context or an empty protocol returns false before any handler runs.
        if (context == null || TextUtils.isEmpty(launchParams)) {
            return false;
        }
        if (HandleDoLaunch2.launch(context, launchParams)) {
            return true;
        }
        try {
            // A bare URL that is not JSON throws here, so unless HandleDoLaunch2 already opened
            // it, launch ends with false.
            JSONObject param = new JSONObject(launchParams).optJSONObject(KEY_PARAM);
            // optString gives an empty string for a missing url, so a missing param and a missing
            // url both fall through to false.
            String url = param != null ? param.optString(KEY_URL) : null;
            if (!TextUtils.isEmpty(url)) {
                launchUrl(context, url);
                return true;
            }
        } catch (JSONException e) {
            LogUtils.logw(null, e.getMessage());
        }
        return false;
    }

    public static boolean openPage(Context context, String launchParams) {
        return launch(context, launchParams);
    }

    public static boolean openProtocol(Context context, String launchParams) {
        return launch(context, launchParams);
    }

    /**
     * 用 SDK 的网页容器打开网址
     */
    public static void launchUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(""), url);
        // Needed because the context may be an application or service context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
