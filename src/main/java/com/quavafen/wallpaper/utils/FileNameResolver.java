/*
 * Returns the last segment of a URL's path. A null or empty URL, or one without path segments,
 * gives an empty string.
 */
package com.quavafen.wallpaper.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 由下载地址得到文件名：地址路径的最后一段
 */
public class FileNameResolver {

    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }
}
