/*
 * Runs a reward popup as an Activity: it shows a coin amount, offers to double it by watching a
 * rewarded ad, and shows further ads around closing. onCreate finds the views, registers with
 * EventBus and reads a GeneralWinningDialogBean from the Intent. bindDialogData then applies the
 * bean's flags to the layout, and up to three AdWorkers are started (double, flow and
 * close-dialog); a fourth is created once the double ad is shown. Clicks on the close, more and
 * double views are routed by the bean's values. A finished reward video sends one of three double
 * requests; results come back through an IDoubleListener or EventBus events that hide the loading
 * dialog and update the ticker. onDestroy cancels the timer, destroys the double and flow workers
 * and unregisters from EventBus.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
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
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.functions.wheel.controller.WheelController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 通用奖励弹窗
 */

public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for a serialized GeneralWinningDialogBean; parseIntentData reads it only
     * when the CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    /**
     * Intent extra key for the bean as a JSON string; parseIntentData checks it first, so it wins
     * when both extras are present.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");
    public static final int DOUBLE_CODE = 10004;
    private static final String unusedKeyString = StringDecoder.decode("");
    /**
     * Sentinel compared against the bean's title-image value in loadTitleImage: an equal value
     * shows the title view with its layout drawable instead of loading a URL.
     */
    private static final String noTitleImageTag = StringDecoder.decode("");
    private ImageView closeImage;
    private ImageView newUserImage;

    private GeneralWinningDialogBean dialogBean;

    /**
     * Seconds left before the close image appears when closeType is 1. It is decremented on the
     * Timer thread and read in the Runnable posted to handler.
     */
    private int countDown = 3;
    private TextView countDownCloseText;
    /**
     * Created in onCreate before bindDialogData, because updateCloseCountDown schedules on it. It
     * is cancelled when the countdown reaches zero or in onDestroy.
     */
    private Timer countDownTimer;
    private TextView doubleButtonText;
    private TextView doubleNumText;
    private TextView rewardTipText;
    private TextView tipsText;
    private TickerView rewardTicker;
    private Button moreButton;
    private AdWorker closeDialogAdWorker;
    private LinearLayout adLayout;
    private Context dialogContext;
    private RelativeLayout contentLayout;
    private AdWorker doubleAdWorker;
    private IGeneralDialogDoubleRequest doubleRequest;
    /**
     * doubleAdLoaded gates the double button click and closeAdLoaded gates showing the close ad;
     * both are reset in onCreate and set by the ad listeners. simulateClickOpened is computed once
     * the close ad loads and is used by more-button jump type 3.
     */
    private boolean doubleAdLoaded, closeAdLoaded, simulateClickOpened;
    /**
     * Taken from the Intent or a new default; applyAdPath attaches it to every ad request, and
     * jump type 2 passes it to launchStartPage.
     */
    private SceneAdPath sceneAdPath;
    private AdWorker flowAdWorker;
    private CommonRewardGiftView rewardGiftView;
    private View animImage;

    /**
     * Created while the Activity is constructed, so posts run on the main thread; the countdown
     * TimerTask uses it to touch views from the Timer thread.
     */
    private Handler handler = new Handler();
    /**
     * Created in loadAdAfterDouble when the double ad is shown, and shown when the double ad is
     * closed.
     */
    private AdWorker afterDoubleAdWorker;

    /**
     * Runs only from onRewardFinish when no third-party JSON is set and doubleRequest is non-null.
     * Both outcomes call hideDialog to close the loading dialog opened in onRewardFinish.
     */
    private void doDoubleRequest() {
        doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String message) {
                // 请求加倍出错时，关闭弹窗
                hideDialog();
            }

            @Override
            public void onSuccess(int newCoin) {
                // The request may complete after the Activity is gone, so views are left alone in
                // that case.
                if (isDestory()) {
                    return;
                }
                // 请求加倍成功，修改ticker
                hideDialog();
                // The ticker shows the coin value returned by the request, e.g. newCoin 200
                // replaces an earlier 100.
                if (rewardTicker != null) {
                    rewardTicker.setText(String.valueOf(newCoin));
                }
            }
        });
    }

    private void updateMoreButton(int isShowMoreBtn, String moreBtnText) {
        // Only the value 1 shows the button; a null or empty text falls back to the built-in
        // label, and every other value hides the button.
        if (isShowMoreBtn == 1) {
            moreButton.setText(moreBtnText == null || moreBtnText.isEmpty() ? StringDecoder.decode("") : moreBtnText);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    private void playAnimImage() {
        if(animImage != null){
            // Slides the view vertically from one parent height above its place to one parent
            // height below it; horizontal offsets are zero.
            TranslateAnimation translate = new TranslateAnimation
                    (Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, +1.0f);
            translate.setDuration(1200);
            // fillAfter keeps the view at the end position after the 1200 ms run instead of
            // snapping back.
            translate.setFillAfter(true);
            animImage.startAnimation(translate);
        }
    }

    private void loadDoubleAd() {
        if (dialogBean == null) {
            return;
        }
        // Builds the worker only when the bean asks for a double button and none exists yet, so
        // repeated calls never create a second double ad.
        if(dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null){
            SceneAdRequest adSceneAdRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(adSceneAdRequest);
            doubleAdWorker = new AdWorker(this, adSceneAdRequest, null, new AdEventListener() {
                @Override
                public void onAdClicked() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // If loadAdAfterDouble set up an extra ad while the video was showing, it is
                    // displayed as soon as the video closes.
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
                }

                @Override
                public void onAdLoaded() {
                    // The double button stays hidden until the ad is ready; here it is revealed
                    // according to the bean's flag.
                    if(dialogBean != null) {
                        doubleAdLoaded = true;
                        updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Preloads the after-double ad while the reward video plays, so onAdClosed can
                    // show it straight away.
                    loadAdAfterDouble();
                }

                @Override
                public void onRewardFinish() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Hides the double button so the reward cannot be doubled twice, then opens
                    // the loading dialog that the result handlers close with hideDialog.
                    updateDoubleButton(0);
                    showDialog();

                    // Picks one doubling route in priority order: the third-party JSON string,
                    // then a saved IGeneralDialogDoubleRequest, then the wheel coin-double request
                    // built from the coin detail fields.
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(dialogContext).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if(doubleRequest != null) {
                        doDoubleRequest();
                    } else {
                        WheelController.getIns(dialogContext).requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                    }
                }

                @Override
                public void onVideoFinish() {

                }
            });
            doubleAdWorker.loadAd();
        }
    }

    /**
     * 加倍广告展示后，加载一个广告位
     */
    private void loadAdAfterDouble() {
        // Nothing is loaded when no after-double position is configured (null or empty).
        if (dialogBean == null || TextUtils.isEmpty(dialogBean.getAdPositionAfterDouble())){
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getAdPositionAfterDouble());
        applyAdPath(adRequest);
        // Uses no listener; the ad only needs to be loaded here and is shown from the double ad's
        // onAdClosed.
        afterDoubleAdWorker = new AdWorker(this, adRequest);
        afterDoubleAdWorker.loadAd();
    }

    private void loadTitleImage(String titleUrl) {
        ImageView titleImage = (ImageView) findViewById(R.id.sceneadsdk_title_image);
        // Three cases: null hides the title view; the sentinel tag shows it unchanged; any other
        // value is loaded as an image URL and set when loading completes.
        if (titleUrl == null) {
            titleImage.setVisibility(View.GONE);
        } else if (titleUrl.equals(noTitleImageTag)) {
            titleImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(titleUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if (titleImage != null) {
                        titleImage.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }

    private void updateTickerVisibility(int reward) {
        // Only -1 hides the ticker row; any other reward, including 0, shows it.
        if(reward == -1){
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    private void loadCloseDialogAd() {
        // The close ad is optional; without a close position, closeDialogAdWorker stays null and
        // the close button just finishes.
        if (dialogBean == null || dialogBean.getCloseDialogPosition() == null) {
            return;
        }
        SceneAdRequest adSceneAdRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
        applyAdPath(adSceneAdRequest);
        closeDialogAdWorker = new AdWorker(this, adSceneAdRequest, null, new AdEventListener() {
            @Override
            public void onAdClicked() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                // Closing the close-dialog ad ends the popup, so showing this ad is the final step
                // of each close path that uses it.
                finish();
            }

            @Override
            public void onAdFailed(String s) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
            }

            @Override
            public void onAdLoaded() {
                closeAdLoaded = true;
                // May also rewrite the more button label, as calculateOpenSimulateClick changes it
                // when it returns true.
                simulateClickOpened = calculateOpenSimulateClick();
            }

            @Override
            public void onAdShowFailed() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdShowed() {
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        closeDialogAdWorker.loadAd();
    }

    private void setAdLayoutVisible(final int showAd) {
        // Posted to the UI thread because ad callbacks call this as well as bindDialogData; 0
        // hides the ad row and any other value shows it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility(showAd == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void applyAdPath(SceneAdRequest sceneAdRequest){
        sceneAdRequest.setAdPath(sceneAdPath);
    }

    private void hideHeadImage(int hasHide) {
        // Only the value 1 acts: it hides the background and head image and zeroes the margins of
        // bg_view and the top space so the content moves up.
        if (hasHide == 1) {
            findViewById(R.id.bg_view).setVisibility(View.GONE);
            AdaptationImageView view = (AdaptationImageView) findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams linearParams =(ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            linearParams.setMargins(0, 0, 0, 0);
            linearLayout.setLayoutParams(linearParams);
        }
    }

    private void showCloseAd() {
        // Used as the callback at the end of the gift animation; it does nothing if no close ad
        // was configured.
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.show(this);
        }
    }
    
    private void bindDialogData() {
        // A missing bean ends the Activity before any view is bound.
        if (dialogBean == null) {
            finish();
            return;
        }
        // 关闭按钮类型
        updateCloseCountDown(dialogBean.getCloseType());

        // 新用户标签
        setNewUserTag(dialogBean.getNewUser());

        // 显示提示
        setShowTip(dialogBean.getShowTip());

        // 隐藏头部的位图
        hideHeadImage(dialogBean.getHasHideHeadImage());

        loadTitleImage(dialogBean.getHasShowTitleImage());

        // 更新更多按钮
        updateMoreButton(dialogBean.getIsShowMoreBtn(), dialogBean.getMoreBtnText());

        // 添加 ticker 奖励金币数字
        if (dialogBean.getThirdPartyDoubleBefore() != null) {
            if (dialogBean.getThirdPartyDoubleBefore() != null) {
                int length = dialogBean.getThirdPartyDoubleBefore().length();
                // Sets a starting value made by formatting 0 with a pattern built around the
                // text's length (3 for a reward of 150), passing false, and then sets the real
                // value on the next line.
                rewardTicker.setText(String.format(StringDecoder.decode("") + length + StringDecoder.decode(""), 0), false);
                rewardTicker.setText(dialogBean.getThirdPartyDoubleBefore());
            }
        } else {
            String reward = String.valueOf(dialogBean.getReward());
            int length = String.valueOf(reward).length();
            rewardTicker.setText(String.format(StringDecoder.decode("") + length + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(reward);
        }

        // A non-empty reward tip swaps the first unit label for the second and shows the tip text.
        if(!TextUtils.isEmpty(dialogBean.getRewardTip())){
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }

        // 底部广告位设置, 设置有无广告位
        setAdLayoutVisible(dialogBean.getIsShowAd());

        updateTickerVisibility(dialogBean.getReward());

        playAnimImage();
        // 添加统计触发
        if(!TextUtils.isEmpty(dialogBean.getWindowName())){
            StatisticsManager.getIns(getApplicationContext()).uploadWindowShow(dialogBean.getWindowName());
        }
    }

    /**
     * 上报信息
     *
     * @param pageReason 当前页面原因
     */
    private void reportEvent(String pageReason) {
        // 页面上报
        HashMap<String, Object> eventBus = new HashMap<>();
        eventBus.put(StringDecoder.decode(""), pageReason);
        eventBus.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        eventBus.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        eventBus.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsManager.getIns(this).uploadEvent(StringDecoder.decode(""), eventBus);
    }

    /**
     * 解析intent的数据
     */
    private void parseIntentData() {
        // Any exception, such as malformed JSON, is swallowed; dialogBean may then stay null,
        // which onCreate handles by finishing.
        try {
            Intent intent = getIntent();
            // The JSON string extra takes priority over the serialized bean; if neither is present
            // a long toast is shown and dialogBean stays null.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                String configStringJson = intent.getStringExtra(CONFIG_STRING);
                this.dialogBean = JSON.parseObject(configStringJson, GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                this.dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }

            Parcelable adPath = intent.getParcelableExtra(StringDecoder.decode(""));
            // Without an ad-path extra, a default SceneAdPath is used so applyAdPath always has a
            // value to set.
            if (adPath != null) {
                sceneAdPath = (SceneAdPath) adPath;
            } else {
                sceneAdPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }
    }

    private void setNewUserTag(int newUser) {
        // 0 hides the tag and 1 shows it; other values leave the image as the layout defines it.
        if (newUser == 0) {
            newUserImage.setVisibility(View.GONE);
        } else if (newUser == 1) {
            newUserImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserImage.setVisibility(View.VISIBLE);
            // For new users the privacy link is shown only when CoinUnitUtils allows it.
            if (CoinUnitUtils.shouldShowUserPrivate()) {
                TextView switchTextView = (TextView)findViewById(R.id.user_private);
                switchTextView.setVisibility(View.VISIBLE);
                switchTextView.setText(Html.fromHtml(StringDecoder.decode("")));
                switchTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Builds the link by appending the app id to a prefix and substituting
                        // that into a template with replace, then opens it through LaunchHelper.
                        String url = StringDecoder.decode("") + AppContextHolder.getAppId();
                        url = StringDecoder.decode("").replace(StringDecoder.decode(""), url);
                        LaunchHelper.launch(getApplicationContext(), url);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    private void loadFlowAd() {
        // Loads the flow ad only when the bean enables ads and no worker exists yet; it renders
        // into the xmSceneAdContainer banner container.
        if(dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null){
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adSceneAdRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(adSceneAdRequest);
            flowAdWorker = new AdWorker(this,adSceneAdRequest,params,new AdEventListener() {

                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, and the background animation opens
                    // along with it.
                    if(flowAdWorker != null) {
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdShowed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    // A show failure, a load failure or a close each hides the ad row, so an empty
                    // ad area never stays on screen.
                    setAdLayoutVisible(0);
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdClicked() {
                    // A click on the flow ad is reported through reportEvent before it is logged.
                    reportEvent(StringDecoder.decode(""));
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    setAdLayoutVisible(0);
                }

                @Override
                public void onAdFailed(String s) {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + s);
                    setAdLayoutVisible(0);
                }


            });
            flowAdWorker.loadAd();
        }
    }

    private void setShowTip(String showTip) {
        TextView tipView = (TextView)findViewById(R.id.sceneadsdk_show_tip);
        // A null or empty tip hides the tip view.
        if(showTip == null || showTip.isEmpty()){
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(showTip);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    private void playGiftAnimation() {
        // The gift view is created once and added full screen to the window's decor view; later
        // calls reuse it.
        if(rewardGiftView == null) {
            rewardGiftView = new CommonRewardGiftView(this);
            ((ViewGroup)getWindow().getDecorView()).addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // When the gift animation ends, the close-dialog ad is shown; its onAdClosed then finishes
        // the Activity.
        rewardGiftView.openGiftAnimation(()-> showCloseAd());
    }

    private void updateDoubleButton(int hasBtnTag) {
        // 0 hides both views and any other value shows them. The texts are set and the tag
        // animation is started in either case.
        doubleButtonText.setVisibility(hasBtnTag == 0 ? View.GONE : View.VISIBLE);
        doubleButtonText.setText(StringDecoder.decode(""));
        doubleNumText.setVisibility(hasBtnTag == 0 ? View.GONE : View.VISIBLE);
        // The multiple comes from the bean and is formatted into the tag text next to the button.
        doubleNumText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        doubleNumText.startAnimation(showAnimation);
    }

    private void showMoreButton(){
        ViewUtils.show(moreButton);
    }

    private void updateCloseCountDown(int closeType) {
        // -1 hides both close controls; no close button is ever shown then, and only ads or other
        // buttons can end the dialog.
        if (closeType == -1) {
            //不显示关闭按钮
            countDownCloseText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        if (closeType == 0) {
            countDownCloseText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            countDownCloseText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);

            countDownCloseText.setText(String.format(StringDecoder.decode(""), countDown));
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The decrement happens on the Timer thread; the view update is posted through
                    // handler because views must be changed on the main thread.
                    countDown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDown <= 0) {
                                countDownCloseText.setVisibility(View.GONE);
                                closeImage.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                countDownCloseText.setText(String.format(StringDecoder.decode(""), countDown));
                            }
                        }
                    });
                }
            };
            countDownTimer.schedule(task, 1000, 1000);
        }
    }

    /**
     * 计算是否开启模拟点击，开启时修改更多按钮的文案
     *
     * @return true 开启
     */
    public boolean calculateOpenSimulateClick() {
        // Only jump type 3 with simulate-click settings can return true. countResult is the
        // current count minus the threshold and must be positive. An everyNum of 0 matches every
        // time; otherwise only multiples do. For example, current 7 and threshold 3 give 4:
        // everyNum 2 returns true, while everyNum 3 returns false.
        if (dialogBean.getMoreBtnJumpType() == 3) {
            if (dialogBean.getSimulateClick() != null) {
                int countResult = dialogBean.getSimulateClick().getCurrentCount()
                        - dialogBean.getSimulateClick().getAfterHowMannyTimes();
                int everyNum = dialogBean.getSimulateClick().getEveryNumTimes();
                if (countResult > 0) {
                    if (everyNum == 0 || countResult % everyNum == 0) {
                        moreButton.setText(StringDecoder.decode(""));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the dialog disappear without an exit transition.
        overridePendingTransition(0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            // 11 only closes the loading dialog; dialogContext is this Activity, so the cast to
            // BaseActivity holds.
            case 11:
                ((BaseActivity) dialogContext).hideDialog();
                break;
            case 12:
                ((BaseActivity) dialogContext).hideDialog();
                // A provided after-double text is shown as-is. Otherwise the ticker shows reward
                // times multiple, e.g. 100 and "2" give 200; multiple must parse as an integer.
                if(dialogBean.getThirdParthDoubleAfter() != null) {
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int reward = dialogBean.getReward();
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(reward * multiple));
                }
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            // With a loaded close ad, it is shown and the content is made invisible, keeping its
            // layout space; the ad's onAdClosed later finishes the Activity. Without one, the
            // dialog finishes at once.
            if (dialogBean.getCloseDialogPosition() != null && closeAdLoaded) {
                // 加载了广告，而且设置了加载，则显示广告
                closeDialogAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                // 直接关闭页面
                finish();
            }
            // This launch and the report below run in both branches, whether an ad was shown or
            // the page finished.
            LaunchHelper.launch(this, StringDecoder.decode(""));
            // 上报
            reportEvent(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // The more button acts on the bean's jump type: -1, 0 and 4 record the click and
            // finish; 1 and 3 may show the close ad first; 2 opens the start page. Any other type
            // does nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getIns(this).uploadClick(
                        dialogBean.getFromTitle(),StringDecoder.decode("")+ moreBtnText,"");
                finish();
            } else if(dialogBean.getMoreBtnJumpType() == 1){
                // 利用点击更多，进行切页面，触发加载广告页
                if(dialogBean.getCloseDialogPosition() != null && closeAdLoaded && closeDialogAdWorker != null) {
                    // 加载了广告，而且设置了加载，则显示广告
                    closeDialogAdWorker.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    // 直接关闭页面
                    finish();
                }
                // 上报
                reportEvent(StringDecoder.decode(""));
            } else if(dialogBean.getMoreBtnJumpType() == 0){
                String moreBtnText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportEvent(StringDecoder.decode(""));
                // 统计
                StatisticsManager.getIns(this).uploadClick(
                        dialogBean.getFromTitle(), StringDecoder.decode("")+ moreBtnText,"");
                finish();
            } else if(dialogBean.getMoreBtnJumpType() == 2){
                finish();
                // finish is called first; the start page is then launched with the same ad path as
                // the dialog's ads.
                AppContextHolder.launchStartPage(dialogBean.getStartFrom(), sceneAdPath);
            } else if(dialogBean.getMoreBtnJumpType() == 3){
                // 利用点击更多，进行切页面，触发加载广告页
                if(simulateClickOpened && closeAdLoaded && closeDialogAdWorker != null) {
                    playGiftAnimation();
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    // 直接关闭页面
                    finish();
                }
            } else if(dialogBean.getMoreBtnJumpType() == 4){
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsManager.getIns(this).uploadClick(
                        dialogBean.getFromTitle(),StringDecoder.decode("")+ moreBtnText,"");
                // Starts the decoded target through LaunchHelper before the dialog finishes.
                LaunchHelper.launch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            reportEvent(StringDecoder.decode(""));
            StatisticsManager.getIns(this).uploadClick(
                    dialogBean.getFromTitle(),StringDecoder.decode(""),"");

            // The click is recorded even when no ad is ready; in that case only a toast appears
            // and the button stays usable.
            if(doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before parseIntentData because bindDialogData and the ad loaders use
        // these fields right afterwards.
        setContentView(R.layout.activity_general_winning_dialog);
        doubleAdLoaded = false;
        closeAdLoaded = false;
        dialogContext = this;
        contentLayout = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets() ,StringDecoder.decode(""));
        rewardTicker.setTypeface(typeface);
        countDownCloseText = (TextView) findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = (ImageView) findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        // The timer must exist before bindDialogData, since close type 1 schedules on it.
        countDownTimer = new Timer();
        newUserImage = (ImageView) findViewById(R.id.sceneAdSdk_newUser);
        doubleButtonText = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButtonText.setOnClickListener(this);
        doubleNumText = (TextView) findViewById(R.id.sceneAdSd_num_anim);
        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = (TextView)findViewById(R.id.tv_reward_tip);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        // Registered before the bean is checked; an early finish still reaches onDestroy, which
        // unregisters.
        EventBus.getDefault().register(this);

        parseIntentData();
        if (dialogBean == null) {
            finish();
            return;
        }

        // Without a reward unit in the bean, both unit labels get the default from CoinUnitUtils;
        // otherwise only the first label is set.
        if(dialogBean.getRewardUnit() == null){
            CoinUnitUtils.setCoinUnit((TextView)findViewById(R.id.general_winning_unit1));
            CoinUnitUtils.setCoinUnit((TextView)findViewById(R.id.general_winning_unit2));
        }else{
            ((TextView)findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        if(!TextUtils.isEmpty(dialogBean.getTips())){
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }
        // Binds the data first, then starts the three ad loads; each loader checks its own bean
        // flag.
        bindDialogData();
        loadDoubleAd();
        loadFlowAd();
        loadCloseDialogAd();

        long delayShowMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        // A positive delay hides the more button, overriding bindDialogData, and shows it again
        // after the delay via showMoreButtonTask.
        if(delayShowMoreBtnTime > 0){
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreButtonTask, delayShowMoreBtnTime);
        }

        // 使用peek获取加倍请求, 不移除
        doubleRequest = DoubleRequestSaver.peek();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContextHolder.logEvent(StringDecoder.decode(""),
                StringDecoder.decode(""));

        // 取消定时器
        if (countDownTimer != null) {
            // Stops a running countdown so its task cannot touch views after destruction.
            countDownTimer.cancel();
        }
        if(doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;
        // Removes a pending delayed show of the more button; this works because the same Runnable
        // instance was posted.
        ThreadUtils.removeFromUiThread(showMoreButtonTask);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kept as a single field so the Runnable posted in onCreate can be removed in onDestroy.
     */
    private Runnable showMoreButtonTask = () -> showMoreButton();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the dialog can be left only through its buttons or ads.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 禁止返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 打开广告位动画
     */
    public void openFlowAdAnimation() {
        // Shows the ad background view and plays its animation when the flow ad is shown.
        View animView = findViewById(R.id.sceneAdSd_ad_bg);
        animView.setVisibility(View.VISIBLE);
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        animView.startAnimation(scaleAnim);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event){
        if(event == null){
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // 1 shows the close ad and hides the content if the event allows it and a close
                // worker exists; otherwise it finishes. Unlike onClick, closeAdLoaded is not
                // checked. 2 always finishes.
                if(event.getData().getIsShow() == 1 && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent event){
        if(event == null){
            return;
        }
        switch (event.getWhat()) {
            // 1 mirrors WheelEvent 12: it closes the loading dialog and shows the doubled amount;
            // 2 finishes the dialog.
            case 1:
                ((BaseActivity) dialogContext).hideDialog();
                if(dialogBean.getThirdParthDoubleAfter() != null){
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                }else {
                    int reward = dialogBean.getReward();
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(reward * multiple));
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }
}
