/*
 * Exposes a close method to page JavaScript, which closes the hosting web container on the UI
 * thread.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 互动广告页面的 JS 接口：页面要求时关闭容器
 */
public class TuiAHdWebInterface extends BaseWebInterface {

    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    @JavascriptInterface
    public void close() {
        // WebView calls JavaScript interface methods on a background thread, so the close is
        // posted to the UI thread.
        ThreadUtils.runInUIThread(() -> {
            // The reference may already be cleared, and in that case nothing happens.
            IBaseWebViewContainer container = mContainerReference.get();
            if (container != null) {
                container.close();
            }
        });
    }
}
