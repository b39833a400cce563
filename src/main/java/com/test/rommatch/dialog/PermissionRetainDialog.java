/*
 * Shows a non-cancelable dialog 310 dp wide with close, give-up and open buttons, and sends an
 * analytics event for each click. Close and give-up only dismiss. Open sets the static
 * PermissionListActivity.isAutoToOnePermission flag from the launch count and PathUtil access,
 * asks RomMatchManager to open the permission page, then dismisses. show stores a caller's
 * Runnable, which onAllPermissionsOpen runs before dismissing.
 */
package com.test.rommatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.imusic.ringshow.accessibilitysuper.util.PathUtil;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.AnalyticsReporter;
import com.test.rommatch.util.PreferenceHelper;
import com.test.rommatch.util.RomMatchManager;
import com.test.rommatch.util.ScreenUtils2;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Description:权限设置挽留框
 */

public class PermissionRetainDialog extends BaseDialog {

    /**
     * A plain instance field with no saved state, so it is null when the dialog comes from the
     * no-argument constructor or when show is given null; onAllPermissionsOpen checks for that.
     */
    private Runnable runnable;

    public PermissionRetainDialog() {
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    public static void show(FragmentActivity activity, Runnable onAllPermissionOpen) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.setRunnable(onAllPermissionOpen);
        dialog.setCancelable(false);
        dialog.show(StringDecoder.decode(""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_retain;
    }

    @Override
    public void onResume() {
        // Runs on every resume: the width is 310 dp converted to pixels and the height wraps the
        // content.
        setSize(ScreenUtils2.dpToPx(310),ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    private void onAllPermissionsOpen() {
        if(runnable != null){
            runnable.run();
        }
        dismiss();
    }

    @Override
    public void init(View contentView) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.open);
        setOnClickListener(R.id.giveup);
    }

    @Override
    public void onClick(int id) {
        if(id == R.id.close_iv || id == R.id.giveup){
            trackCSAppDialogClick(StringDecoder.decode(""));
            trackCSAppDialogClick(StringDecoder.decode(""));
            dismiss();
        }else {
            if(id == R.id.open){
                trackCSAppDialogClick(StringDecoder.decode(""));
                // The flag is false only when the app has launched fewer than two times and
                // PathUtil reports no access. A launch count of 1 with no access gives false,
                // while a count of 1 with access, or a count of 3, gives true.
                if(PreferenceHelper.getLaunchCount() < 2 && !PathUtil.canAccess(RomMatchManager.getInstance().getContext())){
                    PermissionListActivity.isAutoToOnePermission = false;
                }else {
                    PermissionListActivity.isAutoToOnePermission = true;
                }
                // The activity comes from getActivity, so the request uses whichever activity now
                // hosts this fragment rather than the one passed to show.
                RomMatchManager.getInstance().openPermissionPage(getActivity(),100,true);
                dismiss();
            }
        }
    }

    /**
     * Every report passes the same first field and the number 15; only element_content differs
     * between buttons.
     */
    private void trackCSAppDialogClick(String element_content) {
        AnalyticsReporter.trackThreeFields(StringDecoder.decode(""), 15,element_content);
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
