/*
 * Static access to the current account ID, read from AppContextHolder, which prefers the ID from
 * the latest login.
 */
package com.xm.ark.adcore.core;

/**
 * 当前账号
 */
public final class AccountInfo {

    private AccountInfo() {
    }

    public static String getAccountId() {
        return AppContextHolder.getUserId();
    }
}
