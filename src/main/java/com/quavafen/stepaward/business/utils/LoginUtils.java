/*
 * isLogin and key are aliases of isLoggedIn, which reads UserSession.isLoggedIn(), so all three
 * always agree.
 */
package com.quavafen.stepaward.business.utils;

import unnamed.UserSession;

/**
 * 登录状态
 */
public class LoginUtils {

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean key() {
        return isLoggedIn();
    }
}
