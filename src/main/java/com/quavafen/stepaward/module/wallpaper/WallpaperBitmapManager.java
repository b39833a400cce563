/*
 * Process-wide holder for the current system wallpaper bitmap, read lazily and kept in memory
 * after the first successful read. A service can register itself through attachService so later
 * reads use its context. Otherwise the application context is used.
 */
package com.quavafen.stepaward.module.wallpaper;

import android.app.Service;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;

/**
 * 动态壁纸的底图：取系统当前壁纸，缓存在内存中；壁纸服务运行后用服务的 Context 读取
 */
public class WallpaperBitmapManager {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile WallpaperBitmapManager instance;

    private Bitmap bitmap;
    /**
     * Held weakly so the manager does not keep a stopped service alive. A cleared reference falls
     * back to the app context.
     */
    private WeakReference<Service> serviceRef;

    private WallpaperBitmapManager() {
    }

    public static WallpaperBitmapManager getInstance() {
        if (instance == null) {
            synchronized (WallpaperBitmapManager.class) {
                if (instance == null) {
                    instance = new WallpaperBitmapManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 系统当前壁纸，读取不到时为 null
     */
    public synchronized Bitmap getBitmap() {
        // Only a null cache triggers a read, so a failed or non-bitmap result is retried on the
        // next call, while a successful read is never refreshed.
        if (bitmap == null) {
            try {
                Service service = serviceRef == null ? null : serviceRef.get();
                Drawable drawable = WallpaperManager.getInstance(service != null ? service : Utils.getApp()).getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public void attachService(Service service) {
        serviceRef = new WeakReference<>(service);
    }
}
