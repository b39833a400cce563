/*
 * Downloads a URL into a file off the main thread and hands the file to a callback, or null on any
 * failure. Both public methods go straight to the same download step, so the destination depends
 * only on the path argument.
 */
package com.quavafen.wallpaper.utils;

import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 壁纸文件下载：在后台线程下载到指定路径，结果回调下载好的文件，失败时为 null
 */
public class FileDownloadUtil {

    public interface DownloadCallback {
        void onResult(@Nullable File file);
    }

    /**
     * One OkHttpClient is shared by all downloads, so connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 下载到相册（DCIM）目录，用于视频壁纸
     */
    public static void downloadToDcim(String url, String path, DownloadCallback callback) {
        download(url, path, callback);
    }

    /**
     * 下载到图片目录，用于静态壁纸
     */
    public static void downloadToPictures(String url, String path, DownloadCallback callback) {
        download(url, path, callback);
    }

    private static void download(String url, String path, DownloadCallback callback) {
        // The callback runs on an AsyncTask pool thread, not the main thread, so the caller must
        // post any UI work back.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> callback.onResult(downloadSync(url, path)));
    }

    @Nullable
    private static File downloadSync(String url, String path) {
        File target = new File(path);
        // try-with-resources closes the response on every path. An invalid URL throws while the
        // request is built and ends in the catch below.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body returns null before any directory or file is
            // created.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = body.byteStream()) {
                // The file is returned only when FileUtils.writeStream reports true.
                return FileUtils.writeStream(target, in) ? target : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
