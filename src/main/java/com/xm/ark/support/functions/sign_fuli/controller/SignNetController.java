/*
 * Wraps the sign-in info GET request on BaseNetController, using an empty JSON body and the
 * caller's Volley listeners. Unlike the dialog's network controller, it does not catch exceptions
 * thrown while building the request, so they propagate to the caller.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignNetController extends BaseNetController {

    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 签到信息
     */
    void requestSignInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The URL is formed by getUrl from a single decoded path.
        String url = getUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.GET)
                .build().request();
    }
}
