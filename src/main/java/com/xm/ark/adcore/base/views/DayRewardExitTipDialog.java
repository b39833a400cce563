/*
 * A dialog that shows a module's daily reward state, using one of three content views chosen from
 * the bean. The reward is complete when today's award has reached the total. An incomplete reward
 * shows one layout; a complete one shows one of two, depending on whether the exit variant was
 * asked for. The dialog itself is the RewardEventListener the content views call back into: it
 * reports whether the reward is complete and launches protocols.
 */
package com.xm.ark.adcore.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;

import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardEventListener;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 模块每日奖励弹窗：已领完时推荐别的模块，未领完时显示进度
 */
public class DayRewardExitTipDialog extends Dialog implements RewardEventListener {

    /**
     * Set on each show and read by the content views through isRewardCompleted.
     */
    private boolean completed;

    public DayRewardExitTipDialog(Context context) {
        super(context);
        // Must run before setContentView, which show(bean, exitStyle) calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, so only the content layout's own shape is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 离开模块时的提示
     */
    public void show(AdModuleExcitationBean bean) {
        show(bean, true);
    }

    /**
     * A null bean returns without showing anything. Example: 30 of a total of 50 picks the
     * incomplete view; 50 of 50, or 60 of 50, counts as complete.
     */
    void show(AdModuleExcitationBean bean, boolean exitStyle) {
        if (bean == null) {
            return;
        }
        completed = bean.getTodayAward() >= bean.getTotalAward();
        // Each show builds a new frame that the content view inflates into, so the whole dialog
        // content is replaced every time.
        FrameLayout container = new FrameLayout(getContext());
        RewardContainer content;
        if (!completed) {
            content = new NoCompleteRewardContainer(getContext(), container, this);
        } else if (exitStyle) {
            content = new CompleteRewardContainer2(getContext(), container, this);
        } else {
            content = new CompleteRewardContainer(getContext(), container, this);
        }
        content.bindData(bean);
        setContentView(container);
        show();
    }

    @Override
    public boolean isRewardCompleted() {
        return completed;
    }

    @Override
    public void jumpProtocol(String protocol) {
        LaunchHelper.launch(getContext(), protocol);
    }

    @Override
    public void onJumpRecommend() {
        // Only logs the completion flag.
        LogUtils.logi(null, String.valueOf(completed));
    }
}
