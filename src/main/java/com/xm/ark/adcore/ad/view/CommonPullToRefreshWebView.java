/*
 * A SmartRefreshLayout whose refresh content is an ObservableWebView created in code.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 可下拉刷新的网页
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private final ObservableWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        // Set as the refresh content, so pulling down on the web view drives the layout's refresh.
        setRefreshContent(webView);
    }

    /**
     * Returns the same web view every time, for loading pages into it.
     */
    public ObservableWebView getRefreshableView() {
        return webView;
    }
}
