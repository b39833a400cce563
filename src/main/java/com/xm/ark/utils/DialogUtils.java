/*
 * Dialog factory; createProcessDialog returns an indeterminate ProgressDialog typed as AlertDialog
 * that outside touches do not close, though back still can.
 */
package com.xm.ark.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 加载中对话框（转圈，可设置提示文字）
     */
    public static AlertDialog createProcessDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
