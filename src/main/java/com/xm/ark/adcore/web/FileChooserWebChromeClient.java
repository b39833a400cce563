/*
 * Routes WebView file-chooser requests to a host callback, covering both the Uri-array path
 * through onShowFileChooser and the single-Uri openFileChooser path.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件时交给容器处理
 */
public class FileChooserWebChromeClient extends WebChromeClient {

    private final FileChooserCallback callback;

    public FileChooserWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false with no callback tells the WebView the request was not handled.
        if (callback == null) {
            return false;
        }
        callback.showFileChooserCallBack(filePathCallback);
        // True tells the WebView that the callback now owns filePathCallback and must invoke it to
        // finish the request.
        return true;
    }

    /**
     * 旧版系统网页的选择文件（系统按名字调用）
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (callback != null) {
            // Only the upload callback and acceptType are passed on; capture is not forwarded.
            callback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    public interface FileChooserCallback {
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);

        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);
    }
}
