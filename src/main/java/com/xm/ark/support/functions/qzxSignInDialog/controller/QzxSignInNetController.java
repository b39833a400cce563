/*
 * Builds and queues the statistics report for QzxSignInDialogController. postStatistics wraps the
 * app identifier, the caller's event body, the device Android id and the event code in an inner
 * object, nests it in an outer body with two numeric fields set to 0, and adds a Volley
 * JsonObjectRequest to the inherited request queue.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到网络控制器
 */
public class QzxSignInNetController extends BaseNetController {

    /**
     * tag
     */
    private final String tag = getClass().getSimpleName();

    private Context context;

    /**
     * 构造
     *
     * @param context 上下文环境
     */
    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 上报签到事件
     *
     * @param eventCode       事件code
     * @param eventBody       事件信息
     * @param responseListner 成功回调函数
     * @param errorListener   失败回调函数
     */
    void postStatistics(final String eventCode, JSONObject eventBody, Response.Listener<JSONObject> responseListner, Response.ErrorListener errorListener) {
        try {
            String prefixUrl = StringDecoder.decode("");
            // The target URL depends only on AppContextHolder's test-environment flag, not on
            // getFunName or the base controller's URL building.
            String url = AppContextHolder.isTestEnvironment() ? StringDecoder.decode(""): prefixUrl;
            JSONObject json = new JSONObject();
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), AppContextHolder.getAppIdentifier());
            item.put(StringDecoder.decode(""), eventBody);
            item.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            item.put(StringDecoder.decode(""), eventCode);
            json.put(StringDecoder.decode(""), item);
            json.put(StringDecoder.decode(""), 0);
            json.put(StringDecoder.decode(""), 0);
            // With a non-null JSON body this Volley constructor sends a POST; caching is turned
            // off so every report goes to the server.
            Request<JSONObject> request = new JsonObjectRequest(url, json, responseListner, errorListener);
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            // A JSON failure is only logged; neither listener runs.
            LogUtils.loge(tag, e);
        }
    }
}
