/*
 * Process-wide singleton that records each URL passed to notifyDownload and logs it the first time
 * it is seen.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 网页发起的下载
 */
public final class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    /**
     * Keeps insertion order and holds no duplicates; it is only touched inside the synchronized
     * notifyDownload.
     */
    private final Set<String> urls = new LinkedHashSet<>();

    private DownloadTaskManager() {
    }

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * 记下网页开始下载的地址
     */
    public synchronized void notifyDownload(String url) {
        // add returns false for a URL already held, so each distinct URL is logged once.
        if (urls.add(url)) {
            LogUtils.logi(null, url);
        }
    }
}
