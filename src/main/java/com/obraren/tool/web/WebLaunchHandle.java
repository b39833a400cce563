/*
 * Opens http and https URLs in an external viewer and reports whether it started one. It returns
 * false for a null context, an empty URL, any other or missing scheme (compared
 * case-insensitively), or when no app can handle the intent.
 */
package com.obraren.tool.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.LaunchHandle;

/**
 * 网页启动协议：http(s) 地址用浏览器打开
 */
public class WebLaunchHandle implements LaunchHandle {

    @Override
    public boolean doLaunch(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the context may be a non-Activity one, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
