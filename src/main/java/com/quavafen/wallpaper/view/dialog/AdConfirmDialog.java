/*
 * A confirm dialog that can host an ad view. Callers set a LifecycleListener for the two buttons
 * and pass the ad's view group to setAdLayout. The listener is optional, and either button
 * dismisses the dialog after its callback.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.databinding.DialogConfirmBinding;

import unnamed.LifecycleListener;

/**
 * 带广告的确认弹窗：关闭按钮回调 onStart，确认按钮回调 onStop（与 AdAskDialog 的按钮回调一致）
 */
public class AdConfirmDialog extends AppCompatDialog {

    private final DialogConfirmBinding binding;
    private LifecycleListener listener;

    public AdConfirmDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the two buttons close it; the back key and touches outside do not.
        setCancelable(false);

        // The close button reports onStart and the confirm button reports onStop, each before
        // dismiss.
        binding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStart();
            }
            dismiss();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStop();
            }
            dismiss();
        });
    }

    public void setClickListener(LifecycleListener lifecycleListener) {
        this.listener = lifecycleListener;
    }

    public void setAdLayout(ViewGroup viewGroup) {
        // The ad view is first detached from any current parent, since addView throws for a view
        // that already has one.
        ViewParent viewParent = viewGroup.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(viewGroup);
        }
        FrameLayout adContainer = binding.dialogAdContainer;
        // Each call adds another child; views added earlier stay in the container.
        adContainer.addView(viewGroup);
        adContainer.setVisibility(View.VISIBLE);
    }
}
