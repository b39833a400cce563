/*
 * Hook run before account cancellation that logs the current user out through UserSession.
 */
package com.quavafen.stepaward.module.logout;

import com.xm.ark.adcore.logout.IBeforeLogoutHint;

import unnamed.UserSession;

/**
 * 注销账号前执行：退出当前登录
 */
public class BeforeLogoutHandler implements IBeforeLogoutHint {

    @Override
    public void run() {
        UserSession.logout();
    }
}
