package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;

class PermissionHwGuideActivity$2 implements Animator.AnimatorListener {
    final PermissionHwGuideActivity this$0;
    final ObjectAnimator val$ofFloat3;
    final ObjectAnimator val$ofFloat4;
    final ObjectAnimator val$ofFloat5;
    final ObjectAnimator val$ofFloat6;
    final ObjectAnimator val$ofFloat7;
    final ObjectAnimator val$ofFloat;
    final ObjectAnimator val$ofFloat2;

    PermissionHwGuideActivity$2(final PermissionHwGuideActivity this$0, final ObjectAnimator val$ofFloat3, final ObjectAnimator val$ofFloat4, final ObjectAnimator val$ofFloat5, final ObjectAnimator val$ofFloat6, final ObjectAnimator val$ofFloat7, final ObjectAnimator val$ofFloat, final ObjectAnimator val$ofFloat2) {
        this.this$0 = this$0;
        this.val$ofFloat3 = val$ofFloat3;
        this.val$ofFloat4 = val$ofFloat4;
        this.val$ofFloat5 = val$ofFloat5;
        this.val$ofFloat6 = val$ofFloat6;
        this.val$ofFloat7 = val$ofFloat7;
        this.val$ofFloat = val$ofFloat;
        this.val$ofFloat2 = val$ofFloat2;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        this.this$0.mSwitch1.setChecked(false);
        this.this$0.playAnim(this.val$ofFloat3, new PermissionHwGuideActivity$2$1(this));
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        this.this$0.mGuideFinger.setVisibility(0);
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
