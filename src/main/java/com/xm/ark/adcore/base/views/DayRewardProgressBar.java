/*
 * A RelativeLayout that shows a reward progress bar, a maximum-reward label and a current-reward
 * label. It draws the current-reward label shifted sideways so that its centre sits at the filled
 * end of the bar. onFinishInflate finds the three children, and updateProgress turns the two
 * amounts into a whole percentage and stores it. drawChild then reads that stored percentage on
 * every redraw to place the label, so updateProgress depends on the children found during
 * inflation.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * description ：每日奖励进度条，进度文字跟随当前进度位置绘制
 */
public class DayRewardProgressBar extends RelativeLayout {

    private TextView progressText;

    /**
     * Whole percentage of today's reward against the maximum, written only by updateProgress. It
     * is not capped, so a reward above the maximum gives a value over 100.
     */
    private int progressPercent;

    private TextView maxRewardText;

    private ProgressBar progressBar;

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == progressText) {
            return drawChildAtProgress(canvas, child, drawingTime);
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }

    private boolean drawChildAtProgress(Canvas canvas, View child, long drawingTime) {
        // Example: a bar 300 px wide at 40% gives 120 px, and a label 60 px wide has a half-width
        // of 30, so left = 90 and the label centres on the edge of the fill. At 0% left is
        // negative.
        int progressWidth = progressBar.getWidth() * progressPercent / 100;
        int childHalfWidth = progressText.getWidth() / 2;
        int left = progressWidth - childHalfWidth;
        // save and restore keep the translation from carrying over to children drawn later on the
        // same canvas.
        canvas.save();
        canvas.translate(left, 0);
        boolean drawChild = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return drawChild;
    }

    public void updateProgress(int maxReward, int todayReward) {
        int rewardMax = Math.max(maxReward, 0);
        int reward = Math.max(todayReward, 0);
        maxRewardText.setText(String.valueOf(rewardMax));
        // Negative inputs were already clamped to 0, and a zero maximum short-circuits before the
        // division. Integer division truncates: a reward of 7 against a maximum of 30 gives 700 /
        // 30 = 23.
        progressPercent = (reward <= 0 || rewardMax <= 0) ? 0 : (reward * 100 / rewardMax);
        progressBar.setProgress(progressPercent);
        progressText.setText(String.valueOf(reward));
        // This redraws the layout so that drawChild runs again and moves the label to the new
        // percentage.
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.day_reward_progress_bar);
        progressText = (TextView) findViewById(R.id.progress_tv);
        maxRewardText = (TextView) findViewById(R.id.max_reward_tv);
    }
}
