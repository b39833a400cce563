/*
 * Lets the host app start a login and return the user info it got.
 */
package com.xm.ark.base.wx;

/**
 * 接入方提供的微信登录能力
 */
public interface IWxLoginHandler {

    void startWxLogin(IWxLoginResultCallback callback);

    WxUserInfo getWxUserInfo();
}
