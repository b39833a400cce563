package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 页面切换时接收新的广告来源路径
 */
public interface AdDownloadManager {

    /**
     * @param adPath     当前路径
     * @param isNeedLoad 路径是否变化（需要重新加载）
     */
    void updateAdPath(SceneAdPath adPath, boolean isNeedLoad);
}
