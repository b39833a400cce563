/*
 * Renders the user's profile page: coin balance and its cash value, a row of withdraw amounts, a
 * guided-withdraw card with a countdown, a marquee for withdraw-failure notices, and banner and
 * interstitial ads. The fragment hands itself to MinePresenter as its MineView, and requestData
 * asks the presenter for user info and withdraw config. The results reach updateUserInfo and
 * updateWithdrawConfig, which fill the views and store userInfo and mWithdrawConfig for the click
 * listeners to read. onViewCreated binds views before attaching listeners, because the listeners
 * dereference those fields. A java.util.Timer drives the withdraw countdown and posts each tick
 * back through runInUIThread.
 */
package com.quavafen.stepaward.module.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.base.utils.DeviceInfoUtils;
import com.quavafen.stepaward.base.view.CommonDialog;
import com.quavafen.stepaward.business.ab.CommonABTestManager;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.event.WithdrawJumpEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.dialog.withdraw.WithdrawExceedLimitDialog;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.stepaward.module.mine.view.MarqueeTextView;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.quavafen.stepaward.base.view.JindouView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.tool.network.NetworkConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.MinePresenter;
import unnamed.PluginConstants;
import unnamed.WithdrawComplaintDialog;
import unnamed.EventTracker;
import unnamed.JsActionHandler;
import unnamed.CoinChangeDialog;
import unnamed.WithdrawDialogUtils;
import unnamed.AppPrefs;

/**
 * Besides the view fields, the fragment holds three kinds of state: the coin value last shown, the
 * latest server data read by clicks, and the countdown timer with its millisecond counter.
 */
public class MineFragment extends BaseSimpleFragment<MinePresenter> implements MineView {

    /**
     * Compared with JbbWithdrawAbInfo.getGroup() in initJbbWithdrawAb and in the guide button
     * click to choose which text and toast apply.
     */
    public static final String GROUP_A = StringDecoder.decode("");
    public static final String GROUP_B = StringDecoder.decode("");
    /**
     * Added to the countdown milliseconds before formatting and subtracted again when testing for
     * expiry, so the counter reaches exactly this value when the time has run out.
     */
    private static final long BASE_TIME = 57600000;

    /**
     * Set to true as a side effect of getContentViewId and back to false in onDestroy;
     * setUserVisibleHint loads data and ads only while it is true.
     */
    boolean isViewCreated = false;
    private LinearLayout llWithdrawContent;
    private TickerView tvCoin;
    private RelativeLayout rlNewUserWithdrawTips;
    private TextView tvGoSign;
    private TextView tvTransferMoney;
    private TextView tvNewUserSignTips;
    private ImageView ivRedPackage;
    private FrameLayout flAdContainer;
    private ImageView ivGoldPigAward;
    private LinearLayout llRedPackageBox;

    private ActivityEntranceConfigView activityEntranceConfigView;

    /**
     * Balance last written to tvCoin; updateUserInfo subtracts it from the new balance to get the
     * amount shown in the coin-change dialog.
     */
    private int oldCoin = 0;
    /**
     * 是否第一次加载数据
     */
    private boolean isFirstLoadData = true;
    /**
     * Both are created lazily on the first loadAd call and reused, so later calls only reload the
     * same banner worker.
     */
    private AdWorker mAdWorker;
    private AdWorkerParams params;
    private View mStatusBar;
    private TextView tvEnterInviteCode;

    private RelativeLayout rlGuideWithdraw;
    private TextView tvGuideWithdrawContent;
    private TextView tvGuideWithdrawProgressContent;
    private ProgressBar progressBarGuideWithdraw;
    private LinearLayout llGuideWithdrawBtn;
    private TextView tvGuideWithdrawBtnContent;
    private TextView tvGuideWithdrawBtnCountDown;
    private TextView tvGuideWithdrawTitle;
    private JindouView jindouFloatView;
    private TextView tvGuideWithdrawTitleGroup;
    private TextView tvGuideWithdrawContentGroup;
    private LinearLayout llProgressGuideWithdraw;

