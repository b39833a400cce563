/*
 * One reward slot of the wheel, showing a gift image and a value text that it finds by id among
 * its inflated children. setData fills both; setTextValue replaces only the text.
 * setImageAnimation starts an endless chain of view rotations that wobble the gift.
 * setImageAnimation1 runs a repeating property animator kept in giftAnimator, which
 * onDetachedFromWindow cancels. The child views must exist before any of these methods run, since
 * each looks them up with findViewById.
 */
package com.xm.ark.support.functions.wheel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class RewardItemLayout extends LinearLayout {
    /**
     * The running animator from setImageAnimation1, held so that a later call or detaching from
     * the window can cancel it; null until the first call.
     */
    private ValueAnimator giftAnimator;

    public RewardItemLayout(Context context) {
        this(context, null);
    }

    public RewardItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * gift must not be null, since isEmpty is called on it. An empty gift hides the image with
     * INVISIBLE, so it keeps its space in the layout. Otherwise status -1 gives half opacity and
     * any other status gives full opacity. When value matches one decoded constant, another
     * decoded constant is shown in its place; otherwise value is shown as given.
     */
    public void setData(String gift, String value, int status) {
        ImageView giftView = findViewById(R.id.sceneAdSdk_gift);
        if (gift.isEmpty()) {
            giftView.setVisibility(INVISIBLE);
        } else {
            if(status == -1){
                giftView.setAlpha(0.5f);
            } else {
                giftView.setAlpha(1f);
            }
            ImageLoader.getInstance().displayImage(gift, giftView, ImageOptionUtils.getDefaultOption());
        }
        TextView textView = findViewById(R.id.sceneAdSdk_value);
        textView.setText(StringDecoder.decode("").equals(value) ? StringDecoder.decode("") : value);
    }

    /**
     * Each animation's end listener starts the next one on giftView. The loop is rotate1 (0 to -10
     * degrees, 300 ms), rotate1Back (300 ms), rotate1Stop (100 ms), rotate2 (0 to 10 degrees, 300
     * ms), rotate2Back (400 ms), rotate2Stop (100 ms), then rotate1 again. One cycle takes 1500
     * ms, and every rotation pivots at the image centre. The loop has no exit condition in this
     * method.
     */
    public void setImageAnimation() {
        final ImageView giftView = findViewById(R.id.sceneAdSdk_gift);
        final RotateAnimation rotate1 = new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate1.setDuration(300);
        final RotateAnimation rotate1Back = new RotateAnimation(-10, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate1Back.setDuration(300);


        // Rotations from 0 to 0 degrees act as 100 ms pauses at rest between the two swings.
        final RotateAnimation rotate1Stop = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate1Stop.setDuration(100);
        final RotateAnimation rotate2Stop = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2Stop.setDuration(100);

        final RotateAnimation rotate2 = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2.setDuration(300);
        final RotateAnimation rotate2Back = new RotateAnimation(10, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2Back.setDuration(400);

        rotate1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(rotate1Back);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotate1Back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(rotate1Stop);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotate1Stop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(rotate2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotate2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(rotate2Back);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        rotate2Back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(rotate2Stop);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotate2Stop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(rotate1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        AnimationSet animationSet = new AnimationSet(true);

        giftView.startAnimation(rotate1);


    }

    /**
     * Cancels any earlier animator first so that two never drive the view at once. The animator
     * runs through 0, 1, 0, -1, 0 linearly over 800 ms and repeats forever, since a repeat count
     * of -1 means infinite. Each frame sets rotation to 15 times the value and translationY to 30
     * times its absolute value. For example, at -1 the image turns -15 degrees and moves 30 px
     * down; at 0 it is upright and in place.
     */
    public void setImageAnimation1() {
        final ImageView giftView = findViewById(R.id.sceneAdSdk_gift);
        if (giftAnimator != null) {
            giftAnimator.cancel();
        }
        // Stored in giftAnimator at once, so that onDetachedFromWindow can cancel it.
        ValueAnimator animator = giftAnimator = ObjectAnimator.ofFloat(0f, 1f, 0f, -1f, 0f);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                giftView.setRotation(15 * value);
                giftView.setTranslationY(Math.abs(value * 30));
            }
        });
        animator.setRepeatCount(-1);
        animator.start();
        final AnimationSet animation1 = new AnimationSet(true);
        animation1.setDuration(5000);
        final AnimationSet animation2 = new AnimationSet(true);
        animation2.setDuration(5000);
        RotateAnimation r1 = new RotateAnimation(15, -15, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        RotateAnimation r2 = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        TranslateAnimation t = new TranslateAnimation(0, 0, 0, 10);
        t.setRepeatMode(Animation.REVERSE);
        animation1.addAnimation(r2);
        animation2.addAnimation(r1);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftView.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Stops the infinitely repeating animator once the view leaves the window; the rotation chain
     * started by setImageAnimation is not stopped here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftAnimator != null) {
            giftAnimator.cancel();
        }
    }

    /**
     * Sets the value text directly, without the replacement that setData applies.
     */
    public void setTextValue(String value) {
        TextView textView = findViewById(R.id.sceneAdSdk_value);
        textView.setText(value);
    }
}
