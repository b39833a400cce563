/*
 * Download callbacks keyed by URL, so one listener can follow several downloads at once.
 */
package unnamed;

/**
 * 按下载地址的下载状态回调
 */
public interface DownloadStateListener {

    void onStart(String url);

    void onCancel(String url);

    void onPause(String url);

    void onProgress(String url, int percent, long totalSize);

    void onComplete(String url);
}