    private MarqueeTextView tvMarquee;
    private LinearLayout llWithdrawComplaint;
    /**
     * Latest user info, stored by updateUserInfo; the complaint and withdraw-item clicks check it
     * for null before using it.
     */
    private UserInfo userInfo;
    private AppPrefs mCacheModel;
    private WithdrawConfig mWithdrawConfig;
    /**
     * At most one timer runs, because startWithdrawCountDown cancels the previous one;
     * updateCountDown treats null as stopped.
     */
    private Timer mWithdrawWithdrawTimer;
    /**
     * Holds milliseconds, not seconds: the remaining time times 1000 plus BASE_TIME, lowered by
     * 1000 on each tick.
     */
    private long mCountDownSecs;
    /**
     * Mirrors the last setUserVisibleHint value; updateUserInfo only refreshes the coin text and
     * shows the coin-change dialog while it is true.
     */
    private boolean isVisibleToUser;

    /**
     * Banner container handed to the interstitial workers created in handleMyViewInterstitial.
     */
    private RelativeLayout mm_view;

    /**
     * Decides from AppPrefs counters whether to show an interstitial and then records the visit.
     * For example, with getDailyCount 3, an ad loads when the today count is 0, 3, 6 and so on,
     * and is skipped at 1, 2, 4 or 5.
     */
    private void handleMyViewInterstitial() {
        // Created lazily because getContext is only usable once the fragment is attached.
        if (mCacheModel == null) {
            mCacheModel = new AppPrefs(getContext());
        }

        // When this flag is off, no ad is requested at all, but the visit is still recorded at the
        // end.
        boolean showAd = mCacheModel.getFlagSix();
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + showAd);
        if (showAd) {
            int count = mCacheModel.getDailyCountToday();
            // 第一次加载
            if (count <= 0) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                // The worker is final so the anonymous listener can call show on it once the ad
                // has loaded.
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(mm_view);
                SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
                final AdWorker worker = new AdWorker(getActivity(), request, params);
                worker.load();
                worker.setAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (worker != null) {
                            worker.show(getActivity());
                        }
                    }
                });
            } else {
                count = mCacheModel.getDailyCountToday();
                int dailyCount = mCacheModel.getDailyCount();
                // 如果没有插屏广告,不需要重复实例化类
                if (dailyCount == 0) {
                    // Returning here avoids a division by zero in the modulo below, and it also
                    // skips recordDailyCount, so the counter does not advance in this case.
                    return;
                }
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + count + StringDecoder.decode("") + dailyCount);
                // count > 0 is already implied by this branch; the modulo shows an ad on every
                // dailyCount-th visit.
                if (count % dailyCount == 0 && count > 0) {
                    AdWorkerParams params = new AdWorkerParams();
                    params.setBannerContainer(mm_view);
                    SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
                    final AdWorker worker = new AdWorker(getActivity(), request, params);
                    worker.load();
                    worker.setAdListener(new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (worker != null) {
                                worker.show(getActivity());
                            }
                        }
                    });
                }
            }
        }
        // Runs after every path except the dailyCount == 0 return, so the next call sees an
        // advanced count.
        mCacheModel.recordDailyCount();
    }

    /**
     * Sets up the guide-withdraw card from the AB info and reports the withdraw state on EventBus:
     * WithdrawStateEvent(2) when nothing can be withdrawn, and WithdrawStateEvent(1, config) while
     * a countdown runs or a withdrawal is allowed. The card itself is set GONE on every path that
     * gets past the first check.
     */
    private void initJbbWithdrawAb(WithdrawConfig withdrawConfig) {
        if (rlGuideWithdraw == null) {
            return;
        }
        // Without AB info, state 2 is still posted so listeners are not left waiting for a state.
        if (withdrawConfig == null || withdrawConfig.getJbbWithdrawAb() == null) {
            rlGuideWithdraw.setVisibility(View.GONE);
            EventBus.getDefault().post(new WithdrawStateEvent(2));
            return;
        }
        rlGuideWithdraw.setVisibility(View.GONE);
        // If any of these views is missing, the method returns without posting an event. It does
        // not check tvGuideWithdrawBtnContent, progressBarGuideWithdraw or llGuideWithdrawBtn,
        // which are used further down.
        if (tvGuideWithdrawBtnCountDown == null
                || tvGuideWithdrawTitle == null
                || tvGuideWithdrawContent == null
                || tvGuideWithdrawProgressContent == null
                || llProgressGuideWithdraw == null
                || tvGuideWithdrawTitleGroup == null
                || tvGuideWithdrawContentGroup == null) {
            return;
        }
        // Everything is reset to GONE first so nothing from an earlier config lingers; only the
        // group-B views are shown again below.
        tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
        tvGuideWithdrawTitle.setVisibility(View.GONE);
        tvGuideWithdrawContent.setVisibility(View.GONE);
        tvGuideWithdrawProgressContent.setVisibility(View.GONE);
        llProgressGuideWithdraw.setVisibility(View.GONE);

        tvGuideWithdrawTitleGroup.setVisibility(View.GONE);
        tvGuideWithdrawContentGroup.setVisibility(View.GONE);

        JbbWithdrawAbInfo withdrawAbInfo = withdrawConfig.getJbbWithdrawAb();
        // A zero or negative money value is shown as 0 in the fallback text.
        float withdrawAmount = 0;
        if (withdrawAbInfo.getMoney() > 0) {
            withdrawAmount = withdrawAbInfo.getMoney();
        }
        String group = withdrawAbInfo.getGroup();
        // GROUP_B.equals(group) stays false rather than throwing when the group is null.
        if (GROUP_B.equals(group)) {
            tvGuideWithdrawTitleGroup.setVisibility(View.VISIBLE);
            tvGuideWithdrawContentGroup.setVisibility(View.VISIBLE);

            String groupContent = withdrawAbInfo.getContent();

            // Server content wins; when it is empty, a formatted string with the amount is used
            // instead.
            tvGuideWithdrawContentGroup.setText(TextUtils.isEmpty(groupContent) ? String.format(StringDecoder.decode(""), withdrawAmount) : withdrawAbInfo.getContent());

        }

        tvGuideWithdrawBtnContent.setText(withdrawAbInfo.getButtonText());

        JbbWithdrawAbInfo jbbWithdrawAb = withdrawConfig.getJbbWithdrawAb();
        // A countdown of zero means either a withdrawal is ready (state 1) or it is blocked (full
        // progress bar, button dimmed to alpha 0.5, state 2). A non-zero countdown posts state 1
        // and starts the timer.
        if (jbbWithdrawAb.getCountDownSecs() == 0) {
            tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
            if (!jbbWithdrawAb.isCanWithdraw()) {
                progressBarGuideWithdraw.setProgress(100);
                llGuideWithdrawBtn.setAlpha(0.5f);
                tvGuideWithdrawBtnCountDown.setVisibility(View.GONE);
                EventBus.getDefault().post(new WithdrawStateEvent(2));
            } else {
                EventBus.getDefault().post(new WithdrawStateEvent(1, withdrawConfig));
            }
        } else {
            EventTracker.trackIntParam(StringDecoder.decode(""), GuideRewardUtils.getsProgressCount());
            EventBus.getDefault().post(new WithdrawStateEvent(1, withdrawConfig));
            tvGuideWithdrawBtnCountDown.setVisibility(View.VISIBLE);
            // Each call to startWithdrawCountDown replaces any running timer, so repeated config
            // loads restart the countdown from the new value.
            startWithdrawCountDown(jbbWithdrawAb.getCountDownSecs());
        }

    }

    /**
     * Must run after initView, because it calls methods on tvGoSign and llGuideWithdrawBtn
     * directly; onViewCreated keeps that order.
     */
    private void initListeners(View view) {

        // 我header右边的签到按钮
        tvGoSign.setOnClickListener(v -> {
            // The branch depends on the label of the sign button: a label equal to
            // R.string.mine_sign_tips_new opens the manual sign dialog, and any other label opens
            // a link.
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                SignTimerController.getInstance(requireContext()).manualSignDialog(StringDecoder.decode(""));
            } else {
                JsActionHandler.openLink(getContext(), StringDecoder.decode(""));
            }
            EventTracker.trackWithTime(StringDecoder.decode(""), StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The new-user sign entry reuses the same rule and also reads tvGoSign's label, not its
        // own.
        view.findViewById(R.id.tv_new_user_sign).setOnClickListener(v -> {
            if (TextUtils.equals(tvGoSign.getText().toString(), getString(R.string.mine_sign_tips_new))) {
                SignTimerController.getInstance(requireContext()).manualSignDialog(StringDecoder.decode(""));
            } else {
                JsActionHandler.openLink(getContext(), StringDecoder.decode(""));
            }
            EventTracker.trackWithTime(StringDecoder.decode(""), StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 设置
        view.findViewById(R.id.iv_setting).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation();
            EventTracker.trackWithTime(StringDecoder.decode(""), StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 钱包的提现明细
        view.findViewById(R.id.tv_withdraw_detail).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation();
            EventTracker.trackWithTime(StringDecoder.decode(""), StringDecoder.decode(""));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The target page gets a URL taken from NetworkConfig under
        // PluginConstants.packageUrlFormat.
        view.findViewById(R.id.iv_withdraw_problem).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), NetworkConfig.getConfigValue(PluginConstants.packageUrlFormat))
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 投诉
        view.findViewById(R.id.ll_withdraw_complaint).setOnClickListener(v -> {
            // Before userInfo has loaded, a click only reaches the click tracking below.
            if (userInfo != null) {
                new WithdrawComplaintDialog.Builder(getContext())
                        .setTitle(userInfo.getPopUpTitle())
                        .setMessage(userInfo.getPopUpContent())
                        .build()
                        .show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Reads mWithdrawConfig, which updateWithdrawConfig stores, so the button does nothing
        // beyond tracking until a config has arrived.
        llGuideWithdrawBtn.setOnClickListener(v -> {
            EventTracker.trackIntParam(StringDecoder.decode(""), GuideRewardUtils.getsProgressCount());
            if (mWithdrawConfig == null || mWithdrawConfig.getJbbWithdrawAb() == null) {
                // Tracking is repeated here so the early return still records the click exactly
                // once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            JbbWithdrawAbInfo jbbWithdrawAb = mWithdrawConfig.getJbbWithdrawAb();
            // 去赚钱
            if (jbbWithdrawAb.getCountDownSecs() != 0) {
                // The toast appears only for a non-empty group other than GROUP_A; the jump event
                // is posted whatever the group.
                if (!GROUP_A.equals(jbbWithdrawAb.getGroup()) && !TextUtils.isEmpty(jbbWithdrawAb.getGroup())) {
                    Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                EventBus.getDefault().post(new WithdrawJumpEvent(0));
            }
            // 去提现
            else {
                // Same amount as shown on the card; when the countdown is zero and withdrawal is
                // blocked, the click only gets tracked.
                if (jbbWithdrawAb.isCanWithdraw()) {
                    WithdrawDialogUtils.showWithdrawConfirm(getContext(), StringDecoder.decode("") + jbbWithdrawAb.getMoney(), true, StringDecoder.decode(""));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Binds every view field; fields whose id is missing from the layout stay null, which is what
     * the null checks in the update methods guard against.
     */
    private void initView(View view) {
        mm_view = view.findViewById(R.id.mm_view);
        llWithdrawContent = view.findViewById(R.id.ll_withdraw_content);
        tvCoin = view.findViewById(R.id.tv_coin);
        rlNewUserWithdrawTips = view.findViewById(R.id.rl_new_user_withdraw_tips);
        tvGoSign = view.findViewById(R.id.tv_go_sign);
        tvTransferMoney = view.findViewById(R.id.tv_transfer_money);
        tvNewUserSignTips = view.findViewById(R.id.tv_new_user_sign_tips);
        ivRedPackage = view.findViewById(R.id.iv_red_package);
        flAdContainer = view.findViewById(R.id.fl_ad_container);
        ivGoldPigAward = view.findViewById(R.id.iv_gold_pig_award);
        llRedPackageBox = view.findViewById(R.id.ll_red_package_box);
        activityEntranceConfigView = view.findViewById(R.id.activity_entrance_config);

        tvEnterInviteCode = view.findViewById(R.id.tv_enter_invite_code);

        rlGuideWithdraw = view.findViewById(R.id.rl_guide_withdraw);
        tvGuideWithdrawContent = view.findViewById(R.id.tv_guide_withdraw_content);
        tvGuideWithdrawProgressContent = view.findViewById(R.id.tv_guide_withdraw_progress_content);
        progressBarGuideWithdraw = view.findViewById(R.id.progress_guide_withdraw);
        llGuideWithdrawBtn = view.findViewById(R.id.ll_guide_withdraw_btn);
        tvGuideWithdrawBtnContent = view.findViewById(R.id.tv_guide_withdraw_btn_content);
        tvGuideWithdrawBtnCountDown = view.findViewById(R.id.tv_guide_withdraw_btn_count_down);
        tvGuideWithdrawTitle = view.findViewById(R.id.tv_guide_withdraw_title);
        jindouFloatView = view.findViewById(R.id.fl_jindou);

        tvGuideWithdrawTitleGroup = view.findViewById(R.id.tv_guide_withdraw_title_group);
        tvGuideWithdrawContentGroup = view.findViewById(R.id.tv_guide_withdraw_content_group);

        llProgressGuideWithdraw = view.findViewById(R.id.ll_progress_guide_withdraw);

        tvMarquee = view.findViewById(R.id.tv_marquee);
        llWithdrawComplaint = view.findViewById(R.id.ll_withdraw_complaint);
        mStatusBar = view.findViewById(R.id.bar_status_bar);
        // Gives the status-bar spacer a height taken from the device, so the header starts below
        // the system bar.
        DeviceInfoUtils.applyInternalDimensionHeight(getContext(), mStatusBar);
        // If the font fails to load, the exception is printed and tvCoin keeps its default
        // typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
            tvCoin.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(StringDecoder.decode(""));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
        // Colors the characters at index 6 and 7, since the end index is exclusive; setSpan needs
        // the text to be at least 8 characters long or it throws IndexOutOfBoundsException.
        builder.setSpan(span, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNewUserSignTips.setText(builder);
    }

    /**
     * 提现的文字;
     */
    private void initWithdrawLayout(WithdrawConfig withdrawConfig) {
        // Expects a non-null config; updateWithdrawConfig checks that before calling. The row of
        // amount items is rebuilt from scratch on each call.
        List<WithdrawConfig.WithdrawListBean> withdrawList = withdrawConfig.getWithdrawList();
        if (withdrawList == null || withdrawList.size() == 0) {
            return;
        }
        if (llWithdrawContent == null || rlNewUserWithdrawTips == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Clearing first stops repeated config loads from stacking duplicate items.
        llWithdrawContent.removeAllViews();
        for (int i = 0; i < withdrawList.size(); i++) {
            final WithdrawConfig.WithdrawListBean bean = withdrawList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_withdraw_money, llWithdrawContent, false);
            // Only the first item loses its margins, so the row starts flush while later items
            // keep their layout spacing.
            if (i == 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
            View ivSubscript = view.findViewById(R.id.iv_subscript);
            // INVISIBLE rather than GONE keeps the item the same size whether or not its badge
            // shows.
            ivSubscript.setVisibility(bean.isShow() ? View.VISIBLE : View.INVISIBLE);
            view.setOnClickListener(v -> {
                // The tips are hidden for items whose badge is off, when no user has loaded, or
                // once signCount is 2 or more. Otherwise they are shown only if this item was not
                // already selected, which is read before the selection is reset below.
                if (bean.isShow() == false || userInfo == null || userInfo.getSignCount() >= 2) {
                    // 隐藏新手提示
                    rlNewUserWithdrawTips.setVisibility(View.GONE);
                } else {
                    // 显示新手提示
                    boolean selected = v.isSelected();
                    if (!selected) {
                        rlNewUserWithdrawTips.setVisibility(View.VISIBLE);
                    }
                }
                // Clears every sibling so exactly one amount item is selected after the click.
                for (int j = 0; j < llWithdrawContent.getChildCount(); j++) {
                    View itemView = llWithdrawContent.getChildAt(j);
                    itemView.setSelected(false);
                }
                v.setSelected(true);
                // The confirm dialog carries this item's amount; with no user loaded, a toast
                // appears instead.
                if (userInfo != null) {
                    WithdrawDialogUtils.showWithdrawConfirm(getContext(), StringDecoder.decode("") + bean.getMoney(), true, StringDecoder.decode(""));
                } else {
                    ToastUtils2.show(getContext(), StringDecoder.decode(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            TextView withdrawMoneyTv = view.findViewById(R.id.tv_withdraw_money);
            withdrawMoneyTv.setText(bean.getMoney() + "");
            llWithdrawContent.addView(view);
        }
    }

    /**
     * Creates the banner worker once, targeting flAdContainer, and calls load on every visible
     * hint. Each successful load empties the container before showing.
     */
    private void loadAd() {
        if (params == null) {
            params = new AdWorkerParams();
            params.setBannerContainer(flAdContainer);
        }
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            mAdWorker = new AdWorker(getActivity(), request, params, new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String p0) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdLoaded() {
                    if (flAdContainer != null && flAdContainer.getChildCount() > 0) {
                        // 从后往前删除,避免漏删
                        for (int i = flAdContainer.getChildCount() - 1; i >= 0; i--) {
                            flAdContainer.removeView(flAdContainer.getChildAt(i));
                        }
                    }
                    // Shows through the field rather than a local variable, which works because
                    // the worker is assigned before any load starts.
                    mAdWorker.show(getActivity());
                }

                @Override
                public void onAdShowFailed() {
                }
            });
        }
        mAdWorker.load();
    }

    /**
     * Passes this fragment as the MineView, so the presenter's results come back to the callbacks
     * below.
     */
    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter(getContext(), this);
    }

    @Override
    public void firstInit() {
    }

    /**
     * Doubles as the marker that the layout is being built, which setUserVisibleHint relies on.
     */
    @Override
    protected int getContentViewId() {
        isViewCreated = true;
        return R.layout.fragment_mine;
    }

    @Override
    public void onDestroy() {
        isViewCreated = false;
        super.onDestroy();
    }

    /**
     * Refreshes data and resumes the marquee on every resume; ads are only loaded from
     * setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
        onResumeView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListeners(view);
    }

    /**
     * When becoming visible after the layout exists, this reloads data, the banner and the marquee
     * and checks for an interstitial. Any other case, including a hint before the view exists,
     * only pauses the marquee.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isViewCreated) {
            requestData();
            loadAd();
            onResumeView();
            handleMyViewInterstitial();
        } else {
            onStopView();
        }
    }

    /**
     * Both marquee helpers check tvMarquee's own visibility, not that of its complaint container.
     */
    private void onStopView() {
        // 停止滚动
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.pauseScroll();
        }
    }

    private void onResumeView() {
        // 开始滚动
        if (tvMarquee != null && tvMarquee.getVisibility() == View.VISIBLE) {
            tvMarquee.resumeScroll();
        }
    }

    /**
     * mPresenter comes from the base class; while it is null, no request is made and the views
     * keep their current values.
     */
    private void requestData() {
        if (mPresenter != null) {
            mPresenter.loadUserInfo();
            mPresenter.loadWithdrawConfig();
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        ToastUtils2.show(getContext(), StringDecoder.decode(""));
    }

    /**
     * The positive button dismisses the dialog and posts WithdrawJumpEvent(0), the same event the
     * guide button uses while a countdown runs.
     */
    @Override
    public void balanceNotEnough(String title, String msg) {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(StringDecoder.decode(""), dialog1 -> {
                    dialog1.dismiss();
                    EventBus.getDefault().post(new WithdrawJumpEvent(0));
                    EventTracker.trackWithTime(StringDecoder.decode(""), StringDecoder.decode(""));
                })
                .build()
                .show();
    }

    @Override
    public void withdrawFail(String title, String mg) {
        new WithdrawComplaintDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(mg)
                .build()
                .show();
    }

    @Override
    public void commonNetworkFail(String info) {
        ToastUtils2.show(getContext(), info);
    }

    /**
     * With maxWithdrawCount above zero, the title includes the minimum amount. The dialog receives
     * userWithdrawCount - maxWithdrawCount, for example 5 - 3 = 2, which goes negative when the
     * user count is below the maximum.
     */
    @Override
    public void withdrawExceedLimit(float minWithdrawAmount, int maxWithdrawCount, int userWithdrawCount) {
        String popTitle;
        String resultTitle;
        if (maxWithdrawCount > 0) {
            popTitle = StringDecoder.decode("") + minWithdrawAmount + StringDecoder.decode("");
            resultTitle = StringDecoder.decode("");
        } else {
            popTitle = StringDecoder.decode("");
            resultTitle = StringDecoder.decode("");
        }
        new WithdrawExceedLimitDialog(getContext(), popTitle, resultTitle, userWithdrawCount - maxWithdrawCount,
                userWithdrawCount, StringDecoder.decode(""), null)
                .show();
    }

    @Override
    public void showFloatJinDouView() {
        if (jindouFloatView != null)
            jindouFloatView.requestConfig(new SceneAdPath());
    }

    /**
     * Works out whether to animate a coin gain. On the first call with coin 500, the dialog is
     * skipped because isFirstLoadData is still true; tvCoin shows 500 and oldCoin becomes 500. A
     * later visible call with 800 shows the dialog with 300, sets oldCoin to 800, and lets the
     * dialog's callback write the new text.
     */
    @Override
    public void updateUserInfo(final UserInfo userInfo) {
        if (tvCoin == null || userInfo == null) {
            return;
        }
        tvEnterInviteCode.setVisibility(userInfo.isShowInvitedCodeButton() ? View.VISIBLE : View.GONE);

        // While the page is hidden, neither the text nor oldCoin changes, so the next visible call
        // shows the whole gain since the last visible update.
        if (isVisibleToUser && !isFirstLoadData && userInfo.getCoin() > oldCoin) {
            CoinChangeDialog coinChangeDialog = new CoinChangeDialog(getContext(), "" + (userInfo.getCoin() - oldCoin), tvCoin,
                    () -> {
                        if (tvCoin != null) {
                            tvCoin.setText("" + userInfo.getCoin());
                        }
                    });
            coinChangeDialog.show();
            oldCoin = userInfo.getCoin();
        } else {
            if (isVisibleToUser) {
                tvCoin.setText("" + userInfo.getCoin());
                oldCoin = userInfo.getCoin();
            }
        }
        // Runs even when the page is hidden, so the first load always sets tvCoin and oldCoin.
        if (isFirstLoadData) {
            oldCoin = userInfo.getCoin();
            isFirstLoadData = false;
            tvCoin.setText("" + userInfo.getCoin());
        }

        this.userInfo = userInfo;
        // Cash is the coin count divided by 10000; for example, 12345 coins gives 1.2345.
        float cash = userInfo.getCoin() * 1.0f / 10000;

        //提现金额字样
        tvTransferMoney.setText(StringDecoder.decode("") + String.format(StringDecoder.decode(""), cash) + StringDecoder.decode(""));
        //我的功能配置
        if (userInfo.getMyViewConfigList() != null) {
            // The box stays visible whenever the list is non-null, including when it is empty.
            llRedPackageBox.setVisibility(View.VISIBLE);
            activityEntranceConfigView.setData(userInfo.getMyViewConfigList());
        } else {
            llRedPackageBox.setVisibility(View.GONE);
        }

        // Hidden first so that the complaint bar only appears while the user info carries a
        // failure text; the marquee scrolls only while that text is present.
        llWithdrawComplaint.setVisibility(View.GONE);
        String content = userInfo.getWithdrawFailureContent();
        if (!TextUtils.isEmpty(content)) {
            llWithdrawComplaint.setVisibility(View.VISIBLE);
            tvMarquee.setText(content);
            tvMarquee.resumeScroll();
        } else {
            tvMarquee.pauseScroll();
        }

    }

    /**
     * Hands the work to runInUIThread so the views are touched on the UI thread. mWithdrawConfig
     * is set before the null check, so a null config clears it and disables the guide button's
     * actions.
     */
    @Override
    public void updateWithdrawConfig(final WithdrawConfig withdrawConfig) {

        runInUIThread(() -> {

            mWithdrawConfig = withdrawConfig;
            if (withdrawConfig == null || llWithdrawContent == null) {
                return;
            }

            initJbbWithdrawAb(withdrawConfig);

            initWithdrawLayout(withdrawConfig);

        });

    }

    /**
     * A timer thread fires every 1000 ms, starting at once, and posts each tick to the UI thread.
     * The same Date and SimpleDateFormat are reused on every tick and only touched on the UI
     * thread.
     */
    private void startWithdrawCountDown(final long countDown) {
        if (mWithdrawWithdrawTimer != null) {
            mWithdrawWithdrawTimer.cancel();
            mWithdrawWithdrawTimer = null;
        }

        mCountDownSecs = countDown * 1000 + BASE_TIME;
        final SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        final Date date = new Date(mCountDownSecs);
        mWithdrawWithdrawTimer = new Timer();

        mWithdrawWithdrawTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCountDown(date, sdf);
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * The null check drops ticks that were already queued when the timer was cancelled. With
     * countDown 3, the first three ticks show the formatted counter at 3000, 2000 and 1000 ms past
     * BASE_TIME. The fourth tick, about three seconds after the start, finds zero left: it
     * requests fresh data and cancels the timer.
     */
    private void updateCountDown(Date date, SimpleDateFormat sdf) {
        if (mWithdrawWithdrawTimer == null) {
            return;
        }

        date.setTime(mCountDownSecs);
        String format = sdf.format(date);
        // The date is formatted before this check, but on expiry the text is not updated, so the
        // last shown value stays until new data arrives.
        if (mCountDownSecs - BASE_TIME <= 0) {
            requestData();
            if (mWithdrawWithdrawTimer != null) {
                mWithdrawWithdrawTimer.cancel();
                mWithdrawWithdrawTimer = null;
            }
            // Navigation on expiry only happens for users in the matching group of AB test 75.
            if (CommonABTestManager.getTestGroup(75).equalsIgnoreCase(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .navigation();
            }
        } else {
            if (tvGuideWithdrawBtnCountDown != null) {
                tvGuideWithdrawBtnCountDown.setText(format);
            }
            // The decrement comes after the display, so the first tick shows the full remaining
            // time.
            mCountDownSecs -= 1000;
        }
    }

}
