/*
 * Wraps FileDownloader to fetch apps as APK files and to query their state. Each URL maps to a
 * fixed file (the MD5 of the URL plus ".apk" in IConstants.Path.DOWNLOAD_DIR) and to the task id
 * FileDownloader derives from URL and path, so the static queries and pause can find a task by URL
 * alone. getDownloader sets FileDownloader up once and returns the shared Downloader. The
 * Downloader starts tasks with a StateListener that relays each callback to every registered
 * DownloadStateListener.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadStateListener;

/**
 * 下载类广告的应用下载（FileDownloader）：按地址存到下载目录，报告状态与进度
 */
public final class ZhikeDownloadUtils {

    /**
     * Key under which error() attaches the Throwable to the task, so a FinishListener can read it
     * back with getTag using this key.
     */
    private static final int TAG_ERROR = 999;
    private static Downloader sDownloader;

    private ZhikeDownloadUtils() {
    }

    /**
     * synchronized so that concurrent first calls run setup and create the Downloader only once.
     * The application context is used, so no activity is kept.
     */
    public static synchronized Downloader getDownloader(Context context) {
        if (sDownloader == null) {
            FileDownloader.setup(context.getApplicationContext());
            sDownloader = new Downloader(context.getApplicationContext());
        }
        return sDownloader;
    }

    public static String getFilePath(String url) {
        return IConstants.Path.DOWNLOAD_DIR + File.separator + FileDownloadUtils.md5(url) + ".apk";
    }

    /**
     * Returns the FileDownloader task id for the URL and its path. pause, getTotalSize and
     * getDownloadedSize rely on it matching the id of the task started for this URL.
     */
    public static int getNotificationId(String url) {
        return FileDownloadUtils.generateId(url, getFilePath(url));
    }

    /**
     * FileDownloader 的状态，-2 为暂停
     */
    public static int getDownloadState(String url) {
        return FileDownloader.getImpl().getStatus(url, getFilePath(url));
    }

    public static long getTotalSize(String url) {
        return FileDownloader.getImpl().getTotal(getNotificationId(url));
    }

    public static long getDownloadedSize(String url) {
        return FileDownloader.getImpl().getSoFar(getNotificationId(url));
    }

    public static int getProgress(String url) {
        long total = getTotalSize(url);
        // For example, 500 of 2000 bytes gives 25; an unknown or zero total gives 0.
        return total > 0 ? (int) (getDownloadedSize(url) * 100 / total) : 0;
    }

    public static boolean isDownloaded(String url) {
        // Both a file at the path and a completed status are required, so a completed status whose
        // file was deleted counts as not downloaded.
        return new File(getFilePath(url)).isFile() && getDownloadState(url) == FileDownloadStatus.completed;
    }

    /**
     * 发起、暂停下载并把状态转给各监听
     */
    public static class Downloader {

        private final Context context;
        /**
         * Copy-on-write lets callbacks iterate while listeners are added from other threads.
         * addListener skips a listener already held, compared by equals.
         */
        private final List<DownloadStateListener> listeners = new CopyOnWriteArrayList<>();

        Downloader(Context context) {
            this.context = context;
        }

        public void addListener(DownloadStateListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void pause(String url) {
            FileDownloader.getImpl().pause(getNotificationId(url));
        }

        /**
         * @param autoInstall 下载完成后打开安装
         */
        public void download(String url, String appName, boolean autoInstall) {
            // The same URL always writes to the same path. The tag is the app name here but the
            // package name in downloadWithListener, and autoInstall is carried into
            // StateListener.completed.
            FileDownloader.getImpl().create(url).setPath(getFilePath(url)).setTag(appName)
                    .setListener(new StateListener(autoInstall)).start();
        }

        /**
         * 下载并在结束时通知（失败时任务带 999 标签）
         */
        public void downloadWithListener(String url, String packageName, BaseDownloadTask.FinishListener finishListener) {
            FileDownloader.getImpl().create(url).setPath(getFilePath(url)).setTag(packageName)
                    .setListener(new StateListener(false)).addFinishListener(finishListener).start();
        }

        private class StateListener extends FileDownloadListener {

            private final boolean autoInstall;

            StateListener(boolean autoInstall) {
                this.autoInstall = autoInstall;
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void started(BaseDownloadTask task) {
                for (DownloadStateListener l : listeners) {
                    l.onStart(task.getUrl());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Multiplying as a long avoids int overflow: 30,000,000 bytes times 100 is past
                // the int range. For example, 512 of 2048 bytes gives 25, and a total of 0 or less
                // gives 0.
                int percent = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                for (DownloadStateListener l : listeners) {
                    l.onProgress(task.getUrl(), percent, totalBytes);
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                for (DownloadStateListener l : listeners) {
                    l.onComplete(task.getUrl());
                }
                // Listeners are told first; then, if autoInstall was requested, the installer is
                // opened for the finished file at the task's path.
                if (autoInstall) {
                    AppUtils.gotoInstall(context, new File(task.getPath()));
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                for (DownloadStateListener l : listeners) {
                    l.onPause(task.getUrl());
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The error is kept on the task under TAG_ERROR, and then every listener gets
                // onCancel for the URL.
                task.setTag(TAG_ERROR, e);
                for (DownloadStateListener l : listeners) {
                    l.onCancel(task.getUrl());
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }
    }
}
