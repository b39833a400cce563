/*
 * Dialog base whose content view scales up from 0.8 and fades in over 200 ms on show, and reverses
 * that before actually closing on dismiss. onCreate inflates the subclass layout into a
 * transparent, full-width window and then calls init. A flag stops repeated dismiss calls from
 * starting a second exit animation, and dismissNoAnimation closes at once.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 带缩放渐显、渐隐动画的对话框，布局由 {@link #getLayoutResource()} 给出，创建后调用 {@link #init()}
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200;

    private View mContentView;

    /**
     * True while the exit animation runs; show and the animation's end action clear it.
     */
    private boolean mDismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = LayoutInflater.from(getContext()).inflate(getLayoutResource(), null);
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs last, so subclasses can look up views in the inflated layout.
        init();
    }

    @Override
    public void show() {
        mDismissing = false;
        // On the first show Dialog runs onCreate inside super.show, so mContentView exists by the
        // time the start values are set below.
        super.show();
        if (mContentView != null) {
            mContentView.setAlpha(0f);
            mContentView.setScaleX(0.8f);
            mContentView.setScaleY(0.8f);
            mContentView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        // There is nothing to animate, so close at once.
        if (mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mContentView.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mDismissing = false;
                        // Goes to super.dismiss directly, because calling dismiss here would
                        // re-enter this override while the dialog is still showing and start the
                        // exit animation again.
                        dismissNoAnimation();
                    }
                }).start();
    }

    /**
     * 不播放动画直接关闭
     */
    public void dismissNoAnimation() {
        super.dismiss();
    }
}
