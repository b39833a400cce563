/*
 * Permission prompt dialog whose three controls only report to a listener: close maps to onStart,
 * cancel to onReset and confirm to onStop. None of the handlers dismiss, so the listener decides
 * when the dialog closes. hideLottie lets the caller stop the animation and remove it from the
 * layout.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.wallpaper.R;

import unnamed.LifecycleListener;

public class WxFixPermissionDialog extends AppCompatDialog {
    private final TextView tv_cancel;
    private final TextView tv_confirm;
    private final ImageView iv_close;
    private LifecycleListener listener;
    private LottieAnimationView lottieAnimationView;

    public WxFixPermissionDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fix_permission);


        // The back key can still cancel the dialog, and that path reaches none of the listener
        // callbacks.
        setCancelable(true);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        iv_close = findViewById(R.id.iv_close);
        lottieAnimationView = findViewById(R.id.lottie_view);

        iv_close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        tv_cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReset();
            }
        });

        tv_confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStop();
            }
        });
    }

    /**
     * 隐藏动画
     */
    public void hideLottie() {
        // Cancelling first ends the running animation instead of only hiding it; GONE then also
        // frees its layout space.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setVisibility(View.GONE);
    }

    public void setClickListener(LifecycleListener listener) {
        this.listener = listener;
    }


}
