/*
 * A reward dialog view for a completed reward, built on RewardContainer. It shows the total award,
 * the user's coin total, the module title and a recommendation banner, and it handles four
 * clickable views. bindData stores the bean, and onClick and reportAction later read it for
 * statistics parameters; with no stored bean, clicks still dismiss through the listener but send
 * no event. Continue and close only dismiss, while earn-more and the banner go through
 * reportAction. reportAction may open the recommend protocol, then dismisses, calls
 * onJumpRecommend and tracks an event naming the clicked control.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：奖励已完成的弹窗视图
 */
public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinText;

    private final TextView totalCoinText;

    private final ImageView bannerImage;

    private final TextView titleText;

    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup container, RewardEventListener listener) {
        super(context, container, listener);
        totalAwardCoinText = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        bannerImage = (ImageView) findView(R.id.banner);
        // The banner, continue, earn-more and close views all send their clicks to this class's
        // onClick, which branches on the view id.
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleText = (TextView) findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns early and leaves the previously stored bean and texts in place.
        if (bean == null) return;

        this.rewardBean = bean;
        if (totalAwardCoinText != null) {
            totalAwardCoinText.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), CoinUnitUtils.getCoinUnit()));
        }

        if (bannerImage != null) {
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }

        if (totalCoinText != null) {//金币总数
            totalCoinText.setText(String.format(StringDecoder.decode(""), CoinUnitUtils.getCoinUnit(), bean.getUserCoin()));
        }

        // rewardBean was set to the non-null bean just above, so the empty-string fallback is
        // never used here.
        titleText.setText(String.format(StringDecoder.decode(""), rewardBean != null ? rewardBean.getModuleName() : ""));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.continue_btn) {
            // Both the dismiss and the tracking sit inside this listener check, so without a
            // listener this button does nothing beyond the auto-track call below.
            if (listener != null) {
                listener.dismiss();
                if (rewardBean != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The value chosen for this key depends on listener.isRewardCompleted().
                    params.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRewardCompleted() ? "" : ""));
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsManager.getInstance(view.getContext()).trackEvent(StringDecoder.decode(""), params);
                }
            }
        } else if (viewId == R.id.earn_more_btn) {
            // The earn-more and banner branches differ only in the click label they pass to
            // reportAction.
            reportAction(view.getContext(), StringDecoder.decode(""));
        } else if (viewId == R.id.banner) {
            reportAction(view.getContext(), StringDecoder.decode(""));
        } else if (viewId == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        }
        // This runs after every branch, including clicks on ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 跳转推荐模块，关闭弹窗并上报点击事件
    private void reportAction(Context context, String CLICK) {
        // The protocol jump happens before dismiss, and only when a non-empty recommend protocol
        // exists. dismiss and onJumpRecommend still run when the bean is null or the protocol is
        // empty.
        if (listener != null) {
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                listener.jumpProtocol(rewardBean.getRecommendProtocol());
            }
            listener.dismiss();
            listener.onJumpRecommend();
            if (rewardBean != null) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRewardCompleted() ? "" : ""));
                // CLICK carries the label of the control that started the jump, either earn-more
                // or the banner.
                params.put(StringDecoder.decode(""), CLICK);
                params.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""), params);
            }
        }
    }
}
