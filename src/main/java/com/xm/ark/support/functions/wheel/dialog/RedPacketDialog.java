/*
 * Shows a full-screen red packet dialog that cannot be cancelled with the back key; it plays a
 * Lottie animation over the reward amount. Tapping the animation loads and shows a rewarded ad
 * through AdWorker. When the ad reports its reward as finished, the dialog requests the red packet
 * reward from WheelController and passes the coin amount to RedpacketResultDialog. Dismissing that
 * result dialog dismisses this one as well. A background Timer counts down, starting from 3
 * seconds or from a server-configured value, and then reveals the close button. Callers should
 * open the dialog with show(int, SceneAdRequest) so that rewardMoney is set before onCreate
 * displays it.
 */
package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.reward_download.view.RewardDialogBase;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RedPacketDialog extends RewardDialogBase implements View.OnClickListener{

    public final static String DEFAULT_AD_ID = StringDecoder.decode("");

    /**
     * Set by show(int, SceneAdRequest) and read only in onCreate, so changing it after the first
     * show does not update the text.
     */
    private int rewardMoney;

    /**
     * Stops a second tap from starting another ad load while one is in progress; onClick sets it,
     * and a failed load or a shown ad clears it.
     */
    private boolean adLoading;

    /**
     * Default request built in the constructor; show replaces it only when it is given a non-null
     * request.
     */
    private SceneAdRequest adRequest;

    /**
     * Seconds left before the close button appears. The Timer thread decrements it, and the
     * countdown config response can recompute it.
     */
    private int countdownSeconds = 3;

    public RedPacketDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, -1);
        // The back key cannot close the dialog; the only ways out are the close button and the
        // reward flow.
        setCancelable(false);

        adRequest = new SceneAdRequest(StringDecoder.decode(""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_wheel_redpacket_dialog_layout, null));

        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_view);
        lottieAnimationView.setImageAssetsFolder(StringDecoder.decode(""));

        lottieAnimationView.setAnimation(StringDecoder.decode(""));
        lottieAnimationView.playAnimation();
        lottieAnimationView.setOnClickListener(this);

        TextView rewardMoneyText = findViewById(R.id.reward_money);
        // Appending "" turns the int into text; passing the bare int would make setText treat it
        // as a string resource id.
        rewardMoneyText.setText(rewardMoney+"");

        // If the font asset fails to load, the error is swallowed and the default typeface stays.
        try {
            rewardMoneyText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), StringDecoder.decode("")));
        }catch (Exception e){
        }

        initSize();
        StatusBarUtil.translateDialog(getWindow());

        // closeBtn is assigned before the timer and config request start, because both can call
        // showCloseBtn, which uses it.
        closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);


        // 倒计时结束后显示关闭按钮
        countdownTimer = new Timer();
        // Runs on the Timer's own thread, first after 1000 ms and then every 1000 ms. With the
        // default of 3, the ticks go 3→2→1→0, so the button appears after about 3 seconds and the
        // timer cancels itself.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                if(countdownSeconds<=0){
                    showCloseBtn();
                    countdownTimer.cancel();
                }
            }
        }, 1000, 1000);

        // Started after the timer so the response can subtract the ticks that have already passed.
        initCountdownTimeConfig();
    }

    /**
     * 初始化当前倒计时
     */
    private void initCountdownTimeConfig(){
        WheelController.getIns(getContext()).requestCountdownTimeConfig(new ICommonRequestListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try{
                    // If the response lacks the countdown key, the default countdown continues
                    // unchanged.
                    if(!jsonObject.has(StringDecoder.decode(""))){
                        return;
                    }

                    int configCountdownSeconds = jsonObject.getInt(StringDecoder.decode(""));
                    // 3 - countdownSeconds is the number of ticks already elapsed. For example,
                    // config 5 after one tick (countdown 2) gives 5 - 1 = 4, and config 2 after
                    // two ticks (countdown 1) gives 2 - 2 = 0.
                    countdownSeconds = configCountdownSeconds - (3 - countdownSeconds);
                    // A result below 1 means the configured time has already passed, so the button
                    // is shown at once; the timer's next tick still sees a value at or below zero
                    // and cancels itself.
                    if(countdownSeconds < 1){
                        countdownSeconds = 0;
                        showCloseBtn();
                    }
                }catch (Exception e){
                    // Parse errors are only logged, leaving the running countdown as it was.
                    e.printStackTrace();
                }

            }

            // On failure the countdown keeps its default length.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Stretches the dialog window to fill the screen in both directions.
     */
    private void initSize(){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private View closeBtn;
    private Timer countdownTimer;

    /**
     * A new AdWorker is built for each attempt. Every listener path that clears adLoading lets a
     * later tap retry.
     */
    private void loadAd(){
        AdWorker adWorker = new AdWorker(activity, adRequest);
        adWorker.setListener(new AdEventListener() {
            @Override
            public void onAdFailed(String mag) {
                // Clears the flag so the user can tap again, and shows a short toast.
                adLoading = false;
                ToastUtils.makeText(getContext(),
                        StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded() {
                // If the dialog was destroyed while the ad loaded, the ad is not shown.
                if(isDestroy()){
                    return;
                }
                adWorker.showDefault(activity);
                adLoading = false;
            }

            @Override
            public void onRewardFinish() {
                // 领取奖励
                requestOpenReward();
            }

            @Override
            public void onStimulateSuccess() {

            }
            @Override
            public void onVideoFinish() {
                super.onVideoFinish();

            }
        });

        adWorker.loadAd();
    }

    /**
     * 显示关闭按钮
     */
    private void showCloseBtn(){
        // showCloseBtn can be called from the Timer thread, so the view change is posted to the
        // view's UI thread. The button fades from 0.3 to full opacity over 300 ms.
        closeBtn.post(()->{
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3F, 1.0F);
            alphaAnimation.setDuration(300);
            closeBtn.setAnimation(alphaAnimation);
            closeBtn.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer exists only after onCreate, hence the null check; cancelling it stops ticks
        // after the dialog has closed.
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap on the animation starts an ad load unless one is already running, and a tap on the
        // close button dismisses. Every click is reported to the SensorsData tracker.
        int id = v.getId();
        if(id == R.id.lottie_view){
            if(!adLoading){
                adLoading = true;
                loadAd();
            }
        }else if(id == R.id.close_btn){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 请求领取奖励
     */
    protected void requestOpenReward() {
        WheelController.getIns(getContext())
                .requestWheelRedPacketReward(new ICommonRequestListener<WheelGetRedPacketReward>() {
                    @Override
                    public void onSuccess(WheelGetRedPacketReward data) {
                        RedPacketDialog.this.getContentView().setVisibility(View.GONE);

                        RedpacketResultDialog resultDialog = new RedpacketResultDialog(activity);
                        // Dismissing the result dialog also dismisses this one.
                        resultDialog.setOnDismissListener(di -> dismissDialog(di));

                        // The coin amount is passed as text; RedpacketResultDialog parses it back
                        // with Integer.valueOf.
                        resultDialog.show(data.getAwardCoin()+"");
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    //弹窗消失
                    private void dismissDialog(DialogInterface di) {
                        RedPacketDialog.this.dismiss();
                    }
                });
    }


    /**
     * The amount must be stored before super.show(), because the first show runs onCreate, which
     * reads it.
     */
    public void show(int rewardMoney, SceneAdRequest adRequest){
        this.rewardMoney = rewardMoney;
        if(adRequest!=null) {
            this.adRequest = adRequest;
        }

        super.show();
    }
}
