package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PermissionHwGuideActivity$2$1$1$1 extends AnimatorListenerAdapter {
    final PermissionHwGuideActivity$2$1$1 this$0;

    PermissionHwGuideActivity$2$1$1$1(final PermissionHwGuideActivity$2$1$1 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        this.this$0.this$0.this$0.this$0.mSwitch4.setChecked(true);
        this.this$0.this$0.this$0.this$0.playAnim(this.this$0.this$0.this$0.val$ofFloat6, new PermissionHwGuideActivity$2$1$1$1$1(this));
        this.this$0.this$0.this$0.this$0.playAnim(this.this$0.this$0.this$0.val$ofFloat7, new PermissionHwGuideActivity$2$1$1$1$1(this));
    }
}
