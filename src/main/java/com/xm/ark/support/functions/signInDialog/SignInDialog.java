/*
 * Shows a sign-in reward dialog as an activity. It reads a SignInDialogBean and an ad path from
 * the launching Intent and animates the reward on a ticker. It then shows either a three-step
 * progress layout, when signCount is 1 to 3, or a seven-day progress layout. onCreate creates and
 * preloads four AdWorkers (a doubling reward ad, a banner, a close interstitial and a video reward
 * ad), and their onAdLoaded callbacks set the flags that onClick checks before showing any of
 * them. Reward and close decisions go through SignInDialogController, and the EventBus subscribers
 * handle the returned events on the main thread to update the ticker or the buttons, or to finish.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, which also
 * destroys the double, banner and video workers and cancels the countdown timer.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The activity is its own click listener, so the double, more, video and close views all share one
 * onClick that dispatches on the view id.
 */
public class SignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * 广告占位符
     */
    private static final String unusedAdPosId = StringDecoder.decode("");
    public static final String CONFIG = StringDecoder.decode("");
    /**
     * intent中传递的签到弹窗数据
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Key for the bean as JSON text, which fastjson parses. It takes priority over
     * CONFIG_JSON_OBJECT.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * 金币翻倍
     */
    private static final String doubleAdPosId = StringDecoder.decode("");

    /**
     * Banner 广告占位符
     */
    private static final String bannerAdPosId = StringDecoder.decode("");
    /**
     * 插屏广告占位符
     */
    private static final String closeAdPosId = StringDecoder.decode("");
    /**
     * 视频广告占位符
     */
    private static final String videoAdPosId = StringDecoder.decode("");

    private ImageView headImage;
    private TextView doubleButton;
    private TextView videoAdButton;
    private Button moreButton;
    private TickerView tickerView;
    private RelativeLayout dialogContent;
    private LinearLayout adContainer;

    /**
     * Set by parseIntentConfig. When it is null, updateContent finishes the activity and onCreate
     * returns before any ad setup dereferences it.
     */
    private SignInDialogBean signInBean;
    /**
     * Never null once parseIntentConfig has run. buildAdRequest attaches it to every ad request.
     */
    private SceneAdPath adPath;
    /**
     * Load flags are set by the workers' onAdLoaded callbacks. An ad is shown only while its flag
     * is true and its worker is non-null.
     */
    private boolean doubleAdLoaded;
    private boolean closeAdLoaded;
    /**
     * Holds this activity. Callbacks cast it to BaseActivity to show or hide its loading dialog.
     */
    private Context context;
    private View animView;
    private boolean videoAdLoaded;

    /**
     * Index 0 is a placeholder so that day n maps to dayPointIds[n]. showSevenDaySignIn reads only
     * indices 1 to 6, because day 7 is an ImageView handled on its own.
     */
    private int[] dayPointIds = new int[]{0, R.id.sign_point1, R.id.sign_point2,
            R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6,
            R.id.sign_point7};

    /**
     * Holds only two text points. The third step of the three-day layout is the gift image
     * iv_sign_3day_point3.
     */
    private int[] countPointIds = new int[]{R.id.tv_sign_3count_point1,
                                            R.id.tv_sign_3count_point2};

    private Timer countdownTimer;
    /**
     * Starts at 0, so the more button acts at once in the three-day flow, where startCountdown is
     * never called. The seven-day flow sets it to 4.
     */
    private int countdown = 0;
    private Handler uiHandler;
    /**
     * Values 1 to 3 select the three-day flow. Anything else, including 0 left by a failed parse,
     * selects the seven-day flow.
     */
    private int signCount = 0;

    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker videoAdWorker;

    /**
     * Order matters here: views must be found before updateContent fills them, and
     * parseIntentConfig must set adPath and signInBean before any ad request is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);

        doubleAdLoaded = false;
        closeAdLoaded = false;

        context = this;

        //初始化布局,并设置dialog
        dialogContent = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        // Loads a font file from the app assets and uses it for the ticker digits.
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(typeface);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);
        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        videoAdButton = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registers before any controller call is made, so the subscriber methods below can
        // receive events raised by those calls.
        EventBus.getDefault().register(SignInDialog.this);

        parseIntentConfig();
        updateContent();
        // updateContent finishes the activity when no bean was passed. Returning here skips ad
        // creation, which would otherwise dereference the null bean.
        if (isFinishing()) {
            return;
        }
        initDoubleAdWorker();
        loadBannerAd();   //加载banner广告
        loadCloseAd();//提前加载插屏
        loadVideoAd(); //预初始化视频广告
        reportQzxStatistics(StringDecoder.decode(""));
    }

    /**
     * 加载视频广告
     */
    private void loadVideoAd() {
        // The guard keeps one video worker per activity.
        if (videoAdWorker != null) {
            return;
        }
        videoAdWorker = new AdWorker(this, buildAdRequest(videoAdPosId), null,
                new com.xm.ark.adcore.ad.listener.AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        videoAdLoaded = true;
                    }

                    /**
                     * 激励视频加载成功，并播放完毕（达到激励数量）
                     */
                    @Override
                    public void onRewardFinish() {
                        // The button change is posted through runOnUiThread, so it runs on the UI
                        // thread whichever thread delivers the callback. The award request below
                        // is made directly.
                        runOnUiThread(() -> {
                            hideVideoAdButton();
                        });
                        // Asks the controller for the three-day award. showJddAward is the
                        // subscriber for SignInJddDataEvent, which carries the coin count.
                        SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                    }

                    /**
                     * 隐藏视频广告按钮
                     */
                    private void hideVideoAdButton() {
                        videoAdButton.setVisibility(View.GONE);
                    }
                });

        videoAdWorker.loadAd();
    }

    /**
     * 控制广告容器是否显示
     *
     * @param visibleFlag
     */
    private void setAdContainerVisible(final int visibleFlag) {
        // Ad callbacks call this, so the change is posted to the UI thread. A flag of 0 hides the
        // container and any other value shows it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(visibleFlag == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK stops the back key from closing the dialog. Leaving goes through
        // the buttons and the finish calls they lead to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDoubleAdWorker() {

        // No double ad is created in the three-day flow, so doubleAdLoaded stays false there.
        if (isSignCountValid()) {
            return;
        }

        // Needs showDouble on the bean. Otherwise doubleAdWorker stays null, and tapping the
        // double button shows the no-ad toast.
        if (doubleAdWorker == null && signInBean.showDouble()) {
            doubleAdWorker = new AdWorker(this, buildAdRequest(doubleAdPosId), null,
                    new com.xm.ark.adcore.ad.listener.AdEventListener() {

                        @Override
                        public void onAdLoaded() {
                            doubleAdLoaded = true;
                            // Passing 1 makes the double button visible once an ad is ready to
                            // show.
                            updateDoubleButton(1);
                            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        }

                        @Override
                        public void onRewardFinish() {
                            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                            // Hides the button and shows the loading dialog before posting the
                            // doubling. handleEvent hides that dialog again for event case 1 or 2.
                            updateDoubleButton(0);
                            ((BaseActivity) context).showDialog();

                            //提交翻倍奖励.
                            SignInDialogController.getIns(context).postDouble();
                        }
                    });

            doubleAdWorker.loadAd();
        }
    }

    /**
     * 上报统计
     *
     * @param type
     */
    private void reportQzxStatistics(String type) {
        // Any exception while building or sending is caught and dropped, so statistics cannot
        // interrupt the dialog flow.
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // The second extra is added for one specific type value only.
            if (type.equals(StringDecoder.decode(""))) {
                extras.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, extras);
        } catch (Exception e) {
        }
    }

    /**
     * 点击埋点
     */
    private void trackSignInEvent(String statisticsTitle) {
        // Each event records the clicked element's title along with the bean's reward, coin source
        // and source title. It needs a non-null signInBean, which the early return in onCreate
        // ensures before any ad or click can call this.
        HashMap params = new HashMap<>();
        params.put(StringDecoder.decode(""), statisticsTitle);
        params.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        params.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        params.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this)
                .track(StringDecoder.decode(""), params);
    }

    private SceneAdRequest buildAdRequest(String codeId) {
        // Every request carries the adPath taken from the intent, so this must run after
        // parseIntentConfig.
        SceneAdRequest adRequest = new SceneAdRequest(codeId);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    private void updateDoubleButton(int visi) {
        // Returns without touching the button in the three-day flow. Otherwise 0 hides the button
        // and any other value shows it, and the text is set either way.
        if (isSignCountValid()) {
            return;
        }
        doubleButton.setVisibility(visi == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {

        if (bannerAdWorker != null) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The banner renders into xmSceneAdContainer. The failure and close callbacks hide
        // adContainer instead.
        adWorkerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
        bannerAdWorker = new AdWorker(this, buildAdRequest(bannerAdPosId), adWorkerParams,
                new com.xm.ark.adcore.ad.listener.AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        // The null check skips a load that completes after onDestroy has cleared
                        // the worker.
                        if (bannerAdWorker != null) {
                            bannerAdWorker.showDefault(SignInDialog.this);
                            // Once the banner is shown, its background view is revealed and
                            // animated.
                            openFlowAdAnimation();
                            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.i(StringDecoder.decode(""),
                                StringDecoder.decode("") + s);
                        // A failed load hides the whole ad container rather than leaving an empty
                        // area.
                        setAdContainerVisible(0);
                    }

                    @Override
                    public void onAdShowed() {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShowFailed() {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        setAdContainerVisible(0);
                    }

                    @Override
                    public void onAdClicked() {
                        // Banner clicks are tracked with the same parameters as the button clicks.
                        trackSignInEvent(StringDecoder.decode(""));
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        setAdContainerVisible(0);
                    }
                });

        bannerAdWorker.loadAd();
    }

    /**
     * 提前加载插屏广告
     */
    private void loadCloseAd() {
        if (closeAdWorker != null) {
            return;
        }
        // The interstitial is only loaded here. showCloseAdEvent shows it.
        closeAdWorker = new AdWorker(this, buildAdRequest(closeAdPosId), null,
                new com.xm.ark.adcore.ad.listener.AdEventListener() {

                    @Override
                    public void onAdLoaded() {
                        closeAdLoaded = true;
                    }

                    @Override
                    public void onAdClosed() {
                        // Finishing on close is what dismisses the dialog after the interstitial,
                        // since showCloseAdEvent only made dialogContent invisible.
                        finish();
                    }
                });
        closeAdWorker.loadAd();
    }

    private void parseIntentConfig() {
        Intent intent = getIntent();
        // The JSON string extra wins when both extras are present.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON
                    .parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // When neither extra is present, a toast is shown and signInBean stays null, so
            // updateContent then finishes the activity.
            ToastUtils.makeText(this, StringDecoder.decode(""),
                    Toast.LENGTH_LONG).show();
        }

        Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (parcelable != null) {
            // A Parcelable under this key is cast to SceneAdPath. Without one, a default path is
            // used so that adPath is never null.
            adPath = (SceneAdPath) parcelable;
        } else {
            adPath = new SceneAdPath();
        }

        try {
            // Integer.valueOf throws on a null bean, a null count or a non-numeric count. The
            // exception is swallowed and signCount stays 0, which selects the seven-day flow. For
            // example, "2" gives 2 and the three-day flow.
            signCount = Integer.valueOf(signInBean.getSign3WithCount());
        } catch (Exception e) {
        }


    }

    /**
     * 上报统计 三日任务
     *
     * @param type
     * @param location
     */
    private void reportSignInAction(String type, String location) {
        // Only the three-day flow reports. A count of 0 or 4, for example, returns at once.
        if (signCount <= 0 || signCount > 3) {
            return;
        }
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put(StringDecoder.decode(""), this.signCount);
            extraJson.put(StringDecoder.decode(""), type);
            extraJson.put(StringDecoder.decode(""), location);
            // The JSON of count, type and location is formatted into a launch string and passed to
            // LaunchHelper.launch. A JSONException is only printed.
            LaunchHelper.launch(SignInDialog.this, String.format(StringDecoder.decode(""), extraJson.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateContent() {
        // Covers the case where parseIntentConfig found no bean. onCreate checks isFinishing right
        // after this call.
        if (signInBean == null) {
            finish();
            return;
        }

        String label = String.valueOf(signInBean.getReward());

        // The first setText, without animation, formats 0 with a pattern built around the reward
        // label's length (3 for a reward of 250). The second setText then animates the ticker to
        // the reward.
        String initLabel = String.format(StringDecoder.decode("") + label.length() +
                StringDecoder.decode(""), 0);
        tickerView.setText(initLabel, false);
        tickerView.setText(label);

        TextView unitTxt = (TextView) findViewById(R.id.general_winning_unit1);
        // A bean without a reward unit falls back to the default unit set by CoinUnitUtils.
        if (signInBean.getRewardUnit() != null) {
            unitTxt.setText(signInBean.getRewardUnit());
        } else {
            CoinUnitUtils.setDefaultUnit(unitTxt);
        }

        // Uses the same 1-to-3 test as isSignCountValid to choose the layout.
        if (signCount > 0 && signCount <= 3) {
            showThreeDaySignIn();
        } else {
            showSevenDaySignIn();
        }

        // 处理弹窗出现动画
        startDialogAnimation();

        // The window-show event is tracked only when the bean names the window.
        if (!TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(this.getApplicationContext()).trackWindowShow(signInBean.getWindowName());
        }
    }

    /**
     * 签到弹窗出现动画
     */
    private void startDialogAnimation() {
        // Keeps X fixed and moves animView from one parent height above its place to one parent
        // height below over 1200 ms. fillAfter keeps it at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 1f);
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);
        animView.startAnimation(translateAnimation);
    }

    /**
     * 是否是连续3日签到流程
     *
     * @return
     */
    private boolean isSignCountValid() {
        // True for 1, 2 or 3, which marks the three-day flow. Doubling and the double button are
        // skipped while this holds.
        return signCount > 0 && signCount <= 3;
    }

    private void showThreeDaySignIn() {
        // Reports the three-day display with an empty location.
        reportSignInAction(StringDecoder.decode(""), "");

        //显示 三天签到显示的布局
        findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);

        //标题
        headImage.setImageResource(signCount == 3 ? R.mipmap.sceneadsdk_signin_title_sign_success : R.mipmap.sceneadsdk_signin_title_sign);

        //视频按钮
        videoAdButton.setVisibility(View.VISIBLE);
        // The video button text uses the reward unit from the app params. It falls back to a fixed
        // string when the params are missing or the unit is empty.
        String currency = AppContextHolder.getParams() != null ?
                AppContextHolder.getParams().getRewardUnit() : StringDecoder.decode("");
        videoAdButton.setText(String.format(StringDecoder.decode(""),
                TextUtils.isEmpty(currency) ? StringDecoder.decode("") : currency));

        //副标题
        String sign3TxtFormat = StringDecoder.decode("");
        TextView signTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);

        // On day 3 the more button text changes, and the close button is shown and wired to
        // onClick. On days 1 and 2, signCount is formatted into the subtitle at 13sp.
        if (signCount == 3) {
            signTxt.setText(Html.fromHtml(sign3TxtFormat));
            moreButton.setText(StringDecoder.decode(""));
            View closeView = findViewById(R.id.iv_dialog_close_btn);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this);
        } else {
            sign3TxtFormat = String.format(StringDecoder.decode(""), signCount);
            signTxt.setTextSize(13f);
            signTxt.setText(Html.fromHtml(sign3TxtFormat));
        }

        //设置进度条小圆点
        for (int i = 0; i < countPointIds.length; i++) {
            // Points are numbered 1 and 2, and point i+1 is lit when signCount is at least i+1.
            // For example, signCount 1 lights only the first point and 2 lights both.
            TextView countPoint = findViewById(countPointIds[i]);
            countPoint.setText(String.valueOf(i + 1));
            // Color.parseColor throws on a malformed color string. The catch keeps the loop going
            // for the remaining points.
            try {
                if (signCount >= i + 1) {
                    countPoint.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                    countPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    countPoint.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                    countPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //点亮礼物
        ImageView giftImageView = findViewById(R.id.iv_sign_3day_point3);
        // The gift shows as opened only on day 3.
        giftImageView.setBackgroundResource(signCount == 3 ?
                R.mipmap.scenesdk_open_5rmb_redpack : R.mipmap.scenesdk_signin_5yuan_award);
        //礼物缩放动画
        ScaleAnimation animation = new ScaleAnimation(0.9f,
                1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales the gift between 0.9 and 1.2 around its centre, reversing every 300 ms. A repeat
        // count of -1 means it repeats forever.
        animation.setDuration(300);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        giftImageView.setAnimation(animation);
    }

    /**
     * 七日签到流程，连续3日签到流程不执行这段代码
     */
    private void showSevenDaySignIn() {
        // Reveals the seven-day layout. It is the only branch that starts the countdown.
        findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
        // The title image depends on showDouble, which also decides whether the double ad is
        // created.
        if (signInBean.showDouble()) {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
        }

        TextView signTxt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
        //为签到文案中的部分文字着色
        if (signInBean.getSignDay() != 7) {
            // Spans sit at fixed character positions in the formatted text (2 to 3, 8 to 9, and 11
            // onward), so they rely on the format's layout and on a one-digit sign day. The RMB
            // span covers getRmb().length() characters from 11, so "5.0" spans 11 to 14.
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan dayWithdrawalSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            SpannableString msp = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), signInBean.getSignDay(), 7,
                    signInBean.getRmb() == null ? StringDecoder.decode("") : StringDecoder.decode("") + signInBean.getRmb() + StringDecoder.decode("")));
            msp.setSpan(foregroundColorSpan, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            msp.setSpan(dayWithdrawalSpan, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                msp.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 11, 11 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            signTxt.setText(msp);

        } else {
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // The day-7 text colours one fixed character, at offset 5.
            SpannableString msp = new SpannableString(String.format(Locale.CHINA, StringDecoder.decode(""), 7));
            msp.setSpan(foregroundColorSpan, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            signTxt.setText(msp);
        }


        // Days 1 to 6 are TextViews, and day i is lit when getSignDay is at least i. A sign day of
        // 4, for example, lights 1 to 4.
        for (int i = 1; i <= 6; i++) {
            TextView tv = (TextView) findViewById(dayPointIds[i]);
            tv.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                tv.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                tv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                tv.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
            }
        }

        final ImageView tv_7 = (ImageView) findViewById(R.id.sign_point7);
        // A red-pack URL loads the day-7 image through ImageLoader. Without one, the opened or
        // closed gift background depends on whether day 7 is reached.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if (tv_7 == null) {
                        return;
                    }

                    tv_7.setImageBitmap(loadedImage);
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                tv_7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                tv_7.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }
        }


        //开启倒计时
        startCountdown();

    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {

        // Starts at 4 and ticks at 0 ms, then every 1000 ms. The button shows 3, 2 and 1, and at
        // about 3 seconds it shows the final text and the timer cancels itself.
        countdown = 4;
        countdownTimer = new Timer();
        // The Handler is created on the UI thread during onCreate, so tasks posted from the timer
        // thread update the button there.
        uiHandler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                uiHandler.post(() -> updateCountdownText());
            }

            private void updateCountdownText() {
                if (countdown <= 0) {
                    moreButton.setText(StringDecoder.decode(""));
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                } else {
                    moreButton.setText(countdown + StringDecoder.decode(""));
                }
            }
        };
        // The task decrements countdown on the timer thread. onClick reads the value on the UI
        // thread to decide whether the more button may close.
        countdownTimer.schedule(task, 0, 1000);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The branches are separate if statements on the view id, so a click matches at most one.
        // trackViewOnClick runs last for every click.
        int i = v.getId();
        if (i == R.id.sceneAdSd_more_btn) {
            // On day 3 the more button launches a fixed target and finishes, with no countdown
            // check and no close ad.
            if (signCount == 3) {
                reportSignInAction(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchHelper.launch(SignInDialog.this, StringDecoder.decode(""));
                finish();
            } else {
                // Taps before the countdown reaches 0 are ignored. In the three-day flow countdown
                // stays 0, so the button acts at once.
                if (countdown <= 0) {
                    if (closeAdLoaded) {
                        // The dialog is not finished here. showCloseAdEvent, the subscriber for
                        // SignInShowAdEvent, shows the interstitial or finishes.
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    reportQzxStatistics(StringDecoder.decode(""));
                    trackSignInEvent(StringDecoder.decode(""));

                    reportSignInAction(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }
        if (i == R.id.sceneAdSd_double_btn) {
            trackSignInEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this)
                    .trackDialogClick(signInBean.getFromTitle(), StringDecoder.decode(""), "");

            // Needs both the load flag and the worker. The doubling is posted later, from
            // onRewardFinish.
            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
        if (i == R.id.sceneAdSd_video_ad_btn) {
            trackSignInEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this)
                    .trackDialogClick(signInBean.getFromTitle(), StringDecoder.decode(""), "");

            // The award is requested from the video worker's onRewardFinish, not on this click.
            if (videoAdLoaded && videoAdWorker != null) {
                // 观看视频
                videoAdWorker.showDefault(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }

            // 三日签到流程上报统计
            reportSignInAction(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // This close view is made visible and clickable only in the day-3 layout. It follows the
        // same close-ad path as the more button.
        if (i == R.id.iv_dialog_close_btn) {
            if (closeAdLoaded) {

                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportSignInAction(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // Every finish call in this class goes through this override. Passing zero animations
        // removes the default exit transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 业务事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }

        // Case 1 hides the loading dialog, shows twice the reward (50 becomes 100) and changes the
        // button text, but in the three-day flow it returns before doing any of this. Case 2 only
        // hides the dialog.
        switch (event.getWhat()) {
            case 1:
                if (isSignCountValid()) {
                    return;
                }

                ((BaseActivity) context).hideDialog();
                tickerView.setText(String.valueOf(signInBean.getReward() * 2));
                doubleButton.setText(StringDecoder.decode(""));

                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            case 1:
                // Shows the interstitial only when the event data's isShow is 1, the ad has loaded
                // and the worker exists, and hides dialogContent behind it. onAdClosed then
                // finishes. In any other case the activity finishes at once.
                if (event.getData().getIsShow() == 1 && closeAdLoaded && closeAdWorker != null) {
                    closeAdWorker.showDefault(this);
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying and clearing the workers also makes the banner's null check skip late loads.
        // Cancelling the timer stops posts to uiHandler. Unregistering pairs with the register
        // call in onCreate.
        super.onDestroy();

        if (doubleAdWorker != null) {
            doubleAdWorker.destroyOnUiThread();
            doubleAdWorker = null;
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroyOnUiThread();
            bannerAdWorker = null;
        }

        if (videoAdWorker != null) {
            videoAdWorker.destroyOnUiThread();
            videoAdWorker = null;
        }

        if(countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }

        EventBus.getDefault().unregister(SignInDialog.this);
    }

    /**
     * 激励视频广告领取红包
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }

        // Case 2 carries the award, and null data shows a toast instead. On day 3 the coin count
        // is formatted into a toast. Otherwise the ticker shows reward plus coins, so 20 and 30
        // give 50. Case 3 shows a short toast.
        switch (event.getWhat()) {
            case 2:
                SignInJddAwardBean data = event.getData();
                if (data == null) {
                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }

                int sum = data.getCoinCount();

                if (signCount == 3) {
                    String prompt = String.format(StringDecoder.decode(""), sum);
                    ToastUtils.showSingleToast(this, prompt);
                } else {
                    tickerView.setText(String.valueOf(signInBean.getReward() + sum));
                }
                break;
            case 3:
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示广告背景动画
     */
    public void openFlowAdAnimation() {
        // Called from the banner's onAdLoaded after showDefault. It reveals the background view
        // and plays the animation resource on it.
        View animAdTop = findViewById(R.id.sceneAdSd_ad_bg);
        animAdTop.setVisibility(View.VISIBLE);
        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);//加载动画资源文件
        animAdTop.startAnimation(animAlpha);
    }
}
