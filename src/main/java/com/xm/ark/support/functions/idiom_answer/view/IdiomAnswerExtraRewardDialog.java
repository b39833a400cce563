/*
 * Full-screen dialog that lists extra-reward tiers and lets the user claim them: level 1 directly,
 * other levels after a rewarded video ad. show stores the reward data and ad path, onCreate builds
 * the list, and onStart fills it and registers for EventBus events, which onStop undoes. A claim
 * goes through IdiomAnswerController.getExtraReward. The result comes back as a
 * GetExtraRewardResultEvent, which removes the claimed tier, shows a coin toast and closes the
 * dialog once no tiers remain. A loading dialog covers each request until the ad loads or the
 * result arrives.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.reward_download.view.RewardDialogBase;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardBean;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.GetExtraRewardResultBean;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成语答题额外奖励领取Dialog
 */
public class IdiomAnswerExtraRewardDialog extends RewardDialogBase implements View.OnClickListener,
        ExtraRewardAdapter.IRewardBtnClickListener {

    /**
     * Set by show and read in onStart; if it is null, the list stays empty.
     */
    private ExtraRewardData rewardData;

    private ExtraRewardAdapter rewardAdapter;

    // 答对总个数
    private TextView totalAnswerRightTip;

    /**
     * Created on the first ad-gated claim and reused for later ones.
     */
    private AdWorker adWorker;
    private SceneAdPath adPath;

    /**
     * Level of the latest ad-gated click, read by the shared ad listener when the ad finishes or
     * fails.
     */
    private int currentLevel;

    public IdiomAnswerExtraRewardDialog(Activity context) {
        super(context, R.style.TranslucentDialog, R.layout.scenesdk_idiom_answer_extra_reward_dialog_layout);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent width and height make the dialog cover the whole window.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void showTotalAnswerRight(int rightNum) {
        if (totalAnswerRightTip != null) {
            // The count is inserted into a format string from StringDecoder; nothing happens
            // before onCreate has found the view.
            totalAnswerRightTip.setText(String.format(StringDecoder.decode(""), rightNum));
        }
    }

    private void requestExtraReward(int level) {
        // The loading dialog stays up until handleGetExtraResultEvent hides it.
        showLoadingDialog();
        IdiomAnswerController.getIns(getContext()).getExtraReward(level);
    }

    private void removeRewardLevel(int level) {
        if (rewardAdapter != null) {
            rewardAdapter.removeItemWithLevel(level);
        }
    }

    private void initRewardList() {
        RecyclerView rewardContainer = findViewById(R.id.extra_reward_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rewardContainer.setLayoutManager(layoutManager);

        rewardAdapter = new ExtraRewardAdapter();
        rewardAdapter.setRewardBtnClickListener(this);
        rewardContainer.setAdapter(rewardAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetExtraResultEvent(GetExtraRewardResultEvent event) {
        // Hidden before the destroy check, so the loading dialog is cleared even when the dialog
        // is being torn down.
        hideLoadingDialog();
        if (isDestroy()) {
            return;
        }
        // A what of 1 is handled as success; any other value only hides the loading dialog.
        if (event != null && event.getWhat() == 1) {
            GetExtraRewardResultBean bean = event.getData();
            if (bean != null) {
                removeRewardLevel(bean.getLevel());
                // Closes the dialog once the last tier has been claimed.
                if (rewardAdapter != null && rewardAdapter.getItemCount() <= 0) {
                    dismiss();
                }

                // The toast combines the awarded coins with the current coin unit.
                String toastContent = String.format(StringDecoder.decode(""), bean.getAwardCoin(), CoinUnitUtils.getCoinUnit());
                ToastUtils.showSingleToast(getContext(), toastContent);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int vid = v.getId();
        // Only the close button is registered with this listener.
        if (vid == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSize();

        findViewById(R.id.close_btn).setOnClickListener(this);
        totalAnswerRightTip = findViewById(R.id.total_answer_right_tip);

        initRewardList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter exists after onCreate and rewardData after show(data, path). The list is
        // refilled from rewardData on every start, so tiers removed only from the adapter reappear
        // if the data still holds them.
        if (rewardAdapter != null && rewardData != null) {
            int userAnswerRight = rewardData.getUserAnswerRightTimes();
            rewardAdapter.setData(rewardData.getUserExtRewardList(), userAnswerRight);
            showTotalAnswerRight(userAnswerRight);
        }
        // Registered only while started, so results posted while stopped are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void show(ExtraRewardData rewardData, SceneAdPath adPath) {
        // Stored before super.show(), because Dialog.show runs onStart, which reads rewardData.
        this.rewardData = rewardData;
        this.adPath = adPath;
        super.show();
    }

    @Override
    public void onClick(final ExtraRewardBean bean) {
        if (bean == null) {
            return;
        }

        // Level 1 is claimed without an ad; every other level plays a video first.
        if (bean.getLevel() == 1) {
            requestExtraReward(1);
        } else {
            // Kept in a field because the ad listener is built once and must claim the level of
            // the latest click.
            currentLevel = bean.getLevel();
            showLoadingDialog();

            if (adWorker == null) {
                SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
                adWorker = new AdWorker(activity, adRequest, null, new AdEventListener() {
                    @Override
                    public void onAdFailed(String errorMessage) {
                        // If the ad fails, the claim goes ahead without it unless the dialog is
                        // destroyed; requestExtraReward keeps the loading dialog up until the
                        // result event.
                        if (isDestroy()) {
                            hideLoadingDialog();
                        } else {
                            requestExtraReward(currentLevel);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // Hidden before playing, so the loading dialog does not sit over the
                        // video.
                        hideLoadingDialog();
                        if (isDestroy()) {
                            return;
                        }
                        if (adWorker != null) {
                            adWorker.showDefault(activity);
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        if (isDestroy()) {
                            return;
                        }
                        // Watching the video through to the reward triggers the claim for the
                        // stored level.
                        requestExtraReward(currentLevel);
                    }
                });
            }
            // 拉起视频
            adWorker.loadAd();
        }
    }

}
