/*
 * Sends the WeChat bind request on behalf of WxBindManager. bindWx packs the avatar URL, nickname,
 * openId and unionId into a JSON body and issues it through the BaseNetController request builder,
 * with the address built from API_BIND against the commerce host. The listeners receive the raw
 * JSON reply or the Volley error.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WxBindNetController extends BaseNetController {

    private static final String API_BIND = StringDecoder.decode("");


    protected WxBindNetController(Context context) {
        super(context);
    }

    public void bindWx(java.lang.String headImgUrl,
                    java.lang.String nickname,
                    java.lang.String openId,
                    java.lang.String wxUnionId,
                    Response.Listener<JSONObject> responseListener,
                    Response.ErrorListener errorListener){

        JSONObject params = new JSONObject();
        // A failure while adding a field is only printed, and the request is still sent with
        // whatever fields were added.
        try {
            params.put(StringDecoder.decode(""), headImgUrl);
            params.put(StringDecoder.decode(""), nickname);
            params.put(StringDecoder.decode(""), openId);
            params.put(StringDecoder.decode(""), wxUnionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's Request.Method.POST, so the JSON params go in the request body.
        requestBuilder()
                .Url(getUrl(API_BIND))
                .Json(params)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(1)
                .build()
                .request();
    }

    /**
     * 获取请求方法名
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 获取url
     */
    @Override
    protected String getUrl(String funName, String url) {
        // The full address is built by NetSeverUtils from the commerce host plus the function name
        // and path.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), funName, url);
    }

}
