package com.obraren.wallpapersdk.service;

/**
 * 由设置静态壁纸的页面实现，交给静态壁纸的设置任务
 */
public interface WallpaperTaskCallback {
}
