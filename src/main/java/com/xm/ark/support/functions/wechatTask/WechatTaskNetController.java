/*
 * Builds a GET request for one WeChat task by appending its id to a fixed path prefix, resolved
 * through BaseNetController's getUrl, and passes the caller's Volley listeners straight through.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    private static final String pathPrefix = StringDecoder.decode("");

    /**
     * The JSON body is empty; the task id travels only in the URL.
     */
    void requestWxTask(String gitId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(pathPrefix + gitId);
        JSONObject body = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(body)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
    
}
