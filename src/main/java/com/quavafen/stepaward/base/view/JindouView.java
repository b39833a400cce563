/*
 * Floating widget that counts down to the end of the current day and switches to showing used
 * versus total clicks once the user has clicked. It shakes every five seconds while running, hides
 * itself once the click limit is reached, and reports show, hide and click statistics.
 * requestConfig loads the total and remaining counts asynchronously and then starts the widget
 * through setCurrentClickTimes. IntegerEvent posts on EventBus keep the counts in sync while the
 * view is attached. The overridden setVisibility is the single gate for visibility: it turns every
 * hide into GONE and stops the countdown.
 */
package com.quavafen.stepaward.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.view.ViewClickWrapper;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.sceneadsdk.support.R;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntegerEvent;

/**
 * 悬浮窗
 */

public class JindouView extends FrameLayout implements View.OnClickListener {

    /**
     * Values passed to reportEvent for showing, hiding and clicking.
     */
    private static final String SHOW_ACTION = StringDecoder.decode("");
    private static final String HIDE_ACTION = StringDecoder.decode("");
    private static final String CLICK_ACTION = StringDecoder.decode("");

    private View.OnClickListener clickCallback;
    private ViewClickWrapper adView;
    private AppCompatTextView contentText;

    /**
     * Clicks used so far, taken as totalCount minus the remaining count and incremented by each
     * click.
     */
    private int clickTimes;
    private int totalCount;
    /**
     * Set only in setCurrentClickTimes. It gates statistics, shaking, EventBus updates and
     * re-creation of the click wrapper.
     */
    private boolean started;
    private CountDownTimer countDownTimer;
    private ObjectAnimator shakeAnimator;
    /**
     * Reduced by 1000 on each one-second tick and reset to 5000 when it reaches zero, so the shake
     * fires on every fifth tick.
     */
    private int shakeCountdownMs;
    /**
     * Set by finishCountdown so a hide is reported once per run. It is cleared again when
     * setCurrentClickTimes restarts the timer.
     */
    private boolean stopped;
    private boolean countEnough;

    private static final int SHAKE_INTERVAL_MS = 5000;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_MINUTE = 60;

    private SceneAdRequest adRequest;

    public JindouView(Context context) {
        this(context, null);
    }

