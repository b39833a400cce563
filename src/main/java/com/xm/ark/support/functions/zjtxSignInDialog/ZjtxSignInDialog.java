/*
 * Shows a sign-in reward dialog as a full-screen activity. onCreate reads the reward configuration
 * from the launching intent, fills the reward number, the seven-day progress row and the head
 * image, then loads up to three ads: a reward video for doubling, a banner and a close ad. It also
 * starts a countdown that holds back the more button. Ad listeners set the ready flags and view
 * visibility, while the controllers answer through EventBus events handled on the main thread.
 * Closing goes through the more button, either straight to finish or through a controller round
 * trip that decides whether the close ad plays first.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Activity styled as a dialog that listens to its own double and more buttons, both registered in
 * onCreate; it also subscribes to EventBus between onCreate and onDestroy.
 */
public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {
    private static final String unusedStringKey = StringDecoder.decode("");

    private TickerView rewardTicker;
    private TextView doubleButton;

    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");

    private static final String doubleAdPlacement = StringDecoder.decode("");
    private static final String signInAdPlacement = StringDecoder.decode("");
    private static final String closeAdPlacement = StringDecoder.decode("");

    /**
     * The double and banner workers are created only while their field is still null; the close
     * worker is created each time loadCloseAd runs, which onCreate does once.
     */
    private AdWorker doubleAdWorker;
    private AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;


    private LinearLayout adContainerLayout;
    private RelativeLayout dialogContentLayout;
    private ImageView headImageView;
    private View winningAnimView;
    private Button moreButton;
    /**
     * Starts at 4 and is decremented before the first display, so the button shows 3, 2 and 1 and
     * gets its final text about three seconds after onCreate; onClick ignores the more button
     * until this reaches zero or below.
     */
    private int countdownSeconds = 4;
    private Timer countdownTimer;
    private Handler uiHandler;
    private ZjtxSignInDialogBean signInBean;
    /**
     * Set only by the double ad's onAdLoaded and read by onClick to decide between playing the
     * video and showing the no-ad toast.
     */
    private boolean doubleAdReady;
    private boolean closeAdReady;
    /**
     * Index 0 is padding so that the index equals the day number; bindRewardView styles indices 1
     * to 6, and day 7 is the gift image it looks up separately.
     */
    private int[] signPointIds = {
            0,
            R.id.sign_point1,
            R.id.sign_point2,
            R.id.sign_point3,
            R.id.sign_point4,
            R.id.sign_point5,
            R.id.sign_point6,
            R.id.sign_point7
    };
    /**
     * Either the path passed in the intent or a default instance; createAdRequest attaches it to
     * every ad request made here.
     */
    private SceneAdPath adPath;
    /**
     * Always this activity; it is cast to BaseActivity to show and hide the loading dialog around
     * the doubling request.
     */
    private Context activityContext;

        /**
         * Sends one statistics event built from the given event type and the bean's reward, coin
         * source and source title, so it depends on parseIntentData having produced a bean.
         */
        private void trackEvent(String eventType) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), eventType);
        properties.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        properties.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        properties.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsManager.getInstance(this).sendEvent(StringDecoder.decode(""), properties);
    }
    /**
     * A value of 0 removes the ad container (GONE) and any other value shows it; the change runs
     * through runOnUiThread so ad callbacks can call it from any thread.
     */
    private void setAdContainerVisible(final int visible) {
        runOnUiThread(new Runnable() {
            public void run() {
                adContainerLayout.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    /**
     * Builds the extra JSON with one fixed entry, adds a second entry only for one particular
     * state, and forwards both to the Qzx controller. Any exception from building or sending is
     * caught and dropped, so a reporting failure never stops the dialog.
     */
    private void reportQzxStatistics(final String reportState) {
        try {
            JSONObject extData = new JSONObject();
            
            extData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (reportState.equals(StringDecoder.decode(""))) {
                extData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            QzxSignInDialogController.getIns(activityContext).requestQzxStatistics(reportState, extData);

        } catch (Exception e) {

        }
    }

    // Counts down once per second; the more button becomes usable when it reaches zero.
    private void startCountdown() {
        // The Timer fires on its own thread, while the Handler is created here on the UI thread,
        // because onCreate calls this method; the posted runnables can therefore touch moreButton.
        countdownTimer = new Timer();
        uiHandler = new Handler();
        TimerTask task = new TimerTask() {

            public void run() {
                // Trace with the start value of 4: the immediate run gives 3, then 2 at one
                // second, 1 at two seconds and 0 at three seconds, which sets the final text and
                // cancels the timer.
                countdownSeconds--;
                uiHandler.post(new Runnable() {
                    public void run() {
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
        // Zero delay and a one-second period, so the first label change comes right away rather
        // than after a second.
        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * The banner renders into the xmSceneAdContainer view passed through the params. A close, load
     * failure or show failure hides the ad container, and a successful load shows the banner and
     * plays the background animation.
     */
    private void loadBannerAd() {
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, createAdRequest(signInAdPlacement), params, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    trackEvent(StringDecoder.decode(""));
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdFailed(String s) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
                    setAdContainerVisible(0);
                }

                @Override
                public void onAdLoaded() {
                    if(bannerAdWorker != null) {
                        // The banner is shown only after it has loaded, and the background
                        // animation starts together with it.
                        bannerAdWorker.showDefault(ZjtxSignInDialog.this);
                        openFlowAdAnimation();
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
                    setAdContainerVisible(0);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            bannerAdWorker.loadAd();
        }
    }

    /**
     * Fills every reward view from signInBean and finishes the activity when there is none. The
     * ticker first gets, without animation, a value formatted from 0 with a pattern built around
     * the reward's digit count. The second setText then animates from that value to the real
     * reward.
     */
    private void bindRewardView() {
        if (signInBean == null) {
            finish();
            return;
        }
        String rewardString = String.valueOf(signInBean.getReward());
        
        rewardTicker.setText(String.format(StringDecoder.decode("") + rewardString.length() + StringDecoder.decode(""), 0), false);
        rewardTicker.setText(rewardString);
        TextView rewardTip = findViewById(R.id.general_winning_unit1);
        // A unit from the bean takes priority; without one, CoinUnitUtils sets the default coin
        // unit.
        if (signInBean.getRewardUnit() != null) {
            rewardTip.setText(signInBean.getRewardUnit());
        } else {
            CoinUnitUtils.setCoinUnit(rewardTip);
        }

        // The head image shows the success title when the bean offers doubling and the plain
        // sign-in title otherwise.
        if (signInBean.showDouble()) {
            headImageView.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
        } else {
            headImageView.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
        }

        // Days other than 7 get the formatted progress sentence. Day 7 hides that sentence and the
        // ticker row and shows the two day-seven texts instead.
        if (signInBean.getSignDay() != 7) {
            TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
            ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            ForegroundColorSpan orangeColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
            // The format arguments are the sign day, the fixed total of 7, and the rmb amount or a
            // fallback text when the bean has none.
            SpannableString textContent = new SpannableString(String.format(StringDecoder.decode(""),
                    signInBean.getSignDay(), 7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb()));
            // Highlights the sign day, the total days and the amount at fixed positions of the text
            textContent.setSpan(blackColorSpan, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textContent.setSpan(orangeColorSpan, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (signInBean.getRmb() != null) {
                ForegroundColorSpan yellowColorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // The yellow span begins at index 10 and covers the amount's full length, for
                // example indices 10 to 13 for a four-character amount, and is only applied when
                // an amount exists.
                textContent.setSpan(yellowColorSpan, 10, 10 + signInBean.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            signInTxt.setText(textContent);
        } else {
            findViewById(R.id.sceneadsdk_signInTxt).setVisibility(View.GONE);
            findViewById(R.id.sceneadsdk_signIn7Txt).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneadsdk_signIn7subTxt).setVisibility(View.VISIBLE);
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);

        }

        // Points 1 to 6 are lit when the sign day has reached them; for example, sign day 3 lights
        // points 1, 2 and 3 and leaves 4 to 6 unlit.
        for(int i = 1; i <= 6; ++i) {
            TextView point = findViewById(signPointIds[i]);
            point.setText(String.valueOf(i));
            if (signInBean.getSignDay() >= i) {
                point.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                point.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
            }
        }

        ImageView giftImage = findViewById(R.id.sign_point7);
        // A red-pack URL loads asynchronously and its bitmap replaces the gift image when loading
        // completes. Without a URL, the gift background shows as open only on day 7.
        if (signInBean.getRedPackUrl() != null) {
            ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (giftImage != null) {
                        giftImage.setImageBitmap(loadedImage);
                    }
                }
            });
        } else {
            if (signInBean.getSignDay() == 7) {
                giftImage.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
            } else {
                giftImage.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
            }
        }

        playWinningAnimation();
        // The window-show report is sent only when the bean names a window.
        if(! TextUtils.isEmpty(signInBean.getWindowName())) {
            StatisticsManager.getInstance(getApplicationContext()).reportWindowShow(signInBean.getWindowName());
        }
    }

    /**
     * Every ad request made here carries the same adPath, so all three placements report under the
     * path the dialog was opened with.
     */
    private SceneAdRequest createAdRequest(String placement) {
        SceneAdRequest adRequest = new SceneAdRequest(placement);
        adRequest.setAdPath(adPath);
        return adRequest;
    }

    /**
     * As with setAdContainerVisible, 0 hides the button and any other value shows it, and the
     * label is reset on every call.
     */
    private void setDoubleButtonVisible(final int visible) {
        doubleButton.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecoder.decode(""));
    }

    /**
     * Loading only marks the close ad as ready; it is shown later from showCloseAdEvent. Closing
     * it finishes the activity, and a load failure leaves closeAdReady false, so the more button
     * then finishes directly.
     */
    private void loadCloseAd() {
        closeAdWorker = new AdWorker(this, createAdRequest(closeAdPlacement), null, new AdEventListener() {
            @Override
            public void onAdClicked() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
            }

            @Override
            public void onAdFailed(String s) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
            }

            @Override
            public void onAdLoaded() {
                closeAdReady = true;
            }

            @Override
            public void onAdShowed() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdShowFailed() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        closeAdWorker.loadAd();
    }

    /**
     * Loads the reward video only when the bean offers doubling. Finishing the reward hides the
     * double button, shows the loading dialog and asks the controller to post the doubling; the
     * outcome arrives as a ZjtxSignInDataEvent in handleEvent.
     */
    private void loadDoubleAd() {
        if (signInBean != null && signInBean.showDouble()) {
            if (doubleAdWorker == null) {
                doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdPlacement), null, new AdEventListener() {

                    @Override
                    public void onAdClicked() {
                        
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onRewardFinish() {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        setDoubleButtonVisible(0);

                        ((BaseActivity) activityContext).showDialog();
                        ZjtxSignInDialogController.getIns(activityContext).postDouble();
                    }

                    @Override
                    public void onVideoFinish() {

                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
                    }

                    @Override
                    public void onAdLoaded() {
                        // The double button becomes visible only once a video is actually loaded,
                        // and the flag lets onClick play it.
                        doubleAdReady = true;
                        setDoubleButtonVisible(1);
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShowed() {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShowFailed() {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                });
                doubleAdWorker.loadAd();
            }
        }
    }

    /**
     * Moves the view vertically from one parent height above to one parent height below its place
     * over 1.2 seconds; fillAfter keeps it at the end position once the run finishes.
     */
    private void playWinningAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1,
                TranslateAnimation.RELATIVE_TO_PARENT, 1
        );
        animation.setDuration(1200);
        animation.setFillAfter(true);
        winningAnimView.startAnimation(animation);
    }

    /**
     * A JSON string extra takes priority over the serializable extra. With neither, a toast is
     * shown and signInBean stays null, which makes bindRewardView finish the activity.
     */
    private void parseIntentData() {
        final Intent intent = getIntent();
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxSignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (ZjtxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG)
                    .show();
        }

        // The ad path comes from the parcelable extra when one is present; otherwise a new default
        // SceneAdPath is used.
        final Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPathParcelable != null) {
            adPath = (SceneAdPath) adPathParcelable;
        } else {
            adPath = new SceneAdPath();
        }
    }

    /**
     * Every close path goes through here, so none of them plays an exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent event) {
        if (event == null) {
            return;
        }
        
        int eventTypeId = event.getWhat();
        switch (eventTypeId) {
            case 1:
                ((BaseActivity)activityContext).hideDialog();
                rewardTicker.setText(String.valueOf(signInBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity)activityContext).hideDialog();
                break;
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.sceneAdSd_more_btn) {
            
            // Only reacts once the countdown has finished
            if(countdownSeconds <= 0) {

                // With a loaded close ad, the controller is asked whether to show it and answers
                // through ZjtxSignInShowAdEvent; without one, the dialog finishes at once. The
                // statistics and tracking below are sent in both cases.
                if (closeAdReady) {
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                } else {
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                trackEvent(StringDecoder.decode(""));
            }

        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            
            
            trackEvent(StringDecoder.decode(""));
            StatisticsManager.getInstance(this).reportButtonClick(
                    signInBean.getFromTitle(),
                    StringDecoder.decode(""),
                    ""
            );
            // The video plays only when it has loaded and its worker exists; every other case
            // shows the same no-ad toast.
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.showDefault(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            }  else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        doubleAdReady = false;
        closeAdReady = false;
        activityContext = this;
        dialogContentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker =  findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface rewardTypeface = Typeface.createFromAsset(getAssets(),
                StringDecoder.decode(""));
        rewardTicker.setTypeface(rewardTypeface);
        headImageView = findViewById(R.id.sceneadsdk_headImage);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainerLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        EventBus.getDefault().register(this);
        parseIntentData();
        bindRewardView();
        loadDoubleAd();
        loadBannerAd();
        loadCloseAd();
        startCountdown();
        reportQzxStatistics(StringDecoder.decode(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroyOnUiThread();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroyOnUiThread();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    // The back key is swallowed so the dialog can only be closed through its buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reveals the ad background view and plays its animation resource; loadBannerAd calls this
     * once its banner has loaded.
     */
    public void openFlowAdAnimation() {
        View adBgLayout = findViewById(R.id.sceneAdSd_ad_bg);
        adBgLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        adBgLayout.startAnimation(animation);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent event) {
        if (event == null) {
            return;
        }
        int eventTypeId = event.getWhat();
        switch (eventTypeId) {
            case 1:
                if (event.getData().getIsShow() == 1){
                    if (closeAdWorker != null) {
                        closeAdWorker.showDefault(this);
                        dialogContentLayout.setVisibility(View.INVISIBLE);
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }
                break;
            case 2:
                finish();
                break;
        }
    }
}
