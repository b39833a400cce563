/*
 * Shows, in an activity styled as a dialog, a coin award, an optional countdown and a banner ad
 * for one fixed scene. open packs the award, the duration and the ad path into an Intent. onCreate
 * reads them back, starts the countdown when the duration is positive, falls back to a default ad
 * path when none is given, then calls loadAd. The ad is shown as soon as it loads, and when it is
 * closed or fails to load or show, the ad area is hidden through setAdContainerVisible. The close
 * button finishes the activity, the more button launches a page described by JSON built from the
 * ad path, and onDestroy releases the ad worker and cancels the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JddFirstDialog extends BaseActivity implements View.OnClickListener {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Set in onCreate from the Intent, or as a fresh default, and read by loadAd and the more
     * button.
     */
    private SceneAdPath sceneAdPath;
    private TickerView tickerView;
    private LinearLayout adContainerLayout;
    /**
     * Non-null once loadAd has run, which blocks a second load.
     */
    private AdWorker adWorker;
    private static final String sceneId = StringDecoder.decode("");

    /**
     * 获得的金币数量
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");

    /**
     * 倒计时时长（毫秒）
     */
    public static final String USER_TIME = StringDecoder.decode("");
    private TextView tipTextView;
    /**
     * Set only when the countdown starts, as an absolute end time on the elapsedRealtime clock,
     * while durationMillis keeps the requested length.
     */
    private long deadlineElapsedMillis;
    private long durationMillis;
    private CountDownTimer countDownTimer;

    private void startCountDown(long milliseconds) {
        // elapsedRealtime is not moved by wall-clock changes, so the deadline stays fixed.
        deadlineElapsedMillis = SystemClock.elapsedRealtime() + milliseconds;
        // Ticks once per second, and each tick rewrites the tip text with the time left.
        countDownTimer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms is 3725 s, giving 1 hour, 62 % 60 = 2 minutes and 3725 %
                // 60 = 5 seconds.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                // A fixed Locale.CHINA keeps the number formatting the same whatever the device
                // locale.
                tipTextView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), hours, minutes, seconds));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }


    // 传入 View.VISIBLE 时隐藏广告区域，否则显示
    private void setAdContainerVisible(final int visible) {
        // Posting to the UI thread lets ad callbacks call this from any thread.
        JddFirstDialog.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainerLayout.setVisibility((visible == View.VISIBLE) ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadAd() {
        // Repeated calls keep the first worker and do not start another load.
        if (adWorker != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The banner is drawn into xmSceneAdContainer, while the layout that setAdContainerVisible
        // toggles is found by a different id.
        adWorkerParams.setBannerContainer(((ViewGroup) (findViewById(R.id.xmSceneAdContainer))));
        SceneAdRequest adRequest = new SceneAdRequest(sceneId, sceneAdPath);
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
            @Override
            public void onAdClicked() {
                Log.i(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, StringDecoder.decode(""));
                setAdContainerVisible(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String errorInfo) {
                Log.i(TAG, StringDecoder.decode("") + errorInfo);
                setAdContainerVisible(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                // 广告加载完成后展示
                if (adWorker != null) {
                    // The ad is shown as soon as it loads, with no user action, and only if the
                    // worker still exists.
                    adWorker.showDefault(JddFirstDialog.this);
                    Log.i(TAG, StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdShowFailed() {
                Log.i(TAG, StringDecoder.decode(""));
                setAdContainerVisible(View.VISIBLE);
            }

            @Override
            public void onAdShowed() {
                Log.i(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onVideoFinish() {

            }
        });
        adWorker.loadAd();

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as an Application. A
     * milliseconds value of 0 or less gives no countdown.
     */
    public static void open(Context context, int award, long milliseconds, SceneAdPath scenePath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, award);
        intent.putExtra(USER_TIME, milliseconds);
        intent.putExtra(StringDecoder.decode(""), scenePath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the close and more buttons are handled, and clicks on any other view are ignored.
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject itemJsonObject = new JSONObject();
                // The launch JSON puts the ad path's entrance and source inside a nested item
                // object.
                itemJsonObject.put(StringDecoder.decode(""), sceneAdPath.getActivityEntrance());
                itemJsonObject.put(StringDecoder.decode(""), sceneAdPath.getActivitySource());
                jsonObject.put(StringDecoder.decode(""), itemJsonObject);
                AppContextHolder.launch(JddFirstDialog.this, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adContainerLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipTextView = findViewById(R.id.sceneadsdk_show_tip);

        // The ticker's font is loaded from the app's assets.
        Typeface fromAsset = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(fromAsset);
        TextView countTextView1 = findViewById(R.id.general_winning_unit1);
        CoinUnitUtils.setCoinUnit(countTextView1);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing award defaults to 0 and is shown as "0".
            int award = intent.getIntExtra(USER_GET_COIN, 0);
            tickerView.setText(String.valueOf(award));

            long milliseconds = intent.getLongExtra(USER_TIME, 0);
            durationMillis = milliseconds;
            // A zero, negative or missing duration skips the timer, so countDownTimer stays null.
            if (milliseconds > 0) {
                startCountDown(milliseconds);
            }

            Parcelable parcel = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcel != null) {
                // The cast requires that the extra is a SceneAdPath.
                sceneAdPath = (SceneAdPath) parcel;
            } else {
                sceneAdPath = new SceneAdPath();
            }
        } else {
            finish();
        }
        loadAd();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks cover the cases where the ad worker was never made or the timer never
        // started.
        if (adWorker != null) {
            adWorker.destroyOnUiThread();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
