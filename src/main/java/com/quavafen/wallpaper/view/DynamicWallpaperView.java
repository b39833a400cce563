/*
 * Adds nothing to LazyWallpaperDisplayView beyond its two constructors, so loading, covers and
 * playback all come from the parent.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 动态壁纸视图
 */
public class DynamicWallpaperView extends LazyWallpaperDisplayView {

    public DynamicWallpaperView(Context context) {
        super(context);
    }

    public DynamicWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
