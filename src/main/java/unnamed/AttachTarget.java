/*
 * Per-package callbacks for the stages of a download and install: failure, progress, completion
 * and installation.
 */
package unnamed;

/**
 * 下载安装过程的回调（按包名）
 */
public interface AttachTarget {

    void onFailed(String packageName);

    void onProgress(String packageName);

    void onCompleted(String packageName);

    void onInstalled(String packageName);
}
