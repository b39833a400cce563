/*
 * Builds the config request on top of BaseNetController: a GET with an empty JSON body to a URL
 * from getUrl on a decoded path. The response and error go straight to the listeners passed in.
 */
package com.xm.ark.adcore.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * SDK 功能配置的请求
 */
class ConfigNetController extends BaseNetController {

    ConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Does no parsing; AdConfigCenter turns the JSONObject into a bean.
     */
    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
    }
}
