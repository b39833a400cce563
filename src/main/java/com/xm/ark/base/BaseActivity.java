/*
 * Base activity that lazily builds one progress dialog and shows or hides it on request. onDestroy
 * marks the page destroyed and dismisses and drops the dialog, and a showDialog arriving once the
 * activity is finishing or destroyed returns at its first check.
 */
package com.xm.ark.base;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.utils.DialogUtils;

/**
 * SDK 页面基类，提供加载中对话框
 */
public class BaseActivity extends FragmentActivity implements IDialogLoading {

    protected AlertDialog mDialog;

    private boolean mIsDestroy;

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void showDialog() {
        // Returns early so no dialog is built or shown for a page that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    /**
     * 页面是否已销毁
     */
    public boolean isDestory() {
        return mIsDestroy;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
