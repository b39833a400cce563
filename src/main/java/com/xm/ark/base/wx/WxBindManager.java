/*
 * Binds a logged-in WeChat user to the current account through WxBindNetController and remembers
 * whether a bind has succeeded. A shared instance is created lazily from the application context.
 * bindWeChatInfoToAccount rejects null input or a repeat bind locally; otherwise it posts the user
 * fields and maps both server replies and network errors into a WxBindResult for the listener.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WxBindManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WxBindManager sInstance;

    private final WxBindNetController mNetController;

    /**
     * Becomes true only after the server answers with code 0 and is never reset, so every later
     * bind on this instance is refused.
     */
    private boolean mIsWxBind;

    public WxBindManager(Context context) {
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }

    public static WxBindManager getInstance(){
        if(sInstance == null){
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }

        return sInstance;
    }

    public void bindWeChatInfoToAccount(WxUserInfo loginResult, Response.Listener<WxBindResult> listener) {
        // A null user gives a failure result with code -1 and sends no request.
        if(loginResult == null){
            if(listener != null){
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
        }else if(mIsWxBind){
            if(listener != null){
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }

        }else{
            mNetController.bindWx(loginResult.getIconUrl(), loginResult.getNickName(),
                    loginResult.getOpenId(),loginResult.getUnionId(),
                    jsonObject -> {
                        LogUtils.logi(null, StringDecoder.decode("") + jsonObject);
                        // The raw JSONObject is re-parsed by fastjson; success is set only for a
                        // non-null result with code 0, and any other result, including null, is
                        // still passed on as it is.
                        WxBindResult wxBindResult = JSON.parseObject(jsonObject.toString(), WxBindResult.class);
                        if(wxBindResult != null && wxBindResult.getCode() == 0){
                            wxBindResult.setSuccess(true);
                            mIsWxBind = true;
                        }
                        if(listener != null){
                            listener.onResponse(wxBindResult);
                        }
                    }, volleyError -> {
                        if(listener != null){
                            WxBindResult result = new WxBindResult();
                            result.setSuccess(false);
                            NetworkResponse response = volleyError.networkResponse;
                            // The HTTP status becomes the code when a response exists.
                            if(response != null){
                                result.setCode(response.statusCode);
                            }
                            // Any code still equal to 0 is replaced by -1, so an error never
                            // reports the success code 0.
                            if(result.getCode() == 0){
                                result.setCode(-1);
                            }
                            result.setMsg(volleyError.getMessage());
                            listener.onResponse(result);
                        }
                        // The error is logged even when there is no listener.
                        LogUtils.loge(null, StringDecoder.decode("") + volleyError.getMessage());
                    });
        }
    }

    public boolean isWxBind() {
        return mIsWxBind;
    }
}
