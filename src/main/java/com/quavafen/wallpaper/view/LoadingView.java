/*
 * Shows a circle icon and text. The circle starts spinning when the view becomes visible on screen
 * and stops on any other visibility change.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.quavafen.wallpaper.databinding.LoadingViewBinding;

/**
 * 视频加载中：转圈图标加文字
 */
public class LoadingView extends FrameLayout {

    private final LoadingViewBinding binding;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // binding is still null while the super constructor runs, so a visibility callback
        // arriving then is ignored.
        if (binding == null) {
            return;
        }
        // isShown also checks every ancestor, so the spin starts only when this view and all its
        // parents are visible.
        if (visibility == VISIBLE && isShown()) {
            // One full turn about the center every 1000 ms, repeating forever at constant speed;
            // each visible transition starts a fresh animation.
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            binding.ivCircle.startAnimation(rotate);
        } else {
            binding.ivCircle.clearAnimation();
        }
    }
}
