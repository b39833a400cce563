/*
 * Builds and sends the POST request behind the third-party doubling action. The caller's data
 * string becomes the single field of a JSON body, and Volley's success and error callbacks go
 * straight back to the caller.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    private static final String logTag = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    void requestThirdPartyDouble(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));


        // A failure while building the body or the request is logged and not rethrown, so neither
        // callback fires for it.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""),data);
            requestBuilder()
                    .Url(url).Json(json).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag,e);
        }
    }

}
