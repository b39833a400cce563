/*
 * Holds the token from a login; it is null until set.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 登录结果
 */
public class LoginResultBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
