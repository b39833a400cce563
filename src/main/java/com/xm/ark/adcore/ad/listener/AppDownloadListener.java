/*
 * Download listener for interstitial ads; it adds nothing to AdDownloadListener beyond its own
 * type.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲插屏广告的应用下载监听（同 AdDownloadListener）
 */
public class AppDownloadListener extends AdDownloadListener {

    public AppDownloadListener(AdLoader adLoader) {
        super(adLoader);
    }
}
