/*
 * Receives a login result: the user info on success, or a message on failure.
 */
package com.xm.ark.base.wx;

/**
 * 微信登录结果回调
 */
public interface IWxLoginResultCallback {

    void onLoginSuccess(WxUserInfo userInfo);

    void onLoginFail(String message);
}
