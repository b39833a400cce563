/*
 * Runs the idiom quiz page: it loads home data and fills the remaining-answer count,
 * correct-answer count, extra reward hint, daily reward float view and the current question, then
 * receives each answer result through the IPage callbacks. Questions and the candidate character
 * grid are driven by an AnswerMediatorImpl built in initView, which reports back via
 * onAnswerSuccess and onAnswerFail. Side flows include a bottom banner ad reloaded after clicks
 * and answers, a scene ad shown three seconds after initData, an extra reward dialog opened from
 * the entry view, and an exit tip that can intercept back presses using the latest excitation
 * data.
 */
package com.xm.ark.support.functions.idiom_answer;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.config.AdConfigCenter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.extra_reward.controller.ExitTipHandle;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.core.AnswerMediatorImpl;
import com.xm.ark.support.functions.idiom_answer.core.IAnswerMediator;
import com.xm.ark.support.functions.idiom_answer.core.IPage;
import com.xm.ark.support.functions.idiom_answer.core.ITopicContainer;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.HomeDataBean;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.data.UserAnswerInfo;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;
import com.xm.ark.support.functions.idiom_answer.view.IdiomAnswerExtraRewardDialog;
import com.xm.ark.support.functions.idiom_answer.view.IdiomAnswerRuleDialog;
import com.xm.ark.support.functions.idiom_answer.view.result_dialog.IdiomResultDialog;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdShowHelper;

public class IdiomAnswerFragment extends BaseFragment implements View.OnClickListener, IPage {
    /**
     * Bundle key under which backBtnVisible survives recreation, see onSaveInstanceState and
     * onCreate.
     */
    private static final String BACK_BTN_KEY = StringDecoder.decode("");

    private boolean backBtnVisible;
    private IAnswerMediator answerMediator;
    private ViewGroup bannerAdContainer;
    private AdWorker bannerAdWorker;
    private TextView remainTimeText;
    private TextView rightAnswerText;
    private TextView rewardNumText;
    private View extraRewardEntryView;
    private IdiomAnswerExtraRewardDialog extraRewardDialog;
    private IdiomResultDialog resultDialog;
    /**
     * Last known number of answers left before the next extra reward, kept so the reward event
     * handler can redraw the hint without new data.
     */
    private int nextExtRewardSurplusTimes;
    private SceneAdPath adPath;

    /**
     * 日常开箱相关: 按退出回拦截
     */
    private AdModuleExcitationBean excitationBean;
    /**
     * Cleared in onDestroy; callers check it for null before use.
     */
    private DayRewardFloatView floatView;

