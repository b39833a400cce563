/*
 * Downloads a file from a URL, off the main thread, into the directory from PathUtil.getBaseDir
 * under a given name. startActionFoo packs the URL and name into an intent, and IntentService then
 * runs onHandleIntent for each intent in turn on its worker thread. The body goes to a ".tmp" file
 * next to the target and is renamed into place only after it is fully written, so a failed
 * transfer leaves the target as it was. Failures are logged or silently ignored, and nothing is
 * reported back to the caller.
 */
package com.test.rommatch.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.imusic.ringshow.accessibilitysuper.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在后台下载权限配置文件，保存到权限配置的读取目录
 */
public class PermissionDownloadService extends IntentService {

    private static final String TAG = "PermissionDownload";
    private static final String ACTION_DOWNLOAD = "com.test.rommatch.service.action.DOWNLOAD";
    private static final String EXTRA_URL = "com.test.rommatch.service.extra.URL";
    private static final String EXTRA_FILE_NAME = "com.test.rommatch.service.extra.FILE_NAME";

    public PermissionDownloadService() {
        super(TAG);
    }

    /**
     * @param url      配置文件地址
     * @param fileName 保存的文件名
     */
    public static void startActionFoo(Context context, String url, String fileName) {
        Intent intent = new Intent(context, PermissionDownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        try {
            // startService throws IllegalStateException when the system won't let the app start a
            // service from the background; the request is then only logged and dropped.
            context.startService(intent);
        } catch (IllegalStateException e) {
            Log.w(TAG, "cannot start: " + e.getMessage());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with another action, or with a missing URL or file name, are ignored.
        if (intent == null || !ACTION_DOWNLOAD.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        File target = new File(PathUtil.getBaseDir(), fileName);
        // For example, the file name "rules.json" gives target rules.json and temp rules.json.tmp
        // in the same directory, so the final rename stays within one folder.
        File temp = new File(target.getPath() + ".tmp");
        // try-with-resources closes the response on every path, including the early returns below.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.w(TAG, "download failed: " + response.code());
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // If the rename fails, the temp file stays on disk and the target is not updated.
            if (!temp.renameTo(target)) {
                Log.w(TAG, "cannot save " + target);
            }
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + e.getMessage());
        }
    }
}
