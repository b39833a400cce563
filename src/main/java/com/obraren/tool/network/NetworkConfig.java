/*
 * Keeps the base url and the login token in static fields. init fills them from the bucket config
 * and the user session, and each url helper prefixes a path with the base url.
 */
package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.bucket.BucketManager;

import unnamed.UserSession;

/**
 * 接口地址与登录令牌
 */
public class NetworkConfig {

    private static String baseUrl = "";
    private static String token = "";

    public static void init(Application application) {
        String url = BucketManager.getConfig() == null ? null : BucketManager.getConfig().getBaseUrl();
        // With no bucket config or no url in it, the base stays empty, so each built url is just
        // the path.
        baseUrl = url == null ? "" : url;
        setToken(UserSession.getAccessToken());
    }

    public static String buildUrl(String path) {
        return baseUrl + path;
    }

    public static String fromUrl(String path) {
        return buildUrl(path);
    }

    public static String getFullUrl(String path) {
        return buildUrl(path);
    }

    public static String getConfigValue(String path) {
        return buildUrl(path);
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String newToken) {
        // A null token is stored as empty, so getToken never returns null.
        token = newToken == null ? "" : newToken;
    }
}
