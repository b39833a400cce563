/*
 * Sends POST requests to the commerce host for two login steps: fetching a login sign with no
 * body, and binding an Alipay open id and user id. NetSeverUtils.getUrl assembles each URL from
 * the host, a service segment and a per-call path constant. Responses and failures go straight to
 * the caller's Volley listeners, with no handling in between.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 支付宝登录网络请求
 **/
public class AliLoginNetController extends BaseNetController {

    private static final String aliLoginUrlPath = StringDecoder.decode("");
    private static final String aiLoginSignUrlPath = StringDecoder.decode("");
    private static final String bindAliUrlPath = StringDecoder.decode("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void getAiLoginSign(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The URL uses the sign path constant, and Json(null) sends the POST without a body.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),aiLoginSignUrlPath);

        requestBuilder().Url(url).Json(null).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void bindAli(String openId, String userId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        JSONObject jsonObject = new JSONObject();
        // A failed put only prints the stack trace, so the request still goes out with whatever
        // fields were added.
        try {
            jsonObject.put(StringDecoder.decode(""), openId);
            jsonObject.put(StringDecoder.decode(""), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),bindAliUrlPath);
        requestBuilder().Url(url).Json(jsonObject).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }
}
