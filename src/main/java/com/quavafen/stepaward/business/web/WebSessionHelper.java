/*
 * Wipes WebView session data: removes all cookies without waiting for a result, flushes the cookie
 * store, then deletes all web storage.
 */
package com.quavafen.stepaward.business.web;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * 网页会话：清除 cookie 和网页存储
 */
public class WebSessionHelper {

    public static void clear() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
    }
}
