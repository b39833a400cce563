/*
 * A plain FrameLayout with only the constructor used from code and the one used for XML; it adds
 * no behaviour of its own.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 静态壁纸预览上的操作区
 */
public class ControlView extends FrameLayout {

    public ControlView(Context context) {
        super(context);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
