/*
 * A DWebView subclass that registers JavaScript objects under the default namespace, passes every
 * scroll change to an optional callback, and turns short taps into a custom click. For touches it
 * records the down position and, on the matching up event, calls the custom listener if the finger
 * moved less than 10 pixels on each axis. The event then still goes to the web view, so scrolling
 * and taps inside the page keep working.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * JS 桥网页：可注册 JS 接口对象，报告滚动与点击
 */
public class ObservableWebView extends DWebView {

    /**
     * Optional; when null, scroll changes are not forwarded.
     */
    private OnScrollChangedCallback onScrollChangedCallback;
    private View.OnClickListener customOnClickListener;
    /**
     * Position of the last ACTION_DOWN, read on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置网页的主 JS 接口对象（默认命名空间）
     */
    public void setJavascriptInterface(Object object) {
        // A null namespace registers the object under DWebView's default namespace, so this method
        // and addJavascriptInterface behave the same.
        addJavascriptObject(object, null);
    }

    /**
     * 向默认命名空间追加 JS 接口对象
     */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, null);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.customOnClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customOnClickListener != null) {
            // Example: a down at (100, 200) and an up at (108, 195) move 8 and 5 pixels, both
            // under 10, so onClick fires. An up at (112, 200) moves 12 on x and does not.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                customOnClickListener.onClick(this);
            }
        }
        // Always passed on, returning the web view's own result, so the custom click never
        // consumes the gesture.
        return super.onTouchEvent(event);
    }

    /**
     * 网页滚动
     */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
