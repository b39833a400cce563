/*
 * Shows a small banner that does not take touches, near the top of the current activity's window,
 * and hides it after a delay taken from config. showTip loads remote config. When the floating
 * switch is on, it uses the caller's message or the configured one, calls realShow, and schedules
 * delayHide. realShow first calls hideTip, which removes the previous banner and cancels its
 * pending hide before the shared view field is replaced. The window manager is looked up from the
 * current activity on every call and is never cached.
 */
package com.xm.ark.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.installReminder.data.ConfigData;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ConfigLoader;

/**
 * 视频广告浮窗
 *
 */
public class VideoAdFloatController {
    private static volatile VideoAdFloatController sInstance;
    private Context mContext;
    private static final DisplayImageOptions sDefaultOption = new DisplayImageOptions
            .Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private View view;

    /**
     * Returns null when no current activity is known; hideTip checks for that case before removing
     * the view.
     */
    private WindowManager getCurWindowManager() {
        Activity context = AppContextHolder.getCurrentActivity();
        if (context == null) {
            return null;
        }
        return (WindowManager) context.getSystemService(StringDecoder.decode(""));
    }

    private VideoAdFloatController(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive;
        // inflation and icon lookup use it.
        mContext = context.getApplicationContext();
    }

    /**
     * Uses double-checked locking on the volatile field. The context from the first call is the
     * one kept, and later arguments are ignored.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sInstance == null) {
            synchronized (VideoAdFloatController.class) {
                if (sInstance == null) {
                    sInstance = new VideoAdFloatController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Kept as a single field so hideTip can cancel exactly the callback that showTip scheduled.
     */
    private Runnable delayHide = () -> hideTip();

    private void realShow(String message) {
        message = TextUtils.isEmpty(message) ? StringDecoder.decode("") : message;
        // Removes the old banner and cancels its timer before the view field is overwritten, so
        // the earlier view is not left without a reference while still attached.
        hideTip();
        view = LayoutInflater.from(mContext).inflate(R.layout.sceneadsdk_video_ad_floating_window, null);
        ((TextView)view.findViewById(R.id.tv_message)).setText(message);
        int mAppLogoId = AppUtils.getAppIconRes(mContext, mContext.getPackageName());
        ((ImageView)view.findViewById(R.id.iv_app_icon)).setImageResource(mAppLogoId);

        WindowManager windowManager = getCurWindowManager();
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Places the banner 56dp below the top edge, converted to pixels for the current screen
        // density.
        mLayoutParams.y = PxUtils.dip2px(56f);
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mLayoutParams.windowAnimations = 0;
        // These flags let focus and touches pass through to the activity underneath, so the banner
        // never blocks the video.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        view.setLayoutParams(mLayoutParams);

        // Errors from addView are caught and printed, so showTip still goes on to schedule the
        // hide.
        try {
            windowManager.addView(view, mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTip() {
        WindowManager windowManager = getCurWindowManager();
        if(view != null && view.getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
            }
        }
        // The pending hide is cancelled even when no view was removed.
        ThreadUtils.removeFromUiThread(delayHide);
    }

    public void showTip(final String message) {
        ConfigLoader.getInstance(mContext).loadConfig(new ICommonRequestListener<ConfigData>() {
            @Override
            public void onSuccess(ConfigData data) {
                // Nothing is shown when the switch is off, and a failed config load is ignored.
                if(data.isFloatingSwitch()) {
                    String msg = TextUtils.isEmpty(message) ? data.getFloatingMsg() : message;
                    realShow(msg);
                    // The floating time is in seconds; for example, 3 gives a delay of 3000 ms
                    // before delayHide runs.
                    ThreadUtils.runInUIThreadDelayed(delayHide, data.getFloatingTime() * 1000);
                }
            }

            @Override
            public void onFail(String errorInfo) {
            }
        });
    }
}
