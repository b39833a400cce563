/*
 * Builds and sends the wheel feature's HTTP requests for WheelController with the request builder
 * inherited from BaseNetController. Each method resolves its full URL through getUrl, attaches a
 * JSON body, picks GET or POST and hands both Volley listeners to the builder, so replies arrive
 * only through those listeners. If building or sending throws, the exception is logged and
 * swallowed, and neither listener is called.
 */
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WheelNetController extends BaseNetController {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Constructed by WheelController with the application context.
     */
    protected WheelNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 转盘页面请求服务端数据
     */
    void requestWheelData(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // GET request with an empty JSON body.
        String fullUrl = getUrl(StringDecoder.decode(""));

        try {
            JSONObject body = new JSONObject();
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(com.android.volley.Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * 转盘奖励配置
     */
    void requestWheelGetReward(int id, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The id is concatenated straight onto the path, so id 42 makes the path end in 42.
        String fullUrl = getUrl(StringDecoder.decode("") + id);
        try {
            JSONObject body = new JSONObject();
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(com.android.volley.Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * 转盘金币翻倍请求
     */
    void requestWheelCoinDouble(long orderId, int type, int diff, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String fullUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            // The body carries type, order id and diff. A JSONException from put lands in the
            // catch below, and then no request is sent.
            body.put(StringDecoder.decode(""), type);
            body.put(StringDecoder.decode(""), orderId);
            body.put(StringDecoder.decode(""), diff);
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(com.android.volley.Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * POST with an empty JSON body; WheelController reports the raw reply to its listener.
     */
    void requestCountdownTime(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String fullUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * 广告点击奖励
     */
    void requestWheelClickAdReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // POST with an empty body; the reward amount comes back in the response, which
        // WheelController reads.
        String fullUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * POST with an empty body; WheelController parses the reply into a red-packet reward bean.
     */
    void requestRedPacketReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String fullUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * POST with an empty body; each success reply raises WheelController's draw counter.
     */
    void requestLotteryDraw(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String fullUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            requestBuilder().Url(fullUrl).Json(body).Success(successListener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }
}
