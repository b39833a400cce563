/*
 * A floating badge that shows today's award over the total and stays hidden until data arrives.
 * setData updates the text and visibility and, when auto is on (the default), opens the reward
 * dialog at once; a click opens it too. Only one dialog is kept: a showing one is dismissed before
 * a new one is made, and destroy dismisses it.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 模块每日奖励浮标：今日已得/可得，点击（或自动）弹出奖励弹窗
 */
public class DayRewardFloatView extends FrameLayout {

    private final TextView rewardText;
    private AdModuleExcitationBean data;
    /**
     * True by default, so every non-null setData opens the dialog unless this is turned off first.
     */
    private boolean auto = true;
    private DayRewardExitTipDialog dialog;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rewardText = new TextView(context);
        addView(rewardText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> showRewardDialog());
        setVisibility(GONE);
    }

    /**
     * 收到数据时是否自动弹出奖励弹窗
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        this.data = bean;
        // Null hides the badge and also clears the stored data, so later clicks do nothing.
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        rewardText.setText(bean.getTodayAward() + "/" + bean.getTotalAward());
        setVisibility(VISIBLE);
        if (auto) {
            showRewardDialog();
        }
    }

    private void showRewardDialog() {
        if (data == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new DayRewardExitTipDialog(getContext());
        // Uses the non-exit variant, so a completed reward gets the plain complete view, not the
        // exit one.
        dialog.show(data, false);
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
