/*
 * Forwards web-page WeChat responses and login authorization results to a replaceable IWxCallback,
 * and does nothing while none is set.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * <p>需要转移动web页面的接口</p>
 *
 */
class WebApplicationCallbackProxy implements IWxCallback {
    private IWxCallback wxCallback;

    public void setIWxCallback(IWxCallback wxCallback) {
        this.wxCallback = wxCallback;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Reads the field once into a local, so the null check and the call use the same callback
        // even if setIWxCallback runs in between.
        IWxCallback callback = wxCallback;
        if (callback != null) {
            callback.onResp(baseResp);
        }
    }

    /**
     * Login callbacks are not forwarded.
     */
    @Override
    public void loginCallback(WxUserLoginResult wxLoginResult) {
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        IWxCallback callback = wxCallback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(wxLoginResult);
        }
    }
}
