/*
 * Builds and sends the POST requests behind the withdrawal feature, each with a small JSON body.
 * Every public method puts its arguments into a fresh JSONObject under decoded keys. It then
 * chains the inherited requestBuilder with the URL, body, callbacks and POST method and fires the
 * request. Results reach the caller only through the Volley listeners passed in. withDraw resolves
 * its URL through the inherited getUrl, while the other methods build theirs from the commerce
 * host with NetSeverUtils.getUrl.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    /**
     * Log tag, used only on withDraw's error path.
     */
    private static final String TAG = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        // Decoded name that this class supplies to BaseNetController through this override.
        return StringDecoder.decode("");
    }


    /**
     * Sends uid as the only body field, posted to a URL built from the commerce host and two
     * decoded segments.
     */
    public void pointsAllWithdrawPage(String uid, Response.Listener<JSONObject> onSuccess,
                                      Response.ErrorListener onFail) {
        final String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), uid);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // A JSONException from put, or any failure while building the request, is only printed
            // here. This catch calls neither listener, so the caller gets no callback from this
            // path.
            e.printStackTrace();
        }
    }

    /**
     * Same shape as pointsAllWithdrawPage: uid is the only field, posted to a URL built from two
     * decoded segments.
     */
    public void pointsWithdrawPage(String uid, Response.Listener<JSONObject> onSuccess,
                                   Response.ErrorListener onFail) {
        final String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), uid);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by WithdrawController.withdraw. Unlike the other methods, it sets SuccessCode(1) on
     * the builder and logs failures through LogUtils with TAG before printing the trace.
     */
    public void withDraw(String accountId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The relative path goes through the inherited getUrl instead of calling
        // NetSeverUtils.getUrl directly.
        String requestUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), accountId);
            requestBuilder()
                    .Url(requestUrl)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }


    /**
     * Sends two body fields, withdrawId and wechatNo. It adds no type field, which is the only
     * difference from the overload below.
     */
    public void withdrawApplyWithdrawId(String withdrawId, String wechatNo, Response.Listener<JSONObject> onSuccess,
                                        Response.ErrorListener onFail) {
        final String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            jsonObject.put(StringDecoder.decode(""), wechatNo);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the int type as a third field next to withdrawId and wechatNo; otherwise it matches the
     * two-field overload.
     */
    public void withdrawApplyWithdrawId(int type, String withdrawId, String wechatNo, Response.Listener<JSONObject> onSuccess,
                                        Response.ErrorListener onFail) {
        final String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            jsonObject.put(StringDecoder.decode(""), wechatNo);
            jsonObject.put(StringDecoder.decode(""), type);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(onSuccess)
                    .Fail(onFail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // As in the other methods, a failure before the request is sent is swallowed after
            // printing, and no listener is called.
            e.printStackTrace();
        }
    }

}
