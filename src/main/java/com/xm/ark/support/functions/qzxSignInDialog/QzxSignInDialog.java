/*
 * Shows a full-screen sign-in reward screen built from a QzxSignInDialogBean passed in the
 * launching Intent, with three ad slots around it. onCreate wires the views, reads the extras,
 * fills one of three layouts (3-day sign, new user, returning user), then loads the double-reward,
 * banner and close ads, starts a countdown on the more button and sends a statistics report.
 * Clicks route through onClick. Finishing the double-reward ad posts a double request through
 * SignInDialogController, and its result comes back as a SignInDataEvent delivered by EventBus on
 * the main thread. The flags doubleAdLoaded and closeAdLoaded decide whether a button shows an ad
 * or falls back to a toast or finish, and onDestroy releases the ad workers, the timer and the
 * EventBus registration.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 签到对话框
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    private final static String qzxSignInTag = StringDecoder.decode("");

    /**
     * Intent extra keys; of these three, only CONFIG_JSON_OBJECT is read in this class, by
     * readIntentExtras.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * 双倍奖励广告id
     */
    private static final String doubleRewardAdId = StringDecoder.decode("");


    /**
     * 广告层
     */
    private static final String bannerAdId = StringDecoder.decode("");


    /**
     * Ad path set on every SceneAdRequest built here; readIntentExtras always assigns it, using a
     * default SceneAdPath when the Intent carries none.
     */
    private SceneAdPath adPath;
    /**
     * Created in startCountdown on the thread that calls it (the main thread, from onCreate), so
     * timer ticks can post their view updates back to that thread.
     */
    private Handler uiHandler;
    // 广告层
    private LinearLayout adLayout;
    /**
     * Shown or hidden only through updateDoubleButton, depending on whether a double-reward ad is
     * ready.
     */
    private TextView doubleButton;
    /**
     * Also serves as the countdown display, and its click closes the screen only once
     * countdownSeconds has reached zero.
     */
    private Button moreButton;
    // 网赚币数量
    private TickerView rewardTicker;
    // 双倍奖励广告
    private AdWorker doubleRewardWorker;
    // 广告是否加载成功
    private boolean doubleAdLoaded;
    // banner 广告
    private AdWorker bannerWorker;
    // 关闭时展示的广告
    private AdWorker closeAdWorker;
    // 倒计时
    private Timer countdownTimer;

    // 签到数据
    private QzxSignInDialogBean signInBean;
    // 倒计时秒数
    private int countdownSeconds = 4;
    // 上下文
    private Context activityContext;

    // 关闭广告是否加载成功
    private boolean closeAdLoaded;

    /**
     * Fills the layout from signInBean and finishes the activity when no bean was delivered;
     * onCreate checks isFinishing right after this call so no ads load in that case. A non-zero
     * getHasSign3DayWithDay selects the 3-day panel, otherwise the 30-day panel is shown in its
     * new-user or returning-user form.
     */
    private void bindSignInViews() {
        if (signInBean == null) {
            finish();
            return;
        }

        // 头像
        ImageView headImage = findViewById(R.id.sceneadsdk_headImage);
        // The image loads asynchronously and only the completion callback sets the bitmap; on
        // failure SimpleImageLoadingListener's other callbacks do nothing, so the view keeps its
        // layout image.
        ImageLoader.getInstance().loadImage(
                signInBean.getHeadImage(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(
                            String imageUri,
                            View view,
                            Bitmap loadedImage) {
                        // The view comes from findViewById and is null if the layout lacks that
                        // id, so the callback checks before using it.
                        if (headImage != null) {
                            headImage.setImageBitmap(loadedImage);
                        }
                    }
                });

        // 奖励
        String rewardText = String.valueOf(signInBean.getReward());
        // First sets the ticker to zero, formatted with a width built from the reward's digit
        // count (3 for a reward of 120), without animation; the next line then animates from that
        // zero to the real reward.
        rewardTicker.setText(String.format(StringDecoder.decode("") + rewardText.length() + StringDecoder.decode(""),
                0), false);
        rewardTicker.setText(rewardText);

        // Only this 3-day branch attaches the click handler for the 3-day sign button and makes
        // the close view visible.
        if (signInBean.getHasSign3DayWithDay() != 0) {
            findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
            findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);

            TextView signText = (TextView) findViewById(R.id.sceneadsdk_3daySign_sign);
            TextView signTitle = (TextView) findViewById(R.id.sceneadsdk_3daySign_title);

            // setSpan's end is exclusive, so the range 3 to 4 colours just the fourth character of
            // the formatted text; the text must have at least four characters or setSpan throws.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString spannableString = new SpannableString(String.format(StringDecoder.decode(""), signInBean.getHasSign3DayWithDay()));
            spannableString.setSpan(colorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            signText.setText(spannableString);
            signTitle.setText(signInBean.getSign3DayTitle());

            // 奖励图片
            ImageView signReward = findViewById(R.id.sceneadsdk_reward_3daySignImage);
            // The 3-day format string takes the current day count, so each day of the streak
            // produces its own reward image URI.
            String format = String.format(signInBean.getSign3DayFormat(), signInBean.getHasSign3DayWithDay());
            ImageLoader.getInstance().loadImage(
                    format,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(
                                String imageUri,
                                View view,
                                Bitmap loadedImage) {
                            if (signReward != null) {
                                signReward.setImageBitmap(loadedImage);
                            }
                        }
                    });

        } else {
            findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
            // Only a value of exactly 1 counts as a new user; any other value takes the
            // returning-user branch.
            if (signInBean.getIsNewUser() == 1) {
                findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);

                findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                LinearLayout tickerLayout = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tickerLayout.getLayoutParams();
                // setMargins takes pixels, so this is a 3 px top margin, not 3 dp, applied only in
                // the new-user layout.
                marginLayoutParams.setMargins(0, 3, 0, 0);
                tickerLayout.setLayoutParams(marginLayoutParams);

                TextView rewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                rewardTitle.setText(signInBean.getRewardTitle());

                // 奖励图片
                ImageView sRewardImage = findViewById(R.id.sceneadsdk_reward_image);
                ImageLoader.getInstance().loadImage(
                        signInBean.getRewardImageUrl(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(
                                    String imageUri,
                                    View view,
                                    Bitmap loadedImage) {
                                if (sRewardImage != null) {
                                    sRewardImage.setImageBitmap(loadedImage);
                                }
                            }
                        });

            } else {
                TextView signInTitle = findViewById(R.id.sceneadsdk_signInTitle);
                signInTitle.setText(signInBean.getSignInTitle());

                //推荐语
                TextView tipText = findViewById(R.id.sceneadsdk_tipText);
                // The tip text gets its first regex match coloured by highlightNumber; a null or
                // empty tip yields an empty span.
                tipText.setText(highlightNumber(signInBean.getTipText()));

                TextView redPageNumber = findViewById(R.id.sceneadsdk_redPageNumber);
                // The red-pack count is shown, after a decoded prefix, only when it is non-zero;
                // zero hides the view entirely.
                if (signInBean.getRedPackNumber() != 0) {

                    redPageNumber.setText(StringDecoder.decode("") + signInBean.getRedPackNumber());
                    redPageNumber.setVisibility(View.VISIBLE);
                } else {
                    redPageNumber.setVisibility(View.GONE);
                }
            }


        }


    }


    /**
     * Sends one statistics event holding the clicked item plus reward, coin source and source
     * title from signInBean, so it needs a loaded bean; it is called from the banner click
     * callback and from onClick.
     */
    private void trackClickEvent(String item) {
        Map<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode(""), item);
        param.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        param.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        param.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getIns(this).doStatistics(StringDecoder.decode(""), param);
    }

    /**
     * The Timer runs its first tick at once and then one every 1000 ms on its own background
     * thread, where the counter is decremented; view changes are posted to uiHandler. Starting
     * from 4, ticks at 0, 1 and 2 s show 3, 2 and 1, and the tick at 3 s reaches 0, sets the final
     * text and cancels the timer.
     */
    private void startCountdown() {

        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check is <= 0 rather than == 0 because a further tick can decrement
                        // the counter before the posted cancel runs.
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Falls back to a decoded default text when actionText is null or empty. Reports are sent only
     * for the 3-day layout or a new user, so returning users send nothing. Any exception thrown
     * while building or sending the JSON is caught and dropped.
     */
    private void reportSignInStatus(String actionType, String actionText) {

        if (actionText == null || actionText.isEmpty()) {
            actionText = StringDecoder.decode("");
        }
        try {
            if (signInBean.getHasSign3DayWithDay() != 0) {
                JSONObject userTrackString = new JSONObject();
                userTrackString.put(StringDecoder.decode(""), StringDecoder.decode(""));

                // The text field is added only when actionType equals one specific decoded action;
                // all other actions send just the fixed field.
                if (actionType.equals(StringDecoder.decode(""))) {
                    userTrackString.put(StringDecoder.decode(""), actionText);
                }
                QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(actionType, userTrackString);
            } else {
                if (signInBean.getIsNewUser() == 1) {
                    JSONObject userTrackString = new JSONObject();
                    userTrackString.put(StringDecoder.decode(""), StringDecoder.decode(""));

                    if (actionType.equals(StringDecoder.decode(""))) {
                        userTrackString.put(StringDecoder.decode(""), actionText);
                    }
                    QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(actionType, userTrackString);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 更新双倍按钮
     */
    private void updateDoubleButton(int status) {
        // Status 0 hides both the double button and the 3-day sign button, and any other value
        // shows them. It is called with 1 when the double ad loads and with 0 once its reward is
        // earned, so the double reward cannot be requested twice from these buttons.
        doubleButton.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));

        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(status == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Every ad request built in this class goes through here, so all three ads carry the same
     * path.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }


    /**
     * A visibility of 0 hides the ad layout and any other value shows it; the change always runs
     * on the UI thread, whatever thread calls this.
     */
    private void setBannerVisible(int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(visibility == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 加载关闭时展示的广告
     */
    private void loadCloseAd() {
        // The worker is created once, but loadAd runs on every call. Both a failed show and a
        // closed ad finish the activity, so pressing close ends the screen either way.
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdLoaded = true;
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    finish();
                }

            });
        }
        closeAdWorker.loadAd();
    }

    /**
     * 加载双倍领取广告
     */
    private void loadDoubleRewardAd() {
        // Loads only when the bean enables doubling and no worker exists yet. A successful load
        // sets doubleAdLoaded and reveals the double buttons, which stay hidden until then.
        if (signInBean.isShowDouble() && doubleRewardWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(doubleRewardAdId);
            applyAdPath(adRequest);
            doubleRewardWorker = new AdWorker(this, adRequest, null, new AdEventListener() {

                @Override
                public void onAdLoaded() {
                    doubleAdLoaded = true;
                    updateDoubleButton(1);
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdClicked() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onRewardFinish() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    updateDoubleButton(0);
                    ((BaseActivity) activityContext).showDialog();
                    // Before this request, the buttons are hidden and the loading dialog is shown;
                    // handleEvent hides the dialog again when the SignInDataEvent result arrives.
                    SignInDialogController.getIns(activityContext).postDouble();
                }
            });
            doubleRewardWorker.loadAd();
        }
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // The banner renders into the container view passed through AdWorkerParams and is shown as
        // soon as it loads; a failed load, a failed show or a close all hide the whole ad layout.
        if (bannerWorker == null) {
            AdWorkerParams bannerParams = new AdWorkerParams();
            bannerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdId);
            applyAdPath(adRequest);
            bannerWorker = new AdWorker(this, adRequest, bannerParams, new AdEventListener() {

                @Override
                public void onAdLoaded() {
                    // The field is only assigned after the AdWorker constructor returns, so the
                    // callback checks it is set before showing.
                    if (bannerWorker != null) {
                        bannerWorker.showDefault(QzxSignInDialog.this);
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

                @Override
                public void onAdShowed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    setBannerVisible(0);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
                    setBannerVisible(0);
                }

                @Override
                public void onAdClicked() {
                    // Banner clicks are also reported through the reward statistics, not only
                    // through the log.
                    trackClickEvent(StringDecoder.decode(""));
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));

                }

                @Override
                public void onAdClosed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    setBannerVisible(0);
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onStimulateSuccess() {
                }

            });
            bannerWorker.loadAd();
        }
    }

    /**
     * Reads the bean from a Serializable extra. If it is missing, a toast appears and signInBean
     * stays null, which makes bindSignInViews finish the activity. The ad path comes from a
     * Parcelable extra, or a new default when that extra is absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        Parcelable path = intent.getParcelableExtra(StringDecoder.decode(""));
        if (path != null) {
            adPath = (SceneAdPath) path;
        } else {
            adPath = new SceneAdPath();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen without an exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Receives double-request results on the main thread. Code 2 hides the loading dialog and, in
     * the 3-day layout, shows a decoded message and hides the 3-day button. Code 1 hides the
     * dialog and shows the doubled reward: in the 3-day layout as a toast with the coin unit
     * (reward 50 becomes 100), otherwise by moving the ticker to the doubled value and changing
     * the more button text. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                ((BaseActivity) activityContext).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    String msgText = StringDecoder.decode("");
                    ToastUtils.makeText(activityContext, msgText, Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                }
                break;
            case 1:
                ((BaseActivity) activityContext).hideDialog();
                if (signInBean.getHasSign3DayWithDay() != 0) {
                    String msgText = String.format(StringDecoder.decode(""), signInBean.getReward() * 2, CoinUnitUtils.getCoinUnit());
                    ToastUtils.makeText(activityContext, msgText, Toast.LENGTH_LONG).show();
                    findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);

                } else {
                    rewardTicker.setText(String.valueOf(signInBean.getReward() * 2));
                    moreButton.setText(StringDecoder.decode(""));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns an empty span for null or empty input. Only the first regex match is coloured; its
     * start is found with indexOf on the matched text, and the span covers exactly the match's
     * length.
     */
    public SpannableString highlightNumber(String text) {

        if (text == null || text.isEmpty()) {
            return new SpannableString("");
        }

        String regex = StringDecoder.decode("");
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        SpannableString spannableString = new SpannableString(text);

        if (matcher.find()) {
            String match = matcher.group();
            int start = text.indexOf(match);
            int end = start + match.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }


    /**
     * Dispatches on the clicked view's id. Every path, including ignored clicks, ends with the
     * auto-track call after the branches.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Clicks before the countdown reaches zero do nothing, so the screen cannot be
            // dismissed here for the first few seconds.
            if (countdownSeconds <= 0) { //关闭
                reportSignInStatus(StringDecoder.decode(""), StringDecoder.decode(""));

                finish();
                trackClickEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) { //双倍

            trackClickEvent(StringDecoder.decode(""));
            StatisticsManager.getIns(this).doClickStatistics(
                    signInBean.getFromTitle(),
                    StringDecoder.decode(""),
                    "");

            // Both the loaded flag and the worker are required; otherwise the user gets the no-ad
            // toast instead of an ad.
            if (doubleAdLoaded && doubleRewardWorker != null) {
                doubleRewardWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {

            try {
                String url = signInBean.getJumpUrl();
                JSONObject urlJson = new JSONObject();
                // The jump URL gets a decoded prefix and is wrapped in two JSON levels, which is
                // the string LaunchHelper.launch receives.
                urlJson.put(StringDecoder.decode(""), StringDecoder.decode("") + url);

                JSONObject jumpJson = new JSONObject();
                jumpJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jumpJson.put(StringDecoder.decode(""), urlJson);

                // Any exception from building the JSON or launching is caught, so the report and
                // finish below still run.
                LaunchHelper.launch(activityContext, jumpJson.toString());

            } catch (Exception e) {
            }

            reportSignInStatus(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            //进行双倍
            if (doubleAdLoaded && doubleRewardWorker != null) {
                doubleRewardWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            // Unlike the double button, this button also reports the action, whether or not an ad
            // was available.
            reportSignInStatus(StringDecoder.decode(""), StringDecoder.decode(""));

        } else if (v.getId() == R.id.sceneAdSdk_close) {
            //关闭
            reportSignInStatus(StringDecoder.decode(""), StringDecoder.decode(""));


            // Shows the close ad when ready, and its listener finishes the activity once the ad
            // closes or fails to show; if it is not ready, the screen finishes at once.
            if (closeAdLoaded && closeAdWorker != null) {
                closeAdWorker.showDefault(this);
            } else {
                finish();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views and listeners are bound before readIntentExtras and bindSignInViews
        // use them, and the isFinishing check stops ad loading, the countdown and the report when
        // no bean was delivered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdLoaded = false;

        activityContext = this;
        // 初始化 奖励
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // Loads a custom font from the app's assets for the reward ticker digits.
        Typeface typefaceObj = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(typefaceObj);

        // 初始化双倍领取按钮
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);


        /* 设置关闭控件 */
        View signInClose = findViewById(R.id.sceneAdSdk_close);
        signInClose.setOnClickListener(this);


        /* 设置更多按钮 */
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        //初始化广告层
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        TextView unitView = findViewById(R.id.general_winning_unit1);
        CoinUnitUtils.setCoinUnit(unitView);
        // Registered before any ad is loaded, so a double result posted after a reward is never
        // missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        readIntentExtras();
        //绑定签到页面
        bindSignInViews();
        if (isFinishing()) {
            return;
        }
        //加载双倍领取广告
        loadDoubleRewardAd();
        loadBannerAd();
        loadCloseAd();
        highlightNumber("");
        startCountdown();
        //上报事件
        reportSignInStatus(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        // Each ad worker is destroyed only if it was created; a screen that finished early has
        // none.
        super.onDestroy();
        if (doubleRewardWorker != null) {
            doubleRewardWorker.destroyOnUiThread();
        }

        if (bannerWorker != null) {
            bannerWorker.destroyOnUiThread();
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroyOnUiThread();
        }

        if (countdownTimer != null) {
            // Cancelling here stops ticks posting text changes to the button after the activity is
            // gone.
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through its buttons or the
        // close ad's callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
