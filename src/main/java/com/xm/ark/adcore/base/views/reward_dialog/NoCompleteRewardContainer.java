/*
 * A reward dialog view for a reward that is not yet complete. It shows a play-time description,
 * the remaining award count, the user's coins, the title and a DayRewardProgressBar. The progress
 * bar is fed the total award as its maximum and today's award as its progress. bindData stores the
 * bean before its null check, so binding null clears the stored bean and onClick then skips
 * tracking. Continue-play dismisses and tracks an event, while close only dismisses.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 未完成激励弹窗视图
 */
public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private TextView playTimeText;

    private DayRewardProgressBar rewardProgress;

    private final TextView remainingTimeText;

    private final TextView totalCoinText;

    private final TextView titleText;

    private AdModuleExcitationBean rewardBean;

    public NoCompleteRewardContainer(Context context, ViewGroup container, RewardEventListener listener) {
        super(context, container, listener);
        playTimeText = (TextView) findView(R.id.play_time_tv);
        rewardProgress = (DayRewardProgressBar) findView(R.id.reward_progress);
        remainingTimeText = (TextView) findView(R.id.remaing_time_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        titleText = (TextView) findView(R.id.title);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // The bean is assigned before the null check, so a null bean replaces any earlier one.
        this.rewardBean = bean;
        if (bean == null) return;
        if (playTimeText != null) {
            // Locale.CHINESE fixes number formatting whatever the device locale is. The formatted
            // string is then parsed as HTML, so any tags in it display as styled text.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getModuleAction(), bean.getTotalAwardCount(), bean.getTotalAward(), CoinUnitUtils.getCoinUnit())));
        }

        if (remainingTimeText != null) {
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getUsableAwardCount())));
        }

        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), CoinUnitUtils.getCoinUnit(), bean.getUserCoin()));
        }

        if (rewardProgress != null) {
            // Example: a total award of 500 and a today's award of 125 give a bar at 25%, with the
            // label centred at a quarter of the bar's width.
            rewardProgress.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        }

        titleText.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.continue_play_btn) {
            // Unlike CompleteRewardContainer, the event here is tracked even when there is no
            // listener, as long as a bean is stored.
            if (listener != null) {
                listener.dismiss();
            }
            if (rewardBean != null) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Every value in this event is fixed. None depends on
                // listener.isRewardCompleted().
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                StatisticsManager.getInstance(view.getContext()).trackEvent(StringDecoder.decode(""), params);
            }
        } else if (viewId == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        }
        // The auto-track call runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
