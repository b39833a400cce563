/*
 * Called by VideoWallpaperService when a non-preview wallpaper engine is created.
 */
package com.obraren.wallpapersdk.service;

/**
 * 由设置视频壁纸的页面实现：壁纸生效后回调
 */
public interface LaunchListener {

    void onWallpaperLaunched();
}
