/*
 * Keeps a set of package names passed to recordTask in a private SharedPreferences file named
 * after this class, with each name stored once. A null name is ignored.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * 记下经下载广告开始下载的应用包名
 */
public final class ZhikeDownloadRecorder {

    private static final ZhikeDownloadRecorder INSTANCE = new ZhikeDownloadRecorder();
    private static final String KEY_PACKAGES = "packages";

    private ZhikeDownloadRecorder() {
    }

    public static ZhikeDownloadRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordTask(String packageName) {
        if (packageName == null) {
            return;
        }
        SharedPreferences prefs = AppContextHolder.getContext()
                .getSharedPreferences(ZhikeDownloadRecorder.class.getName(), Context.MODE_PRIVATE);
        // The set returned by SharedPreferences must not be modified, so it is copied before
        // adding. A missing key yields an empty set.
        Set<String> packages = new HashSet<>(prefs.getStringSet(KEY_PACKAGES, new HashSet<>()));
        // Only a new name causes a write. apply saves asynchronously, and synchronized stops two
        // callers in this process from losing each other's additions.
        if (packages.add(packageName)) {
            prefs.edit().putStringSet(KEY_PACKAGES, packages).apply();
        }
    }
}
