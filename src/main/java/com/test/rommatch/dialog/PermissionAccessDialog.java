/*
 * Shows a full-screen, non-cancelable white dialog that asks the user to grant permissions and
 * reports the choice to a caller's ActionListener. show stores the listener in a static field
 * before building the dialog, and onClick routes both buttons that init binds to whichever
 * listener was set last. Closing calls onBack and dismisses at once; starting calls onStart and
 * dismisses 600 ms later.
 */
package com.test.rommatch.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.test.rommatch.R;
import com.obraren.charge_obraren.StringDecoder;

/**
 * Description: 权限授权申请框
 */

public class PermissionAccessDialog extends BaseDialog {

    /**
     * Static, so every instance shares it and each show call replaces it; an instance recreated by
     * the framework still reaches the last listener set.
     */
    private static PermissionAccessDialog.ActionListener mActionListener;

    public interface ActionListener{
        /**
         * 跳过
         */
        void onBack();

        /**
         * 开启
         */
        void onStart();
    }

    public static void show(FragmentActivity activity, ActionListener listener){
        mActionListener = listener;
        PermissionAccessDialog dialog = new PermissionAccessDialog(activity);
        dialog.setCancelable(false);
        dialog.show(StringDecoder.decode(""));
    }

    /**
     * Fragments are recreated through a public no-argument constructor, which is why this empty
     * one sits beside the activity constructor.
     */
    public PermissionAccessDialog() {
    }

    public PermissionAccessDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_tips;
    }

    @Override
    public void init(View contentView) {
        setBackgroundColor(Color.WHITE);
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.start_permission_btn);
    }

    @Override
    public void onClick(int id) {
        if(id == R.id.close_iv){
            mActionListener.onBack();
            dismiss();
        }else if(id == R.id.start_permission_btn){
            mActionListener.onStart();
            // The no-argument Handler is bound to the Looper of the thread running onClick, and
            // the dialog stays on screen for 600 ms after onStart returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },600);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate and before the dialog window is created, so the
        // FullScreenDialog theme applies to that window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }
}
