/*
 * An error page that inflates its layout into itself. The caller supplies the refresh button's
 * click listener.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.xm.ark.R;

/**
 * 加载失败页：提示与刷新按钮
 */
public class CommonErrorView extends FrameLayout {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_common_error_view, this, true);
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        // Looks up the button on each call; a new listener replaces the previous one.
        findViewById(R.id.error_refresh_btn).setOnClickListener(listener);
    }
}
