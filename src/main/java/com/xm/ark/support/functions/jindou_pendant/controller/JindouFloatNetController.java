/*
 * Volley network controller for the gold-bean pendant on top of BaseNetController: requestConfig
 * sends a GET and requestReward a POST, each with an empty JSON body to a URL that getUrl builds
 * from a decoded path, handing the JSONObject response or the error to the given listeners.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class JindouFloatNetController extends BaseNetController {

    JindouFloatNetController(Context context) {
        super(context);
    }

    /**
     * Supplies the function name the base controller works with.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 挂件配置
     */
    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.GET)
                .build().request();
    }

    /**
     * 看完视频领取金豆
     */
    void requestReward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.POST)
                .build().request();
    }
}
