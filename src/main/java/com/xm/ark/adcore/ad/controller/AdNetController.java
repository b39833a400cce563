/*
 * Sends ad-related POST requests with JSON bodies through BaseNetController's request builder,
 * each to a path from StringDecoder.decode resolved by getUrl. Replies go straight to the caller's
 * Volley listeners. codeOf and messageOf turn a VolleyError into the code and text that callers
 * report.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告相关的服务端请求：广告位配置、高价池配置、注销撤回
 */
class AdNetController extends BaseNetController {

    AdNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestPositionConfig(String adCodeId, String adPosId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // adPosId is always put; adCodeId only when it is non-null.
            body.put(StringDecoder.decode(""), adPosId);
            if (adCodeId != null) {
                body.put(StringDecoder.decode(""), adCodeId);
            }
        } catch (JSONException e) {
            // If the body can't be built, the call fails at once on the caller's thread through
            // errorListener and nothing is sent.
            errorListener.onErrorResponse(new VolleyError(e));
            return;
        }
        post(StringDecoder.decode(""), body, listener, errorListener);
    }

    void requestHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Both this request and the cancel-logout request send an empty JSON object.
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    void requestCancelLogout(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(path)).Json(body).Success(listener).Fail(errorListener)
                .Method(Request.Method.POST).build().request();
    }

    static int codeOf(VolleyError error) {
        // Returns -1 when there is no error or no network response, otherwise the HTTP status
        // code.
        return error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
    }

    static String messageOf(VolleyError error) {
        // String.valueOf turns a null message into the text "null"; only a null error gives null.
        return error != null ? String.valueOf(error.getMessage()) : null;
    }
}
