/*
 * Builds ready-to-use view animations: vertical slides in absolute pixels or in parent-relative
 * fractions, fades, scales, and a combined slide-and-fade property animator set.
 * createZoomAnimation delegates to createScaleAnimation, so zoom shares its fixed 360 ms duration,
 * and the fade uses 360 ms too. Each call returns a fresh, unstarted object that the caller
 * attaches and starts. The nested adapter lets callers override only the listener callbacks they
 * need.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * 滑动动画, 从某个y位置平移到另外一个y位置
     *
     * @param start        开始y位置
     * @param end          结束y位置
     * @param duration     动画持续时间
     */
    public static Animation createSlideAnimation(int start, int end, int duration) {
        // X stays at 0 on both ends, so only the y offset moves, in pixels from the view's own
        // position, e.g. start 200 and end 0 slides the view up 200 px into place.
        Animation inAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, start,
                Animation.ABSOLUTE, end);
        inAnimation.setDuration(duration);
        return inAnimation;
    }

    /**
     * Entering grows from scale 0 to 1 and exiting shrinks from 1 to 0; pivots of 0.5 relative to
     * self keep the view's center fixed while it scales.
     */
    public static Animation createZoomAnimation(boolean isEnter) {
        return createScaleAnimation(isEnter ? 0f : 1f, isEnter ? 1f : 0f,
                isEnter ? 0f : 1f, isEnter ? 1f : 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /**
     * 相对父视图的百分比滑动
     *
     * @param start        开始y位置 0-1f
     * @param end          结束y位置 0-1f
     * @param duration     动画持续时间
     */
    public static Animation createPercentSlideAnimation(float start, float end, int duration) {
        // RELATIVE_TO_PARENT multiplies each value by the parent's size, so start 1f and end 0f
        // moves the view up from one parent height below its resting place.
        Animation inAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, start,
                Animation.RELATIVE_TO_PARENT, end);
        inAnimation.setDuration(duration);
        return inAnimation;
    }

    /**
     * 创建淡入淡出动画
     *
     * @param fadeIn     是否淡入
     */
    public static Animation createFadeAnimation(boolean fadeIn) {
        AlphaAnimation inAnimation = new AlphaAnimation(fadeIn ? 0.0f : 1.0f, fadeIn ? 1.0f
                : 0.0f);
        // The duration is fixed at 360 ms, and the accelerating interpolator starts the fade
        // slowly and speeds it up toward the end.
        inAnimation.setDuration(360);
        inAnimation.setInterpolator(new AccelerateInterpolator());
        return inAnimation;
    }

    /**
     * 创建缩放动画
     */
    public static Animation createScaleAnimation(float fromXScale,
                                                 float toXScale,
                                                 float fromYScale,
                                                 float toYScale,
                                                 int pivotXType,
                                                 float pivotXValue,
                                                 int pivotYType,
                                                 float pivotYValue) {
        Animation inAnimation = new ScaleAnimation(fromXScale,
                toXScale,
                fromYScale,
                toYScale,
                pivotXType,
                pivotXValue,
                pivotYType,
                pivotYValue
        );
        inAnimation.setDuration(360);
        return inAnimation;
    }

    /**
     * 创建滑入框的动画
     *
     * @param target 视图
     */
    public static AnimatorSet createSlideInAnimatorSet(View target) {
        AnimatorSet animatorSet = new AnimatorSet();

        // A null target yields an empty set, which does nothing when started.
        if (target != null) {
            // Property animators change the view's real translationY and alpha, starting 250 px
            // below with 40% opacity; the 375 ms fade ends 25 ms before the 400 ms slide.
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(target, "translationY", 250f, 0f).setDuration(400);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(target, "alpha", 0.4f, 1f).setDuration(375);

            animatorSet.playTogether(slideIn, fadeIn);

        }

        return animatorSet;
    }


    /**
     * 空实现的动画监听适配器
     */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
