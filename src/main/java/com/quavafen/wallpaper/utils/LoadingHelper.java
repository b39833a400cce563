/*
 * Keeps at most one loading dialog in a static field. showLoading creates and shows one only when
 * none is held, and dismissLoading dismisses it and clears the field so the next show builds a new
 * dialog.
 */
package com.quavafen.wallpaper.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quavafen.wallpaper.view.LoadingDialog;
import com.obraren.charge_obraren.StringDecoder;

/**
 * 描述: 加载loading
 */
public class LoadingHelper {
    @SuppressLint("StaticFieldLeak")
    private static LoadingDialog dialog;

    public static void showLoading(Context context, String message) {
        // A call while a dialog is held does nothing, so the held dialog's message is not
        // replaced.
        if(dialog == null && context != null) {
            try {
                dialog = new LoadingDialog(context);
                dialog.setMsg(message);
                dialog.show();
            }catch (Exception e) {
                // If creating or showing throws, the field is reset so a later call can try again.
                dialog = null;
            }
        }
    }

    public static void showEmptyLoading(Context context) {
        showLoading(context, "");
    }

    public static void dismissLoading() {
        if(dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            }catch (Exception e) {

            }finally {
                // Cleared in finally so a dismiss that throws still frees the slot.
                dialog = null;
            }
        }
    }

    public static void showLoadingMessage(Context context) {
        showLoading(context, StringDecoder.decode(""));
    }
}
