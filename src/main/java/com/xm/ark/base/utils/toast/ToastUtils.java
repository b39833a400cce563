/*
 * Builds toasts and passes each one from makeText to Api25Toast.hook on Android 7.1 (API 25). Text
 * is shown through one shared toast that is cancelled and replaced on each new message.
 */
package com.xm.ark.base.utils.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Toast 工具：7.1 上的 Toast 做防崩溃处理，单例 Toast 避免重复弹出
 */
public class ToastUtils {

    private static Toast sSingleToast;

    @SuppressLint("ShowToast")
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.hook(toast);
        }
        return toast;
    }

    /**
     * 只保留一个 Toast，新的内容替换正在显示的内容
     */
    public static void showSingleToast(final Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Posted to the main thread, so sSingleToast is only read and written there and callers
        // may call this from any thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (sSingleToast != null) {
                    sSingleToast.cancel();
                }
                // The application context keeps the static toast from holding an Activity.
                sSingleToast = makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                sSingleToast.show();
            }
        });
    }
}
