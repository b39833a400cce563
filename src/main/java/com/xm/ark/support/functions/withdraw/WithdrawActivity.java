/*
 * Shows the user's coin balance, today's reward and withdrawable amount, and lets a logged-in user
 * with at least 10000 coins start a withdrawal. onCreate builds the views, registers with EventBus
 * and requests user info from the network; the answers arrive as UserEvent and WithdrawEvent on
 * the main thread, and they refresh the views and the shared coinAmount field. Withdrawing itself
 * is handed to WithdrawController, and a progress dialog stays up until the matching event hides
 * it. If the user is sent to log in, onResume notices the new login on return and starts the
 * withdrawal without a second tap.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private static final String cachedKey = StringDecoder.decode("");

    private TextView canWithdrawView;
    private TextView totalCoinView;
    private TextView todayRewardView;
    private View     withdrawButton;

    /**
     * Login state as last seen by this screen; onResume compares it with the live state to detect
     * a login that finished while the activity was in the background.
     */
    private boolean loggedIn;
    /**
     * Latest coin balance taken from events; it starts at 0, so withdrawing stays blocked and the
     * button shows the disabled background until user info arrives.
     */
    private int     coinAmount;
    /**
     * Skips the onResume that directly follows onCreate, so only a return from another screen can
     * trigger the automatic withdrawal.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);

        initView();
        loggedIn = AppContextHolder.isLoggedIn();

        // Registered before the fetch starts so the reply event finds a subscriber.
        EventBus.getDefault().register(this);

        fetchUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: tapping withdraw while logged out sets loggedIn to false and requests login;
        // when the user comes back logged in, this condition holds once, loggedIn becomes true and
        // the withdrawal starts.
        if (!firstResume && AppContextHolder.isLoggedIn() && !loggedIn) {
            loggedIn = true;
            startWithdraw();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate and stops events reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    private void initView() {
        CoinUnitUtils.applyCoinUnit(findViewById(R.id.withdraw_dialog_my_coin_title));
        //点击关闭按钮事件
        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);
        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        //提现按钮
        withdrawButton.setOnClickListener(this);
        // One typeface from the app assets is loaded once and shared by the total-coin and
        // withdrawable views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode(""));
        // 当前金币数
        totalCoinView = findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinView.setTypeface(typeface);
        // 今日奖励文案
        todayRewardView = findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);
        // Shows 0 until a UserEvent brings the real value.
        setTodayReward(0);

        canWithdrawView = findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawView.setTypeface(typeface);
        setCanWithdrawText(StringDecoder.decode(""));
    }

    private void setCanWithdrawText(String canWithdrawText) {
        if (canWithdrawView != null) {
            canWithdrawText = String.format(getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text), canWithdrawText);
            SpannableString ss = new SpannableString(canWithdrawText);
            // Only the first character of the formatted text is enlarged, to 24 dip (the true flag
            // makes the size density-independent).
            ss.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            canWithdrawView.setText(ss);
        }
    }

    private void onWithdrawClick() {
        // Re-reading the login state here, rather than trusting the field, is what lets onResume
        // detect a login that happens after this tap.
        loggedIn = AppContextHolder.isLoggedIn();
        if (!loggedIn) {
            AppContextHolder.requestLogin();
        } else if (coinAmount >= 10000) {
            startWithdraw();
        } else {
            // The message is filled with the current coin unit and the 10000 minimum.
            ToastUtils.makeText(this, String.format(StringDecoder.decode(""), CoinUnitUtils.getCoinUnit(), 10000), Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchUserInfo() {
        // The dialog is hidden when handleEvent receives a UserEvent with what 2 or 3.
        showDialog();
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
    }

    private void startWithdraw() {
        // The dialog is hidden when handleEvent receives a WithdrawEvent with what 2 or 3.
        showDialog();
        WithdrawController.getIns(this).withdraw();
    }

    private void updateTotalCoin(int totalCoin) {
        if (totalCoinView != null) {
            totalCoinView.setText(String.valueOf(totalCoin));
        }
        if (withdrawButton != null) {
            // Reads the coinAmount field rather than the parameter, so callers set coinAmount
            // first; both event handlers do.
            if (coinAmount >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
    }

    private void setTodayReward(int coin) {
        if (todayRewardView != null) {
            String content = getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text);
            content = CoinUnitUtils.replaceCoinUnit(content);
            todayRewardView.setText(String.format(content, coin));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sceneadsdk_withdraw_dialog_close_btn) {
            finish();
        } else if (id == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            onWithdrawClick();
        }
        // Runs after handling for every clicked view, including ids matched by neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // Events can be delivered after the activity is being torn down; updating views then is
        // skipped.
        if (event == null || isDestory()) {
            return;
        }
        switch (event.getWhat()) {
            // For what 2 the payload is cast to UserInfoBean; other values besides 3 are ignored.
            case 2:
                hideDialog();
                UserInfoBean userInfo = (UserInfoBean) event.getData();
                if (userInfo != null) {
                    CoinBean coinBean = userInfo.getUserCoin();
                    if (coinBean != null) {
                        int coin = coinBean.getCoin();
                        coinAmount = coin;
                        updateTotalCoin(coin);
                        setTodayReward(coinBean.getTodayCoin());
                    }
                    // The withdrawable text is updated even when the coin data is missing.
                    setCanWithdrawText(String.valueOf(userInfo.getBalance()));
                }
                break;
            // For what 3 only the dialog is hidden; the displayed values stay as they were.
            case 3:
                hideDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        if (event == null || isDestory()) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                hideDialog();
                // For what 2 the payload is cast to WithdrawBean.
                WithdrawBean withdrawBean = (WithdrawBean) event.getData();
                if (withdrawBean != null) {
                    // The remaining coins become the new balance, so the button turns to the
                    // disabled background once it drops below 10000.
                    int coin = withdrawBean.getRemainderCoin();
                    coinAmount = coin;
                    updateTotalCoin(coin);
                    setCanWithdrawText(String.valueOf(withdrawBean.getExtractableMoney()));
                }
                break;
            case 3:
                hideDialog();
                break;
        }
    }
}
