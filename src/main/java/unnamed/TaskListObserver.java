/*
 * Callback that receives the download task list after it changes.
 */
package unnamed;

import com.xm.ark.adcore.ad.reward_download.data.DownloadTask;

import java.util.List;

/**
 * 下载任务列表变化
 */
public interface TaskListObserver {
    void onTaskListChanged(List<DownloadTask> tasks);
}
