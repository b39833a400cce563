/*
 * Issues the widget feature's one network request. It is a GET to a URL that
 * BaseNetController.getUrl builds from a decoded path, and the result goes to the caller's
 * listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String tag;

    WidgetNetController(Context context) {
        super(context);
        tag = getClass().getSimpleName();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void sendRequest(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));

        // Exceptions while building or queuing the request are logged and swallowed, so neither
        // listener is called in that case.
        try {
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
}