    public JindouView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_jindou_floatwindow, this);
        Calendar calendar = Calendar.getInstance();
        // The timer is created here but not started. Attach, detach and finishCountdown call it
        // without null checks, so it must exist from construction on.
        scheduleCountdown(calendar);
        shakeCountdownMs = SHAKE_INTERVAL_MS;
        stopped = false;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
        // This goes through the overridden setVisibility, which also marks the countdown stopped.
        // No hide is reported yet because started is still false.
        setVisibility(GONE);
        contentText = findViewById(R.id.tv_content);
        shakeAnimator = ObjectAnimator.ofFloat(this, StringDecoder.decode(""), -10f,
                10f);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setRotation(0f);
            }
        });
        shakeAnimator.setDuration(100);
        // Duration 100 ms with 3 reversing repeats gives four passes, about 400 ms per shake. The
        // end listener then resets rotation to 0.
        shakeAnimator.setRepeatCount(3);
        shakeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creates the click wrapper only when the view has started and no wrapper exists yet.
        if (adView == null && started) {
            createAdView();
        }
        if (started && !stopped) {
            countDownTimer.cancel();
            // scheduleCountdown replaces the timer field, so the remaining time is recomputed from
            // the current clock after time spent detached.
            scheduleCountdown(Calendar.getInstance());
            countDownTimer.start();
        }

        // Registration is paired with unregister in onDetachedFromWindow, so count events arrive
        // only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // The timer is cancelled without setting stopped, so reattaching restarts it.
        countDownTimer.cancel();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any state other than VISIBLE, including INVISIBLE, or VISIBLE while countEnough is
        // false, becomes GONE and stops the countdown.
        if (visibility != VISIBLE || !countEnough) {
            finishCountdown();
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches away from the children, so clicks reach this view
        // or its wrapper.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReminCountChange(IntegerEvent reminCountEvent) {
        if (reminCountEvent == null) {
            return;
        }
        if (started) {
            int remainCount = reminCountEvent.getData();
            // The event carries a remaining count. For example, total 10 and remaining 3 gives
            // clickTimes 7. Click times are applied before setCountEnough so its limit check sees
            // the new value.
            applyClickTimes(remainingFor(remainCount));
            setCountEnough(remainCount > 0);
        }
    }

    public void requestConfig(SceneAdPath adPath) {
        adRequest = new SceneAdRequest(StringDecoder.decode(""), adPath);
        JindouFloatController.getInstance().getConfig(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig response) {
                if (response != null) {
                    // On success, a positive remaining count first enables visibility, then starts
                    // the widget. With zero remaining, or on failure, the view stays hidden and
                    // never starts.
                    totalCount = response.getConfig();
                    if (response.getRemain() > 0) {
                        setCountEnough(true);
                        setCurrentClickTimes(remainingFor(response.getRemain()));
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == this) {
            Activity activity = null;
            Context context = getContext();
            if (context instanceof Activity) {
                // The transition is requested only when an Activity is found, either from the
                // context or as the top activity.
                activity = (Activity) context;
            } else {
                activity = AppContextHolder.getTopActivity();
            }
            if (activity != null) {
                VideoAdTransitionBean videoAdTransitionBean = new VideoAdTransitionBean();
                videoAdTransitionBean.setAdRequest(adRequest);
                videoAdTransitionBean.setCoin(JindouFloatController.getInstance().getCoin());
                VideoAdTransitionController.getIns().showTransitionIfNeed(getContext(), videoAdTransitionBean, null);
            }
            // The updated count is stored as the view's tag, so clickCallback can read it through
            // getTag.
            v.setTag(++clickTimes);
            reportEvent(CLICK_ACTION);
            if (clickCallback != null) {
                clickCallback.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickCallback(View.OnClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    private void applyClickTimes(int newTimes) {
        clickTimes = newTimes;
        // Reaching the limit hides the view, which stops the countdown and reports a hide.
        if (clickTimes >= totalCount) {
            setVisibility(GONE);
        } else {
            refreshCountLabel();
        }
    }

    private void setCountEnough(boolean enough) {
        this.countEnough = enough;
        if (started) {
            // Once started, reaching the limit also forces countEnough to false, so later
            // setVisibility(VISIBLE) calls still resolve to GONE.
            if (clickTimes >= totalCount) {
                this.countEnough = false;
                setVisibility(GONE);
                return;
            }
            if (enough) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            if (enough) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    private void setCurrentClickTimes(int current) {
        // started is set even when the limit check returns early, so later events and reports are
        // still processed.
        started = true;
        clickTimes = current;
        if (clickTimes >= totalCount) {
            setVisibility(GONE);
            return;
        }
        // The show event is reported before the timer starts.
        reportEvent(SHOW_ACTION);

        if (adView == null) {
            createAdView();
        }
        refreshCountLabel();
        stopped = false;
        countDownTimer.start();
    }

    private int remainingFor(int remain) {
        int minus = totalCount - remain;
        // Clamped at zero. For example, total 5 and remaining 8 gives 0, not -3.
        return minus < 0 ? 0 : minus;
    }

    private void createAdView() {
        // The view's own listener is removed so clicks arrive only through the wrapper's callback
        // and are not handled twice.
        setOnClickListener(null);
        adView = new ViewClickWrapper(this);
        adView.setClickListener(this::onClick);
    }

    private void refreshCountLabel() {
        // With zero clicks, the label is left to the timer tick, which writes the countdown text
        // instead.
        if (clickTimes > 0) {
            setCountLabelText();
        }
    }

    private void setCountLabelText() {
        StringBuilder builder = new StringBuilder();
        builder.append(clickTimes).append(StringDecoder.decode("")).append(totalCount);
        contentText.setText(builder.toString());
    }

    private void scheduleCountdown(Calendar receivingNow) {
        // Mutates the given calendar to 23:59:59 of its day, keeping its milliseconds. For
        // example, a call at 23:00:00 gives about 3599 seconds.
        receivingNow.set(Calendar.HOUR_OF_DAY, 23);
        receivingNow.set(Calendar.MINUTE, 59);
        receivingNow.set(Calendar.SECOND, 59);

        Calendar calendarNow = Calendar.getInstance();
        long distanceInMills = receivingNow.getTimeInMillis() - calendarNow.getTimeInMillis();


        countDownTimer = new CountDownTimer(distanceInMills, MILLIS_PER_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 3725000 ms is 3725 s, which gives hour 1, then 125 s gives minute 2
                // and second 5, formatted as 01, 02 and 05 joined by decoded separators.
                int remainSeconds = (int) (millisUntilFinished / MILLIS_PER_SECOND);
                int hour = remainSeconds / SECONDS_PER_HOUR;
                remainSeconds = remainSeconds - hour * (SECONDS_PER_HOUR);
                int minute = remainSeconds / SECONDS_PER_MINUTE;
                remainSeconds = remainSeconds - minute * SECONDS_PER_MINUTE;
                int seconds = remainSeconds;
                StringBuilder builder = new StringBuilder();
                builder.append(formatTwoDigits(hour)).append(StringDecoder.decode("")).append(formatTwoDigits(minute)).append(StringDecoder.decode("")).append(formatTwoDigits(seconds));
                if (clickTimes == 0) {
                    contentText.setText(builder.toString());
                }
                if (started) {
                    shakeCountdownMs -= MILLIS_PER_SECOND;
                    if (shakeCountdownMs == 0) {
                        shakeCountdownMs = SHAKE_INTERVAL_MS;
                        shakeAnimator.start();
                    }
                }
            }

            @Override
            public void onFinish() {
                Calendar calendarNow = Calendar.getInstance();
                // the countdown ends at the day's last second: count on to the next day's end
                calendarNow.add(Calendar.SECOND, 1);
                // scheduleCountdown replaces the field, so the old timer is cancelled and the new
                // one is started.
                countDownTimer.cancel();
                scheduleCountdown(calendarNow);
                countDownTimer.start();
            }
        };
    }

    private void finishCountdown() {
        if (!stopped) {
            stopped = true;
            countDownTimer.cancel();
            reportEvent(HIDE_ACTION);
        }
    }

    private void reportEvent(String showStatus) {
        // Nothing is reported until started, which excludes hides triggered during inflation or
        // initial setup.
        if (started) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), showStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsManager.getIns(getContext()).doStatistics(StringDecoder.decode(""), jsonObject);
        }
    }

    private String formatTwoDigits(int digits) {
        // Values below 10 get a decoded prefix, while values of 10 or more are written as they
        // are.
        return digits < 10 ? StringDecoder.decode("") + digits : String.valueOf(digits);
    }
}
