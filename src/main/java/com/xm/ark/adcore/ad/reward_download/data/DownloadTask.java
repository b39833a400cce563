/*
 * Holder for one reward download task. Only status can be changed through this class; the other
 * fields have getters only.
 */
package com.xm.ark.adcore.ad.reward_download.data;

/**
 * 奖励下载任务：任务ID、下载器键、应用名与包名、状态（-2 已下载未安装）
 */
public class DownloadTask {

    private String taskId;
    private String downloaderKey;
    private String appName;
    private String packageName;
    /**
     * TaskDialog treats -2 as downloaded but not installed.
     */
    private int status;

    public String getTaskId() {
        return taskId;
    }

    public String getDownloaderKey() {
        return downloaderKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
