/*
 * Callback for a change in the state of one download task.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.DownloadTask;

/**
 * 单个下载任务状态变化
 */
public interface TaskChangeListener {
    void onTaskChanged(DownloadTask task);
}
