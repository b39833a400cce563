package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PermissionHwGuideActivity$2$1$1$1$1 extends AnimatorListenerAdapter {
    final PermissionHwGuideActivity$2$1$1$1 this$0;

    PermissionHwGuideActivity$2$1$1$1$1(final PermissionHwGuideActivity$2$1$1$1 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // Reset the switches and hide the finger after a short pause
        this.this$0.this$0.this$0.this$0.this$0.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.this$0.mSwitch1.setChecked(true);
                PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.this$0.mSwitch2.setChecked(false);
                PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.this$0.mSwitch3.setChecked(false);
                PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.this$0.mSwitch4.setChecked(false);
                PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.this$0.mGuideFinger.setVisibility(8);
            }
        }, 1000L);
        this.this$0.this$0.this$0.this$0.this$0.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.this$0.mAnimatorSet.play(PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.val$ofFloat).with(PermissionHwGuideActivity$2$1$1$1$1.this.this$0.this$0.this$0.this$0.val$ofFloat2);
            }
        }, 3000L);
    }
}
