/*
 * A wallpaper view that adds nothing to LazyWallpaperDisplayView: it only forwards the constructor
 * used from code and the one used for XML inflation, so all loading and playback come from the
 * parent.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.util.AttributeSet;

import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;

/**
 * 壁纸详情页的动态壁纸视图
 */
public class LazyDynamicWallpaperView extends LazyWallpaperDisplayView {

    public LazyDynamicWallpaperView(Context context) {
        super(context);
    }

    public LazyDynamicWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