    /**
     * 更新答题信息
     */
    private void updateAnswerInfo(UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo != null) {
            showRemainTimes(userAnswerInfo.getDaySurplusAnswerTimes());
            updateRightAnswerCount(userAnswerInfo.getAnswerRightTimes());
        }
    }

    public static IdiomAnswerFragment newInstance() {
        return new IdiomAnswerFragment();
    }

    /**
     * Skips while the text view is not bound; the count is formatted with the Simplified Chinese
     * locale into a pattern from StringDecoder.
     */
    private void showRemainTimes(int remain) {
        if (remainTimeText == null) {
            return;
        }

        String remainText = String.format(Locale.SIMPLIFIED_CHINESE, StringDecoder.decode(""), remain);
        remainTimeText.setText(remainText);
    }

    /**
     * 请求场景广告
     */
    private void showSceneAd() {
        // Runs on the global work thread three seconds after initData via ThreadUtils; the request
        // carries the page's adPath.
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
        AdShowHelper.getInstance().show(getActivity(), adRequest);
    }

    /**
     * 加载底部的banner广告
     */
    private void loadBottomBannerAd() {
        // The worker is built once and kept; every later call only reloads, so calling this after
        // each answer refreshes the same banner container.
        if (bannerAdWorker == null) {
            bannerAdContainer = (ViewGroup) findViewById(R.id.idiom_answer_bottom_ad_container);
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerAdContainer);
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
            bannerAdWorker = new AdWorker(getActivity(), adRequest, adWorkerParams, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    // isDestroy guards stop callbacks that arrive after the fragment is gone from
                    // touching its views.
                    if (isDestroy()) {
                        return;
                    }
                    // 点击之后重新请求一次
                    if (bannerAdWorker != null) {
                        bannerAdWorker.loadAd();
                    }
                }

                @Override
                public void onAdClosed() {
                    ViewUtils.hide(bannerAdContainer);
                }

                @Override
                public void onAdLoaded() {
                    if (isDestroy()) {
                        return;
                    }
                    if (bannerAdWorker != null) {
                        // Earlier banner views are cleared before the new ad is drawn so they do
                        // not remain in the container.
                        bannerAdContainer.removeAllViews();
                        bannerAdWorker.showDefault(getActivity());
                        ViewUtils.show(bannerAdContainer);
                    }
                }
            });
        }
        bannerAdWorker.loadAd();
    }

    /**
     * 更新答对的题个数
     */
    private void updateRightAnswerCount(int count) {
        if (rightAnswerText != null) {
            String rightText = String.format(Locale.SIMPLIFIED_CHINESE, StringDecoder.decode(""), count);
            rightAnswerText.setText(rightText);
        }
    }

    /**
     * 请求开箱数据
     */
    private void loadExtraRewardList() {
        // The loading dialog is hidden on both outcomes; on success it is hidden only while the
        // fragment is alive, and the reward list then opens the dialog.
        showLoadingDialog();
        IdiomAnswerController.getIns(getContext()).getExtraRewardList(new ICommonRequestListener<ExtraRewardData>() {
            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(ExtraRewardData extraRewardData) {
                if (isDestroy()) {
                    return;
                }
                hideLoadingDialog();
                showExtraRewardDialog(extraRewardData);
            }
        });
    }

    /**
     * 请求首页数据
     */
    private void loadHomeData() {
        IdiomAnswerController.getIns(getContext()).getHomeData(new ICommonRequestListener<HomeDataBean>() {
            @Override
            public void onFail(String msg) {
                if (isDestroy()) {
                    return;
                }
                ToastUtils.showSingleToast(getContext(), msg);
            }

            @Override
            public void onSuccess(HomeDataBean homeDataBean) {
                if (isDestroy()) {
                    return;
                }
                IdiomSubject idiomSubject = homeDataBean.getIdiomSubject();
                int surplusTimes = homeDataBean.getNextExtRewardSurplusAnswerTimes();
                updateExtraRewardHint(surplusTimes, homeDataBean.isHaveUnreceivedExtReward());
                updateAnswerInfo(homeDataBean.getUserAnswerInfo());
                // 日常开箱相关数据
                excitationBean = homeDataBean.getExcitation();
                if (floatView != null) {
                    floatView.setData(excitationBean);
                }
                // 答题相关数据
                if (answerMediator != null) {
                    // The mediator is null before initView and after onDestroy, in which case the
                    // question is dropped.
                    answerMediator.setTopic(idiomSubject);
                }
            }
        });
    }

    private void showResultDialog(AnswerResultData answerResultData) {
        // One result dialog is created lazily and reused for every answer; onDestroy releases it.
        if (resultDialog == null) {
            resultDialog = new IdiomResultDialog(getActivity());
        }
        resultDialog.show(answerResultData, adPath);
    }

    /**
     * 更新额外奖励提示
     *
     * @param surplusTimes 剩余次数
     * @param haveUnrecv   是否有未领取的额外奖励
     */
    private void updateExtraRewardHint(int surplusTimes, boolean haveUnrecv) {
        // Saved even when the views are not bound yet, so a later event can still redraw with it.
        nextExtRewardSurplusTimes = surplusTimes;
        if (rewardNumText != null) {
            // Worked cases: (0, false) hides the entry; (0, true) shows the fixed unclaimed text;
            // (3, false) shows the HTML pattern filled with 3.
            if (surplusTimes <= 0 && !haveUnrecv) {
                //没有额外的奖励了
                ViewUtils.hide(extraRewardEntryView);
            } else {
                CharSequence showContent;
                if (haveUnrecv) {
                    showContent = StringDecoder.decode("");
                } else {
                    showContent = Html.fromHtml(String.format(Locale.SIMPLIFIED_CHINESE, StringDecoder.decode(""), surplusTimes));
                }
                rewardNumText.setText(showContent);
                ViewUtils.show(extraRewardEntryView);
            }
        }
    }

    /**
     * 展示开箱奖励弹框
     */
    private void showExtraRewardDialog(ExtraRewardData extraRewardData) {
        if (extraRewardDialog == null) {
            extraRewardDialog = new IdiomAnswerExtraRewardDialog(getActivity());
        }
        // A second tap while the dialog is open does not show it again over itself.
        if (!extraRewardDialog.isShowing()) {
            extraRewardDialog.show(extraRewardData, adPath);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scenesdk_idiom_answer_fragment;
    }

    @Override
    protected String getStatisticsPageName() {
        return StringDecoder.decode("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetExtraResultEvent(GetExtraRewardResultEvent event) {
        if (isDestroy() || event == null) {
            return;
        }
        // Only what == 1 with data is handled, and the hint is redrawn only when no unclaimed
        // reward remains, reusing the stored count; with 0 stored the entry hides.
        if (event.getWhat() == 1 && event.getData() != null) {
            if (!event.getData().isHaveUnreceivedExtReward()) {
                updateExtraRewardHint(nextExtRewardSurplusTimes, false);
            }
        }
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeat call
        // of initData from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (adPath != null) {
            StatisticsManager.getInstance(getContext()).recordActivitySource(adPath.getActivityEntrance(), adPath.getActivitySource());
        }
        loadHomeData();
        loadBottomBannerAd();
        AdConfigCenter.getInstance(getContext()).requestConfig(null);
        ThreadUtils.runInGlobalWorkThreadDelay(() -> showSceneAd(), 3000L);
    }

    @Override
    protected void initView() {
        findViewById(R.id.rule_btn).setOnClickListener(this);
        remainTimeText = (TextView) findViewById(R.id.remain_time_tv);
        // backBtnVisible must be set before the view is built, either by showBackBtn before the
        // fragment is added or by onCreate from saved state.
        if (backBtnVisible) {
            View backBtn = findViewById(R.id.finish_btn);
            backBtn.setOnClickListener(this);
            backBtn.setVisibility(View.VISIBLE);
        }
        rightAnswerText = (TextView) findViewById(R.id.idiom_answer_right_tv);
        rewardNumText = (TextView) findViewById(R.id.answer_num_reward);
        ITopicContainer topicContainer = (ITopicContainer) findViewById(R.id.topics_view);
        GridViewAdapter adapter = new GridViewAdapter();
        GridView textContainer = (GridView) findViewById(R.id.chose_text_container);
        textContainer.setAdapter(adapter);
        // The mediator links the question view, the grid adapter and this page, which receives
        // answer results as IPage.
        answerMediator = new AnswerMediatorImpl(topicContainer, adapter, this);
        extraRewardEntryView = findViewById(R.id.open_extra_reward);
        extraRewardEntryView.setOnClickListener(this);

        //日常开箱相关
        floatView = (DayRewardFloatView) findViewById(R.id.day_reward_container);
    }

    @Override
    public void onAnswerSuccess(@NonNull AnswerResultData resultData) {
        int coins = resultData.getAwardCoin();
        showResultDialog(resultData);
        // The extra reward hint is updated only when coins were awarded; a zero-coin result leaves
        // the hint as it was.
        if (coins > 0) {
            //更新额外奖励的提示-完成挑战后，可以获得额外奖励时判断（金币大于0）
            int surplusTimes = resultData.getNextExtRewardSurplusAnswerTimes();
            updateExtraRewardHint(surplusTimes, resultData.isHaveUnreceivedExtReward());
        }
        updateAnswerInfo(resultData.getUserAnswerInfo());

        //日常开箱相关 --前台填充自己的数据
        excitationBean = resultData.getExcitation();

        if (floatView != null) {
            floatView.setData(excitationBean);
        }

        loadBottomBannerAd();
    }

    @Override
    public void onAnswerFail() {
    }

    @Override
    public boolean onBackPressed() {
        //退出拦截进行统一处理
        if (ExitTipHandle.Intercept(getActivity(), excitationBean))
            return true;
        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish_btn) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.rule_btn) {
            new IdiomAnswerRuleDialog(getActivity()).show();
        } else if (id == R.id.open_extra_reward) {
            loadExtraRewardList();
        }
        // The click is reported to the tracking helper after each branch, including ids not
        // handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so the value from showBackBtn stays.
        if (savedInstanceState != null) {
            backBtnVisible = savedInstanceState.getBoolean(BACK_BTN_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resources are released here and their fields nulled, so late callbacks see null and skip
        // work.
        EventBus.getDefault().unregister(this);
        if (bannerAdWorker != null) {
            bannerAdWorker.destroyOnUiThread();
            bannerAdWorker = null;
        }
        if (answerMediator != null) {
            answerMediator.destroy();
            answerMediator = null;
        }
        if (resultDialog != null) {
            resultDialog.destroy();
            resultDialog = null;
        }
        if (floatView != null) {
            floatView.destroy();
            floatView = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BACK_BTN_KEY, backBtnVisible);
    }

    /**
     * IdiomAnswerActivity sets it both for a new fragment and for one restored after recreation;
     * it is not saved in the fragment's state.
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * 显示返回按钮 - 默认false
     */
    public IdiomAnswerFragment showBackBtn(boolean show) {
        // Returns this so it can be chained after newInstance.
        this.backBtnVisible = show;
        return this;
    }

}
