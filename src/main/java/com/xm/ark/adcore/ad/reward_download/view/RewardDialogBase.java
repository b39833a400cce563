/*
 * Base class for reward dialogs. It is a Dialog with no title and a transparent window, and it
 * sets its own layout when layoutId is positive. It tracks whether it was dismissed or its
 * activity is finishing or destroyed. It also owns a lazily created progress dialog:
 * showLoadingDialog opens it, and both hideLoadingDialog and dismiss close it.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.xm.ark.utils.DialogUtils;

/**
 * 奖励类弹窗的基类：无标题、透明背景；布局ID为正数时自动设为内容；可显示加载中
 */
public class RewardDialogBase extends Dialog {

    private final int layoutId;
    /**
     * 所属的页面（context 不是页面时为空）
     */
    protected final Activity activity;
    private AlertDialog loadingDialog;
    private boolean dismissed;

    public RewardDialogBase(Context context, int layoutId) {
        // A theme id of 0 makes Dialog use its default theme.
        this(context, 0, layoutId);
    }

    public RewardDialogBase(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.layoutId = layoutId;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because Dialog requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A layoutId of zero or less skips this step and leaves subclasses to set their own
        // content.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
    }

    /**
     * 弹窗内容视图
     */
    public View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        // Returns the first child of the content frame, which is the set layout. With no child it
        // returns the frame itself, and null if the frame is not found.
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    /**
     * 弹窗已关闭或页面已销毁
     */
    public boolean isDestroy() {
        // When there is no activity, only the dismissed flag counts.
        return dismissed || (activity != null && (activity.isFinishing() || activity.isDestroyed()));
    }

    public void showLoadingDialog() {
        if (isDestroy()) {
            return;
        }
        // Created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProcessDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void show() {
        // Reset here so a dialog shown again after dismiss is no longer reported as destroyed by
        // isDestroy.
        dismissed = false;
        super.show();
    }

    @Override
    public void dismiss() {
        dismissed = true;
        // Closes the loading dialog as well, so it does not stay on screen after this dialog.
        hideLoadingDialog();
        super.dismiss();
    }
}
