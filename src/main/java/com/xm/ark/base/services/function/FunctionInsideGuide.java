/*
 * Contract for guiding the user to download and install other apps: list candidates, download the
 * current one, install a given APK, record attribution and close the guide. The listener set with
 * setDownloadListener receives the download callbacks.
 */
package com.xm.ark.base.services.function;

import com.xm.ark.base.services.function.insideguide.InsideGuideDetail;
import com.xm.ark.base.services.function.insideguide.InsideGuideDownloadListener;

import java.util.List;

/**
 * 应用内引导（引导下载安装其他应用）功能
 */
public interface FunctionInsideGuide {

    /**
     * 可引导的应用（已安装的不在其中）
     */
    List<InsideGuideDetail> guideList();

    /**
     * 下载当前引导的应用
     */
    void download();

    /**
     * 安装已下载的应用
     */
    void install(String targetApk);

    /**
     * 记录引导归因
     */
    void guideAttribution(InsideGuideDetail detail);

    /**
     * 关闭引导
     */
    void forceClose();

    void setDownloadListener(InsideGuideDownloadListener listener);
}
