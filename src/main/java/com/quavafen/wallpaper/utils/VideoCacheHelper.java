package com.quavafen.wallpaper.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheHelper {

    private static HttpProxyCacheServer cacheProxy = new HttpProxyCacheServer(Utils.getApp());

    public static String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return cacheProxy.getProxyUrl(url);
    }

    public static String getCachedUrl(String url) {
        if (cacheProxy.isCached(url)) {
            return cacheProxy.getProxyUrl(url);
        }
        return "";
    }
}
