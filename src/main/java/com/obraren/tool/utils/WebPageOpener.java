/*
 * Opens a URL in an external viewer with ACTION_VIEW, started from the given Activity so no
 * new-task flag is needed. A null activity or empty URL does nothing; when no app can handle it
 * the error is just logged.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 用浏览器打开网页
 */
public class WebPageOpener {

    public static void openUrl(Activity activity, String title, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils2.logError(String.valueOf(e.getMessage()));
        }
    }
}
