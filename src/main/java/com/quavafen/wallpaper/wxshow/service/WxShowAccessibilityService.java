package com.quavafen.wallpaper.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.utils.MMVK;
import com.quavafen.wallpaper.utils.WallPaperPrefs;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.LogUtils2;

public class WxShowAccessibilityService extends AccessibilityService {

    private static final String TAG = StringDecoder.decode("");
    private LazyWallpaperDisplayView displayView = null;
    private VideoPlayView videoPlayView = null;

    private WindowManager windowManager;

    private boolean overlayShowing = false;

    private long lastEventTime;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event != null && event.getPackageName() != null
                && event.getClassName() != null) {

            LogUtils2.logInfo(TAG, event.getPackageName().toString() + StringDecoder.decode("") + event.getClassName().toString());

            try {

                if (!StringDecoder.decode("").equals(event.getPackageName().toString())) {
                    if (overlayShowing) {
                        if (System.currentTimeMillis() - lastEventTime > 1000) {
                            hideOverlay(event);
                            LogUtils2.logInfo(TAG, StringDecoder.decode(""));
                            return;
                        }

                        if (event.getClassName().toString().startsWith(StringDecoder.decode(""))) {
                            return;
                        }
                    }

                    hideOverlay(event);
                    return;
                }

                if (!StringDecoder.decode("").equals(event.getClassName().toString())) {
                    if (overlayShowing) {
                        lastEventTime = System.currentTimeMillis();
                    }
                    if (overlayShowing && event.getClassName().toString().startsWith(StringDecoder.decode(""))) {
                        return;
                    }
                    hideOverlay(event);
                    return;
                }

                if (!MMVK.INSTANCE.getBoolean(StringDecoder.decode(""))) {
                    return;
                }

                ComponentName componentName = new ComponentName(
                        event.getPackageName().toString(),
                        event.getClassName().toString()
                );
                
                LogUtils2.logInfo(TAG, StringDecoder.decode("") +event.getClassName().toString());
                LogUtils2.logInfo(TAG, StringDecoder.decode("") +componentName.toString());

                ActivityInfo activityInfo = getPackageManager()
                        .getActivityInfo(componentName, 0);

                LogUtils2.logInfo(TAG, StringDecoder.decode("") +activityInfo.toString());

                if (!activityInfo.toString().contains(StringDecoder.decode(""))) {

                    LogUtils2.logInfo(TAG, StringDecoder.decode("") + event.getPackageName().toString() + StringDecoder.decode("") + event.getClassName().toString());

                    hideOverlay(event);

                    return;
                }

                WallPaperSourceBean.RecordsBean recordsBean = WallPaperPrefs.getRecord();
                if (recordsBean == null) {
                    overlayShowing = false;
                    return;
                }
                LogUtils2.logInfo(TAG, StringDecoder.decode(""));
                showOverlay(recordsBean);

            } catch (Exception e) {
                LogUtils2.logInfo(TAG, StringDecoder.decode("") + e.toString());
                e.printStackTrace();
            }
        }
    }


    private void showOverlay(WallPaperSourceBean.RecordsBean recordBean) {
        lastEventTime = System.currentTimeMillis();
        if (overlayShowing) {
            return;
        }
        overlayShowing = true;

        if (windowManager == null) {
            windowManager = (WindowManager) this.getSystemService(StringDecoder.decode(""));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;


        if (displayView == null) {
            displayView = new LazyWallpaperDisplayView(this);
            displayView.setAlpha(0.3f);
        }

        if (videoPlayView == null) {
            videoPlayView = new VideoPlayView(this);
        }

        resetVideoView();

        displayView.load(recordBean);
        displayView.setVideoPlayView(videoPlayView, 0);
        displayView.play(0,true);
        displayView.setIsMute(true);

        windowManager.addView(displayView, params);

    }

    private void resetVideoView() {
        ViewParent viewParent = videoPlayView.getParent();
        if (viewParent != null) {
            videoPlayView.reset();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(videoPlayView);
            }
        }
    }

    private void hideOverlay(AccessibilityEvent event) {
        lastEventTime = 0;
        if (displayView != null) {
            if (displayView.getParent() != null) {
                LogUtils2.logInfo(TAG, StringDecoder.decode("") + event.getPackageName().toString() + StringDecoder.decode("") + event.getClassName().toString());
                if (windowManager != null) {
                    resetVideoView();
                    windowManager.removeView(displayView);
                }
            }

            displayView = null;
        }
        overlayShowing = false;
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils2.logInfo(TAG, StringDecoder.decode(""));
    }

}
