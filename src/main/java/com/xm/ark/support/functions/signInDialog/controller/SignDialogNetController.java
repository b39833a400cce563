/*
 * Sends the sign-in dialog's three HTTP requests through the BaseNetController request builder.
 * Each method builds a URL with getUrl, attaches an empty JSON body and the caller's Volley
 * success and error listeners, and starts the request without waiting for it. Results reach the
 * caller only through those listeners. If building the request throws, the exception is logged and
 * neither listener is called.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {

    /**
     * Used only as the log tag when building a request throws.
     */
    private final static String TAG = StringDecoder.decode("");

    /**
     * Protected, so SignInDialogController in the same package can create it while outside code
     * goes through that controller.
     */
    protected SignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 请求弹窗广告
     */
    void requestShowAd(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The integer type is appended as text to the second decoded string, so type 2 adds the
        // character "2" to that URL part.
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + type);
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }

    /**
     * 金多多领取3倍奖励
     */
    void requestJddAward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }

    /**
     * 请求翻倍
     */
    void requestDouble(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same URL-building pattern as requestJddAward, but with its own decoded path.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }
}
