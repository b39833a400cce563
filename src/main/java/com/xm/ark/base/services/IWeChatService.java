/*
 * Declares a login and payment module service: starting login authorization, paying with a
 * pay-info string, delivering login results and BaseResp responses by callback type or tag ID, and
 * registering a callback for web-page authorization. The nested EmptyService logs a warning in
 * every method except pay, which does nothing. It answers login authorization at once with a
 * failure result.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface IWeChatService extends IModuleService {
    /**
     * 调用微信登录授权方法
     *
     * @param context
     * @param callback
     */
    void callWxLoginAuthorize(final Context context, int callbackType, final IWxCallback callback);

    /**
     * @param context
     * @param weChatPayInfo 微信支付的info
     * @param iwxPayCallBack 微信支付结果的回调
     */
    void pay(Context context, String weChatPayInfo, IWXPayCallBack iwxPayCallBack);

    /**
     * wx在授权登录界面回调该方法来触发监听
     *
     * @param wxLoginResult
     * @param wxCallbackTypeId
     */
    void notifyResult(int wxCallbackTypeId, WxLoginResult wxLoginResult);

    /**
     * wx在授权登录界面回调该方法来触发监听
     */
    void notifyOnResp(int tagId, BaseResp resp);

    /**
     * 设置h5页面授权回调
     * @param iWxCallback
     */
    void setWebWxLoginCallback(IWxCallback iWxCallback);

    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void callWxLoginAuthorize(Context context, int callbackType, IWxCallback iWxCallback) {
            LogUtils.logw(null, ERROR_MSG);
            if (iWxCallback != null) {
                WxLoginResult result = new WxLoginResult();
                // The failure arrives as an ordinary result carrying code -999 and the shared
                // message, so the callback must inspect the result code to know it failed.
                result.setResultCode(-999);
                result.setErrMsg(ERROR_MSG);
                iWxCallback.onWxLoginAuthorizeResult(result);
            }
        }

        /**
         * The pay callback is never called and nothing is logged, so a payment request here gets
         * no response.
         */
        @Override
        public void pay(Context context, String weChatPayInfo, IWXPayCallBack iWXPayCallBack) {

        }

        @Override
        public void notifyOnResp(int wxCallbackTypeId, BaseResp resp) {

            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback iWxCallback) {
            // The callback is not stored, so later authorizations cannot reach it.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void notifyResult(int wxCallbackTypeId, WxLoginResult wxLoginResult) {
            LogUtils.logw(null, ERROR_MSG);
        }
    }
}
