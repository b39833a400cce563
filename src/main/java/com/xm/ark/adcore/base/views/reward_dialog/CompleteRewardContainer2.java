/*
 * A second style of completed-reward dialog, with a title, two text lines and a recommendation
 * image. bindData either formats the coin and award figures or, when the bean carries a custom
 * first text line, shows the custom lines and then clears them on the bean. A later bind of the
 * same bean therefore falls back to the formatted figures. Close only dismisses, and a click on
 * the image goes through reportAction. reportAction may open the recommend protocol, then
 * dismisses and tracks an event that also carries the quit-banner image name; unlike
 * CompleteRewardContainer, it does not call onJumpRecommend.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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
 * 完成激励弹窗视图（样式二）
 */
public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final TextView titleText;

    private final TextView myCoinText;

    private final TextView todayRewardText;

    private final ImageView recImage;

    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer2(Context context, ViewGroup container, RewardEventListener listener) {
        super(context, container, listener);
        titleText = (TextView) findView(R.id.title);
        myCoinText = (TextView) findView(R.id.my_coin);
        todayRewardText = (TextView) findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = (ImageView) findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns before being stored, so the earlier bean stays in place for click
        // handling.
        if (bean == null) return;

        this.rewardBean = bean;
        titleText.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));

        if (TextUtils.isEmpty(rewardBean.getTextLine1())) {
            myCoinText.setText(String.format(StringDecoder.decode(""), CoinUnitUtils.getCoinUnit(), bean.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), CoinUnitUtils.getCoinUnit()));
        } else {
            myCoinText.setText(rewardBean.getTextLine1());
            // White is set only on this branch. The formatted branch never resets the colour, so
            // it stays white after a custom showing.
            myCoinText.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(rewardBean.getTextLine2())) {
                todayRewardText.setText(rewardBean.getTextLine2());
            }
            // 自定义文案只展示一次
            rewardBean.setTextLine1("");
            // Clearing changes the bean object passed in, so anyone else holding that same object
            // also sees empty lines afterwards.
            rewardBean.setTextLine2("");
        }

        // With an empty URL the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Close dismisses without sending any statistics event.
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        } else if (id == R.id.rec_img) {
            reportAction(view.getContext(), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 跳转推荐模块，关闭弹窗并上报点击事件
    private void reportAction(Context context, String clickBtn) {
        // Without a listener, neither the jump, the dismiss nor the tracking happens.
        if (listener != null) {
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                listener.jumpProtocol(rewardBean.getRecommendProtocol());
            }
            listener.dismiss();
            if (rewardBean != null) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(listener.isRewardCompleted() ? "" : ""));
                params.put(StringDecoder.decode(""), clickBtn);
                params.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                // Compared with the other completed-reward view, this event adds the quit-banner
                // image name.
                params.put(StringDecoder.decode(""), rewardBean.getQuitBannerImgName());
                StatisticsManager.getInstance(context).trackEvent(StringDecoder.decode(""), params);
            }
        }
    }
}
