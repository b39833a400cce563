/*
 * Full-size overlay that plays a one-shot gift-opening animation over a dimmed background. It
 * starts hidden. openGiftAnimation starts animations on five child images and makes the overlay
 * visible; when the left-top coin animation ends, it calls the optional listener and hides itself
 * again.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.others.SimpleAnimationListener;

public class CommonRewardGiftView extends RelativeLayout {
    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until openGiftAnimation runs, so adding this view to a layout shows nothing at
        // first.
        setVisibility(GONE);
        // Inflated with attachToRoot false so that the explicit params below, a 228dp square
        // centred in this layout, replace whatever the layout root declares.
        View view = LayoutInflater.from(context).inflate(R.layout.scenesdk_common_get_gift_layout, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = PxUtils.dip2px(228f);
        layoutParams.height = PxUtils.dip2px(228f);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
        // ARGB 0x88000000 is black at alpha 0x88 (136 of 255, about 53%), which dims whatever lies
        // underneath.
        setBackgroundColor(0x88000000);
    }

    public void openGiftAnimation(final IAnimationListener listener) {
        ImageView bg = findViewById(R.id.scene_ad_sdk_gift_anim_bg);
        bg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_bg));

        ImageView gift = findViewById(R.id.scene_ad_sdk_gift_anim_gift);
        gift.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_gift));

        ImageView bigCoin = findViewById(R.id.scene_ad_sdk_gift_anim_big_coin);
        bigCoin.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_big_coin));

        ImageView leftTopCoin = findViewById(R.id.scene_ad_sdk_gift_anim_left_top_coin);
        Animation leftTopCoinAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_left_top_coin);
        leftTopCoin.startAnimation(leftTopCoinAnim);

        // Only this coin's end is watched, so the listener fires and the overlay hides when this
        // animation finishes, whatever state the other four animations are in.
        leftTopCoinAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onEnd();
                }
                setVisibility(GONE);
            }
        });

        ImageView rightTopCoin = findViewById(R.id.scene_ad_sdk_gift_anim_right_top_coin);
        rightTopCoin.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_right_top_coin));

        setVisibility(VISIBLE);
    }

    /**
     * Callback for the end of the gift sequence; openGiftAnimation accepts null when no callback
     * is needed.
     */
    public interface IAnimationListener {
        void onEnd();
    }
}
