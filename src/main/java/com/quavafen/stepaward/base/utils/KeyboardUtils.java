/*
 * Static helpers that hide, show or query the soft keyboard through the system service cast to
 * InputMethodManager, each passing 0 as flags; hiding uses the window token of a given view or of
 * an activity's decor view.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obraren.charge_obraren.StringDecoder;

/**
 * 键盘工具类
 *
 */
public class KeyboardUtils {

    // 如果打开就关闭
    public static void toggleSoftInput(Context context, View editText) {
        // isActive is true when any view is active in the input method, so this method can only
        // hide the keyboard and never shows it.
        if (isSoftInputActive(context)) {
            hideSoftInput(context, editText);
        }
    }

    public static void hideSoftInput(Context context, View editText) {
        ((InputMethodManager) context
                .getSystemService(StringDecoder.decode("")))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput2(Context context, View editText) {
        ((InputMethodManager) context
                .getSystemService(StringDecoder.decode(""))).showSoftInput(editText, 0);
    }


    public static void hideSoftInputFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(StringDecoder.decode(""));
        // The service lookup may return null, so the decor view's window token is only used when a
        // manager exists; a null activity returns earlier.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(),
                    0);
        }
    }

    public static boolean isSoftInputActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(StringDecoder.decode(""));
        if (imm != null && imm.isActive()) {
            return true;
        }
        return false;
    }


}
