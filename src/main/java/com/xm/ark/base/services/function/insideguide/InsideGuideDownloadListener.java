/*
 * Callbacks for one guided app's download: progress as a float percent, completion, and a request
 * to download again along with the error.
 */
package com.xm.ark.base.services.function.insideguide;

/**
 * 引导应用的下载进度与结果
 */
public interface InsideGuideDownloadListener {

    void downloading(InsideGuideDetail detail, float percent);

    void downloadFinish(InsideGuideDetail detail);

    /**
     * 需要（重新）下载
     */
    void downloadNeed(InsideGuideDetail detail, InsideGuideError error);
}
