/*
 * A TextureView subtype with the two standard constructors, so it can be built in code or from
 * layout XML. It adds no behaviour.
 */
package com.quavafen.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频播放的画面
 */
public class CallTextureView extends TextureView {

    public CallTextureView(Context context) {
        super(context);
    }

    public CallTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
