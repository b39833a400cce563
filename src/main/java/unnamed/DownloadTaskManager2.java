/*
 * Downloads files with the FileDownloader library into a subfolder of the app cache directory and
 * keeps static lists of running and paused tasks shared by all callers. startDownload creates a
 * task, registers it as running and starts it. pauseAll pauses each task that is still running,
 * records its URL, file name and first finish listener, then empties the running list.
 * resumePaused replays those records through startDownload and clears them. The three methods that
 * change the lists are synchronized on the class, so they never change them at the same time.
 */
package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.device.HashUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DownloadTaskManager2 {

    private static final String logTag = StringDecoder.decode("");
    private static final String cacheDirName = StringDecoder.decode("");

    /**
     * 正在执行的任务列表
     */
    private static final List<BaseDownloadTask> runningTasks = new ArrayList<>();

    /**
     * 暂停的任务列表
     */
    private static final List<PausedTask> pausedTasks = new ArrayList<>();

    /**
     * 获取缓存路径
     */
    static String getCacheDirPath() {
        return AppContextHolder.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 下载任务执行
     */
    static synchronized void startDownload(String url, String fileName, BaseDownloadTask.FinishListener listener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // The task is registered before it starts so pauseAll can find it. Entries leave only when
        // pauseAll clears the list, so finished tasks stay until then and are skipped by its
        // isRunning check.
        runningTasks.add(task);
        // The URL doubles as the tag that every log line below prints. Forced re-download fetches
        // the file again even if it exists, up to 3 automatic retries happen before error fires,
        // and progress callbacks come at most once per 1000 ms.
        task.setPath(getFilePath(fileName))
                .setTag(url)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(task1 -> {
                    // pauseAll later reads back this wrapper lambda, not the caller's listener, as
                    // the first finish listener, so a resumed task wraps it once more.
                    if (listener != null) {
                        listener.over(task1);
                    }
                })
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("")
                                + retryingTimes + StringDecoder.decode("") + Thread.currentThread());
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + totalBytes
                                + StringDecoder.decode("") + soFarBytes);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        // After logging, the caller's listener is also told directly that the task
                        // is over.
                        if (listener != null) {
                            listener.over(task);
                        }
                    }
                });
        task.start();
    }

    /**
     * 获取文件存储的全路径
     */
    static String getFilePath(String fileName) {
        // For example, fileName a.png gives the cache dir, then the subfolder, then a.png, joined
        // by the platform separator; the directory is not created here.
        return getDownloadDir() + File.separator + fileName;
    }

    /**
     * 获取文件的绝对路径
     */
    static String getFilePathForUrl(String imgUrl) {
        return getFilePath(buildFileName(imgUrl));
    }

    /**
     * 获取下载目录
     */
    static String getDownloadDir() {
        // Rebuilt on every call from the app context's cache directory, so AppContextHolder must
        // hold a context before any path is requested.
        return getCacheDirPath() + File.separator + cacheDirName;
    }

    /**
     * 暂停所有的下载任务
     */
    static synchronized void pauseAll() {
        for (BaseDownloadTask task : runningTasks) {
            // Only tasks for which isRunning is true are paused and recorded; the others are
            // dropped when the list is cleared below.
            if (task.isRunning()) {
                task.pause();
                // 记录正在执行的任务
                PausedTask pausedTask = new PausedTask();
                pausedTask.url = task.getUrl();
                // Only the name part of the task path is kept, because startDownload rebuilds the
                // full path under the download directory.
                pausedTask.fileName = new File(task.getPath()).getName();
                // The finish listener list is read only from the concrete DownloadTask; for any
                // other implementation the record has no listener, and the resumed download
                // notifies no one.
                if (task instanceof DownloadTask) {
                    DownloadTask fileTask = ((DownloadTask) task);
                    if (fileTask.getFinishListenerList() != null && fileTask.getFinishListenerList().size() > 0) {
                        pausedTask.listener = fileTask.getFinishListenerList().get(0);
                    }
                }
                pausedTasks.add(pausedTask);
            }
        }
        // Resumed downloads are added back to this list by startDownload.
        runningTasks.clear();
    }

    /**
     * 保存的文件名：url 的 MD5 加上截取的后缀
     *
     * @param imgUrl
     */
    static String buildFileName(String imgUrl) {
        // Returns null for null or empty input.
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        // The suffix runs from the last occurrence of the decoded separator to the end, separator
        // included; without a separator lastIndexOf gives -1 and substring throws.
        String tempUrl = imgUrl.substring(imgUrl.lastIndexOf(StringDecoder.decode("")));
        // Hashing the whole URL gives each URL its own name, while the suffix keeps the extension.
        return HashUtil.hash(imgUrl) + tempUrl;
    }

    /**
     * 恢复暂停前的任务
     */
    static synchronized void resumePaused() {
        for (PausedTask pausedTask : pausedTasks) {
            BaseDownloadTask.FinishListener listener = pausedTask.listener;
            LogUtils.logi(null, StringDecoder.decode("") + pausedTask.url + StringDecoder.decode("")
                    + pausedTask.fileName);
            // startDownload takes the same class lock, which Java allows the current thread to
            // take again.
            startDownload(pausedTask.url, pausedTask.fileName, listener);
        }
        // Cleared after the loop so a second resume does not restart the same downloads.
        pausedTasks.clear();
    }

    /**
     * Holds what resumePaused needs to start a paused download again.
     */
    private static final class PausedTask {

        private String fileName;
        private String url;
        private BaseDownloadTask.FinishListener listener;

    }
}
