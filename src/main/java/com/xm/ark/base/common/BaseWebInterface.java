/*
 * Base for JS bridge objects that keeps the context strongly but the WebView and container only
 * weakly, so this object does not keep them alive.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 接入方注册到 H5 容器的 JS 接口基类，子类需提供 (Context, WebView, IBaseWebViewContainer) 构造函数
 */
public class BaseWebInterface {

    protected final Context mContext;

    /**
     * get() can return null once the view is collected, so subclasses must check it.
     */
    protected final WeakReference<WebView> mWebViewReference;

    protected final WeakReference<IBaseWebViewContainer> mContainerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebViewReference = new WeakReference<>(webView);
        mContainerReference = new WeakReference<>(container);
    }
}
