/*
 * Builds a full-size overlay with a translucent dark background and a centred white tip text. The
 * overlay removes itself from its parent when tapped.
 */
package com.xm.ark.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 小游戏页上的新手引导蒙层，点击后消失
 */
public class GameGuideLayout extends FrameLayout {

    public GameGuideLayout(Activity activity, SceneAdPath adPath) {
        super(activity);
        // Semi-transparent black, so the game page stays visible underneath.
        setBackgroundColor(Color.parseColor("#99000000"));
        TextView tip = new TextView(activity);
        tip.setText(R.string.scenesdk_game_guide_tip);
        tip.setTextColor(Color.WHITE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // The parent type is checked because only a ViewGroup has removeView. A tap while the
            // overlay is detached does nothing.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
    }
}
