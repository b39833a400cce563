package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调
 */
public interface IWxCallback {

    /**
     * 授权登录结果
     */
    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    /**
     * 登录并绑定到账户后的用户信息
     */
    void loginCallback(WxUserLoginResult wxUserLoginResult);

    /**
     * 微信 SDK 的原始回调
     */
    void onResp(BaseResp baseResp);
}
