/*
 * Shows a list of extra-reward tiers, each with a coin amount, a progress bar and a claim button,
 * driven by a list of ExtraRewardBean and the user's count of correct answers. setData stores both
 * and refreshes. onBindViewHolder derives each row's progress, label and button state from the
 * bean's answer limit and status. A tap on an enabled button hands the bean to the registered
 * IRewardBtnClickListener, and removeItemWithLevel drops a tier by its level. Until setData
 * receives a non-null list, getItemCount reports 0 and no rows bind.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExtraRewardAdapter extends RecyclerView.Adapter {

    /**
     * Null until the first setData with a non-null list.
     */
    private List<ExtraRewardBean> items;

    private IRewardBtnClickListener rewardBtnClickListener;

    /**
     * Correct answers so far, shared by every row when computing the remaining count and the
     * progress.
     */
    private int userRightTimes;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Guards against a position past the end of the list, which yields an empty row instead of
        // an exception.
        if (items == null || items.size() <= position) {
            return;
        }

        ExtraRewardBean bean = items.get(position);

        ExtraRewardItemViewHolder viewHolder = (ExtraRewardItemViewHolder) holder;
        // Answers still needed, e.g. a limit of 5 with 3 right gives 2; it only reaches the label
        // when the tier is not claimable.
        int needAnswerRight = bean.getAnswerTimesLimit() - userRightTimes;
        // Integer percent: 3 right of a limit of 5 gives 300 / 5 = 60; a limit of zero or less
        // yields 0 and avoids dividing by zero.
        int hasDoneProgress = bean.getAnswerTimesLimit() <= 0 ? 0 : userRightTimes * 100 / bean.getAnswerTimesLimit();
        String btnContent;
        int progress;
        // Status 1 marks a claimable tier: enabled button, highlighted color and a full bar; any
        // other status disables the button, shows the remaining count and uses the disabled color.
        if (1 == bean.getStatus()) {
            viewHolder.rewardBtn.setEnabled(true);
            viewHolder.rewardBtn.setTextColor(0xFFFD5029);
            btnContent = StringDecoder.decode("");
            progress = 100;
        } else {
            btnContent = String.format(Locale.SIMPLIFIED_CHINESE, StringDecoder.decode(""), needAnswerRight);
            progress = hasDoneProgress;
            viewHolder.rewardBtn.setEnabled(false);
            viewHolder.rewardBtn.setTextColor(viewHolder.itemView.getContext().getResources()
                    .getColor(R.color.sceneadsdk_idiom_answer_get_extra_reward_btn_disable));
        }
        // Reset on every bind so a recycled holder reports the bean of its current position; a
        // disabled button does not deliver the click.
        viewHolder.rewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (rewardBtnClickListener != null) {
                    rewardBtnClickListener.onClick(bean);
                }
                // Reports the click to the analytics helper after the listener runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        viewHolder.rewardNum.setText(String.valueOf(bean.getAwardCoin()));
        viewHolder.needAnswerRightNum.setText(btnContent);

        viewHolder.rewardProgress.setProgress(progress);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scenesdk_idiom_answer_extra_reward_item_layout, parent, false);
        return new ExtraRewardItemViewHolder(view);
    }

    /**
     * 移除某项
     *
     * @param level 等级
     */
    public void removeItemWithLevel(int level) {
        // A null or empty list makes this a no-op without a refresh.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ExtraRewardBean bean = items.get(i);
            // Only the first tier with a matching level is removed, and break stops the loop once
            // the list has shifted.
            if (bean.getLevel() == level) {
                items.remove(i);
                break;
            }
        }
        // Runs even when no level matched, rebinding every row.
        notifyDataSetChanged();
    }

    public void setData(List<ExtraRewardBean> rewardBeans, int userRightTimes) {
        // Stored before the null check, so a null list still changes the count used by later binds
        // but triggers no refresh.
        this.userRightTimes = userRightTimes;
        if (null == rewardBeans) {
            return;
        } else if (items == null) {
            items = new ArrayList<>();
        }

        // The adapter keeps its own list, so removals here leave the caller's list untouched.
        items.clear();
        items.addAll(rewardBeans);

        notifyDataSetChanged();
    }

    /**
     * 领取按钮点击监听
     *
     * @param rewardBtnClickListener 监听
     */
    public void setRewardBtnClickListener(IRewardBtnClickListener rewardBtnClickListener) {
        this.rewardBtnClickListener = rewardBtnClickListener;
    }

    /**
     * Caches the four row views so binding skips repeated findViewById calls.
     */
    private static class ExtraRewardItemViewHolder extends RecyclerView.ViewHolder {

        TextView rewardBtn;
        TextView needAnswerRightNum;
        TextView rewardNum;
        ProgressBar rewardProgress;

        public ExtraRewardItemViewHolder(View itemView) {
            super(itemView);

            rewardBtn = itemView.findViewById(R.id.get_reward_btn);
            needAnswerRightNum = itemView.findViewById(R.id.need_answer_right_num);
            rewardNum = itemView.findViewById(R.id.reward_num);
            rewardProgress = itemView.findViewById(R.id.reward_progress);
        }
    }

    /**
     * Receives the bean of the row whose enabled claim button was tapped.
     */
    public interface IRewardBtnClickListener {

        /**
         * 点击按钮
         *
         * @param rewardBean 数据
         */
        void onClick(ExtraRewardBean rewardBean);
    }

}
