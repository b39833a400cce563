/*
 * Download task: a ResultListener is attached with setListener, then start begins the work.
 */
package unnamed;

/**
 * 下载任务
 */
public interface DownloadTask2 {

    void setListener(ResultListener listener);

    void start();
}
