/*
 * Base fragment for wheel screens that manages a progress dialog, shows a debug label and opens a
 * follow-up page. The dialog is created lazily and reused by showDialog and setDialogMessage, then
 * torn down in onDestroy. onCreate reads a page URL from the host activity's intent, and onDestroy
 * opens it once before clearing it. In debug mode, onResume overlays a red label on the activity
 * window.
 */
package com.xm.ark.support.functions.wheel.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.IDialogLoading;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

public class BaseWheelFragment extends BaseFragment implements IDialogLoading {

    /**
     * Created lazily through createDialog by showDialog or setDialogMessage; reset to null in
     * onDestroy, so any later call builds a fresh dialog.
     */
    protected AlertDialog mDialog;
    /**
     * Guards showDebugTip so the label is added only once per fragment instance, even though
     * onResume runs on every resume.
     */
    protected boolean mIsInitTestTip = false;
    /**
     * Read from the host intent in onCreate and consumed in onDestroy, where it is opened at most
     * once and then nulled.
     */
    private String jumpUrl;
    /**
     * Set in onDestroy and checked by showDialog, through isDestory, to refuse showing a dialog
     * after teardown.
     */
    private boolean destroyed;

    /**
     * Returns early outside debug mode or once the label exists. Otherwise it adds a red TextView
     * with white text, placed 50 px from the top on the left, with the app name appended to its
     * text. Tapping the label removes it and reports the click to the tracking helper.
     */
    private void showDebugTip() {
        if (!AppContextHolder.isDebugMode() || mIsInitTestTip) {
            return;
        }
        Context context = getContext().getApplicationContext();
        TextView tv = new TextView(context);
        tv.setBackgroundColor(0xffFF0000);
        tv.setTextColor(0xffffffff);
        tv.setPadding(5, 5, 5, 5);
        tv.setText(StringDecoder.decode("") + AppUtils.getAppName(context, context.getPackageName()));

        // The decor view is the window's root, so the label overlays the whole activity rather
        // than only this fragment's layout.
        ViewGroup vg = (ViewGroup) (getActivity().getWindow().getDecorView());

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 50;
        lp.gravity = Gravity.LEFT;
        vg.addView(tv, lp);
        tv.setOnClickListener(v -> {
            vg.removeView(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mIsInitTestTip = true;
    }

    @Override
    public void hideDialog() {
        // isDialogShow checks for null first, so calling this before any dialog exists does
        // nothing.
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return destroyed;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            jumpUrl = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the dialog is dismissed, so showDialog calls that arrive later
        // return without recreating it.
        destroyed = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // Navigation to the saved page happens when the fragment is destroyed, not when it is
        // created; nulling jumpUrl keeps a second onDestroy pass from opening it again.
        if (!TextUtils.isEmpty(jumpUrl)) {
            LaunchHelper.openPage(getContext(), jumpUrl);
            jumpUrl = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDebugTip();
    }

    /**
     * Creates the dialog if needed but does not show it; the message applies to the next
     * showDialog.
     */
    protected void setDialogMessage(String message) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(message);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void showDialog() {
        // Does nothing after onDestroy or while the activity is finishing. If the dialog is
        // already visible, show is not called again.
        if (!isDestory()) {
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }
            if (mDialog == null) {
                mDialog = createDialog();
            }
            if (!isDialogShow()) {
                mDialog.show();
            }
        }
    }

    @Override
    protected AlertDialog createDialog() {
        // Single factory for the dialog, used by both showDialog and setDialogMessage; override it
        // to supply a different dialog.
        return DialogUtils.createProcessDialog(getContext());
    }
}
