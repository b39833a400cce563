/*
 * Static helpers for view animation. Some return view-animation sets for the caller to start.
 * Others start themselves: a short shake, a two-phase property-animator sequence, and a height
 * change applied through layout params. One more builds a bundle for shared-element activity
 * transitions. The three interpolator fields are static and shared by every playRotateAndFade
 * call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdAnimationUtils {
    public AdAnimationUtils() {
        // Throwing here keeps the class static-only, so any attempt to instantiate it fails.
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    /**
     * Returns a set that grows the view from half size to full size around its centre over 3000 ms
     * with a bounce. fillAfter keeps the full size once the animation ends.
     */
    public static AnimationSet scaleInBounce(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画时间
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);
        return set;
    }

    /**
     * Nudges the view 5 px left and back. With repeatCount 3 and REVERSE the animation runs four
     * times: 0 to -5, -5 to 0, 0 to -5, -5 to 0, at 100 ms each. The view ends where it began
     * after about 400 ms.
     */
    public static void shake(View viewTarget) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5.0f, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100L);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        viewTarget.startAnimation(translateAnimation);
    }

    /**
     * These interpolators are shared by all calls rather than allocated per animation. An
     * overshoot tension of 4 makes the overshoot stronger than the default of 2.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * 显示按钮翻转动画，然后执行动画结束后操作
     */
    public static void playRotateAndFade(TextView mBtn, AnimatorListenerAdapter adapter) {
        // Phase one moves the first property from 0 to 360 over 250 ms while accelerating. Phase
        // two drives two more properties from 0.2 to 1 with overshoot. Only objAnim2 carries the
        // adapter. Both phase-two animators last 250 ms, so its end callback marks the whole
        // sequence as done after about 500 ms.
        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator objAnim0 = ObjectAnimator.ofFloat(mBtn, StringDecoder.decode(""), 0f, 360f);
        objAnim0.setDuration(250);
        objAnim0.setInterpolator(accelerateInterpolator);

        ObjectAnimator objAnim1 = ObjectAnimator.ofFloat(mBtn, StringDecoder.decode(""), 0.2f, 1f);
        objAnim1.setDuration(250);
        objAnim1.setInterpolator(overshootInterpolator);

        ObjectAnimator objAnim2 = ObjectAnimator.ofFloat(mBtn, StringDecoder.decode(""), 0.2f, 1f);
        objAnim2.setDuration(250);
        objAnim2.setInterpolator(overshootInterpolator);
        objAnim2.addListener(adapter);

        // objAnim1 与 objAnim2 同时播放，在 objAnim0 结束后开始
        animSet.play(objAnim1).with(objAnim2).after(objAnim0);
        animSet.start();
    }

    /**
     * 高度变化的动画
     */
    public static void animateHeight(final View view, final int height, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, at call time, so the view should already be laid out. A
        // view with no height yet animates from 0.
        final int startHeight = view.getHeight();
        // The animator counts from 1 to 100, and each frame maps the count to a fraction. For
        // example, a count of 50 with startHeight 200 and height 400 gives fraction 0.5 and a new
        // height of 200 + 0.5 × 200 = 300. The first frame already sits at 1%, not 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float fraction = (int) animator.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator(); //根据fraction计算新高度
                int newHeight = (int) intEvaluator.evaluate(fraction, startHeight, height);
                // Changing layoutParams alone does not resize the view; requestLayout makes the
                // new height take effect on the next layout pass.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = newHeight;
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    /**
     * Fades in over 100 ms while scaling from 80% to full size around the centre over 150 ms, so
     * opacity is full before the scale ends.
     */
    public static AnimationSet fadeScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.80f, 1.0f, 0.80f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100L);
        scaleAnimation.setDuration(150L);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    /**
     * Mirror of fadeScaleIn: fades out in 100 ms while shrinking to 80% in 150 ms, using an
     * overshoot interpolator instead of a bounce.
     */
    public static AnimationSet fadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100L);
        scaleAnimation.setDuration(150L);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * A null imageView yields an empty pair array, so the bundle carries no shared element.
     * Otherwise imageView is paired with transitionName for the activity being started.
     */
    public static Bundle makeSceneTransitionBundle(Activity context, View imageView, String transitionName) {
        List<Pair<View, String>> pairList = new ArrayList<>();
        if (imageView != null) {
            pairList.add(Pair.create(imageView, transitionName));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(context, pairList.toArray(new Pair[pairList.size()])).toBundle();
    }

    /**
     * Starts one own height below its resting place (a relative y of 1.0) and slides up to rest in
     * 250 ms.
     */
    public static AnimationSet slideUpIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        slideUpAnimation.setDuration(250);
        set.addAnimation(slideUpAnimation);
        return set;
    }

    /**
     * Starts at rest and moves down by its own height over 250 ms, the reverse path of slideUpIn.
     */
    public static AnimationSet slideDownIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        slideUpAnimation.setDuration(250);
        set.addAnimation(slideUpAnimation);
        return set;
    }
}
