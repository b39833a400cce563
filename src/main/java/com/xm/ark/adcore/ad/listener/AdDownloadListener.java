/*
 * Download listener for TTAppDownloadListener that keeps only the loader it belongs to, which
 * subclasses reach through adLoader.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的应用下载监听，属于某个加载器
 */
public class AdDownloadListener implements TTAppDownloadListener {

    protected final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
