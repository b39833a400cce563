/*
 * Shows a permission guide that lists the app's name and icon beside a switch shown as on, with an
 * animated marker that steps down the list. One second after initView runs, startCountDown starts
 * a 10 s timer and the first call to startClickAnimation. Each call to startClickAnimation moves
 * the marker with movePosition and plays a scale-and-fade pulse. The pulse's end starts
 * startExitAnimation, and the exit fade's end calls startClickAnimation again, until step passes
 * 3. When the timer finishes, the countdown view becomes a close button; mBtnSet closes the
 * activity at any time. startPermissionVivoGuideActivity puts a permission label into the intent,
 * and finish() passes it to GuideToastHelper.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.ScreenUtils2;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.view.Switch;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SignatureHelper;

public class PermissionVivoGuideActivity extends AppCompatActivity {
    private static final String TAG = PermissionVivoGuideActivity.class.getSimpleName();

    private TextView mTvPermissionTitle;
    private TextView mTvPermissionName;
    private TextView mTvAppTitle;
    private TextView mTvAppName;
    private ImageView mIvAppIcon;
    private Switch mBtnSwitch;
    private TextView mBtnSet;
    /**
     * Disabled in initView, so taps on it do nothing until the timer's onFinish enables it.
     */
    private TextView mTvCountDown;

    /**
     * movePosition makes exactly one of dash views 2 to 4 visible for steps 1 to 3; dash view 1 is
     * only ever hidden.
     */
    private View mDashView_1;
    private View mDashView_2;
    private View mDashView_3;
    private View mDashView_4;
    private View mAnimationView;
    private View mFingerView;
    private View mClickView;
    /**
     * mAnimClick and mAnimExit are each built once and reused every round; removeAnimList cancels
     * them and sets both to null.
     */
    private AnimatorSet mAnimClick;
    private ObjectAnimator mAnimExit;
    private CountDownTimer mCountDownTimer;
    /**
     * Holds the pulse's three child animators so they can be detached and cancelled along with the
     * set.
     */
    private List<ObjectAnimator> animatorList = new ArrayList<>(10);

    private Handler mHandler = new Handler();

    /**
     * Value passed to the next movePosition call; it counts from 0 up to 4, and 4 ends the loop.
     */
    private int step = 0;

    /**
     * Must run after initView, because it writes to views that initView binds. A null intent or an
     * empty label leaves the layout's own texts in place.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String permissionName = intent.getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(permissionName)) {
            mTvPermissionTitle.setText(String.format(StringDecoder.decode(""), permissionName));
            mTvPermissionName.setText(permissionName);
        }
    }

    private void initView() {
        // around title
        mTvPermissionTitle = findViewById(R.id.tv_step_3);
        mTvPermissionName = findViewById(R.id.tv_permission_name);
        mTvAppTitle = findViewById(R.id.tv_step_4);
        // The app's label and icon are looked up for this app's own package name.
        String appName = SignatureHelper.getAppLabel(this, getPackageName());
        mTvAppTitle.setText(String.format(StringDecoder.decode(""), appName));
        mTvAppName = findViewById(R.id.tv_app_name);
        mTvAppName.setText(appName);
        mIvAppIcon = findViewById(R.id.iv_app_icon);
        Drawable icon = SignatureHelper.getAppIcon(this, getPackageName());
        mIvAppIcon.setImageDrawable(icon);
        // permission switch button
        mBtnSwitch = findViewById(R.id.switch_btn);
        mBtnSwitch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        mBtnSwitch.setChecked(true);
        // countdown exit view
        mBtnSet = findViewById(R.id.btn_set);
        // mBtnSet and mTvCountDown both route to onClick, which finishes the activity.
        mBtnSet.setOnClickListener(this::onClick);
        mTvCountDown = findViewById(R.id.tv_count_down);
        mTvCountDown.setEnabled(false);
        mTvCountDown.setOnClickListener(this::onClick);
        // locate guide view
        mDashView_1 = findViewById(R.id.dash_step_1);
        mDashView_2 = findViewById(R.id.dash_step_2);
        mDashView_3 = findViewById(R.id.dash_step_3);
        mDashView_4 = findViewById(R.id.dash_step_4);
        mAnimationView = findViewById(R.id.animation_view);
        mFingerView = findViewById(R.id.guide_finger);
        mClickView = findViewById(R.id.click_view);

        // Posted through mHandler so that onDestroy can cancel it if the activity closes within
        // the first second.
        mHandler.postDelayed(() -> startCountDown(), 1000);
    }

    /**
     * Translations are absolute offsets from the layout position (130, 250 and 360 dp), not
     * cumulative. Step 0 and any other value match no case and leave the views unchanged.
     */
    private void movePosition(int step) {
        switch (step) {
            case 1:
                mAnimationView.setTranslationY(ScreenUtils2.dpToPx(130));
                mDashView_1.setVisibility(View.INVISIBLE);
                mDashView_2.setVisibility(View.VISIBLE);
                mDashView_3.setVisibility(View.INVISIBLE);
                mDashView_4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mAnimationView.setTranslationY(ScreenUtils2.dpToPx(250));
                mDashView_1.setVisibility(View.INVISIBLE);
                mDashView_2.setVisibility(View.INVISIBLE);
                mDashView_3.setVisibility(View.VISIBLE);
                mDashView_4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mAnimationView.setTranslationY(ScreenUtils2.dpToPx(360));
                mDashView_1.setVisibility(View.INVISIBLE);
                mDashView_2.setVisibility(View.INVISIBLE);
                mDashView_3.setVisibility(View.INVISIBLE);
                mDashView_4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Called from onDestroy after the handler's callbacks are removed. It also clears both fields,
     * so any later call would build the animations again.
     */
    private void removeAnimList() {
        if (mAnimClick != null) {
            mAnimClick.cancel();
            mAnimClick.removeAllListeners();
            mAnimClick = null;
        }
        if (mAnimExit != null) {
            mAnimExit.cancel();
            mAnimExit.removeAllListeners();
            mAnimExit = null;
        }
        if (!animatorList.isEmpty()) {
            for (ObjectAnimator objectAnimator : animatorList) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            animatorList.clear();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    private void startClickAnimation() {
        // Ends the loop after the rounds for steps 0 to 3. It stops both animations and restores
        // full opacity and scale, so the marker stays visible where it last stopped.
        if (step > 3) {
            if (mAnimClick != null) {
                mAnimClick.cancel();
            }
            if (mAnimExit != null) {
                mAnimExit.cancel();
            }
            mClickView.setAlpha(1f);
            mClickView.setScaleX(1f);
            mClickView.setScaleY(1f);
            mAnimationView.setAlpha(1f);
            return;
        }
        // Post-increment: the first call passes 0, which keeps the layout position, then 1, 2 and
        // 3. That makes four pulse rounds before step reaches 4.
        movePosition(step++);
        // The previous round left mClickView scaled to 3 and transparent, and the exit fade left
        // mAnimationView transparent, so both are reset before the next pulse.
        mClickView.setAlpha(1f);
        mClickView.setScaleX(1f);
        mClickView.setScaleY(1f);
        mAnimationView.setAlpha(1f);
        if (mAnimClick == null) {
            mAnimClick = new AnimatorSet();
            mAnimClick.setInterpolator(new AccelerateInterpolator());
            // The set's duration applies to each child. With repeatCount 1 each child plays twice,
            // so one pulse lasts about 2000 ms.
            mAnimClick.setDuration(1000);

            // mClickView 点击动画
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(mClickView, StringDecoder.decode(""), 1f, 3f);
            animScaleX.setRepeatMode(ValueAnimator.RESTART);
            animScaleX.setRepeatCount(1);
            animatorList.add(animScaleX);

            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(mClickView, StringDecoder.decode(""), 1f, 3f);
            animScaleY.setRepeatMode(ValueAnimator.RESTART);
            animScaleY.setRepeatCount(1);
            animatorList.add(animScaleY);

            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mClickView, StringDecoder.decode(""), 1f, 0f);
            animAlpha.setRepeatMode(ValueAnimator.RESTART);
            animAlpha.setRepeatCount(1);
            animatorList.add(animAlpha);

            // The two scale animators and the fade start together, so the view grows while it
            // fades out.
            mAnimClick.play(animScaleX).with(animScaleY).with(animAlpha);

            mAnimClick.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Chains to the exit fade; with startExitAnimation's listener this forms the
                    // step loop.
                    startExitAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        mAnimClick.start();
    }

    private void startCountDown() {
        if (mCountDownTimer == null) {
            // Built only once: 10 s in total, with a tick every 500 ms.
            mCountDownTimer = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Counts half-seconds, then halves. For example, 9500 ms left gives 19, which
                    // shows as 9, and 10000 ms gives 20, which shows as 10.
                    int second = (int) (millisUntilFinished / 500);
                    mTvCountDown.setText(String.valueOf(second / 2));
                }

                @Override
                public void onFinish() {
                    // Enabling the view lets its click listener finish the activity.
                    mTvCountDown.setEnabled(true);
                    mTvCountDown.setText(StringDecoder.decode(""));
                }
            };
        }
        mCountDownTimer.start();
        // The countdown and the first pulse start at the same moment.
        startClickAnimation();
    }

    private void startExitAnimation() {
        if (mAnimExit == null) {
            // Fades mAnimationView from 1 to 0 over 500 ms. Its end calls startClickAnimation,
            // which advances to the next step.
            mAnimExit = ObjectAnimator.ofFloat(mAnimationView, StringDecoder.decode(""), 1f, 0f);
            mAnimExit.setInterpolator(new LinearInterpolator());
            mAnimExit.setDuration(500);
            mAnimExit.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startClickAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        mAnimExit.start();
    }

    /**
     * Types 1, 3, 32 and 100 each map to a decoded label. Any other type sends an empty label,
     * which handleIntent ignores.
     */
    public static void startPermissionVivoGuideActivity(int type, Context context) {
        String permissionName = "";
        switch (type) {
            case 1:
                permissionName = StringDecoder.decode("");
                break;
            case 3:
                permissionName = StringDecoder.decode("");
                break;
            case 32:
                permissionName = StringDecoder.decode("");
                break;
            case 100:
                permissionName = StringDecoder.decode("");
                break;
            default:
                break;
        }
        Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both the type and the label go into the intent, but handleIntent reads only one string
        // extra.
        intent.putExtra(StringDecoder.decode(""), type);
        intent.putExtra(StringDecoder.decode(""), permissionName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        // Moves the task to the front after 500 ms only when RomDetector.isTypeThree() returns
        // true; any exception is ignored.
        if (RomDetector.isTypeThree()) {
            final int taskId = getTaskId();
            mHandler.postDelayed(() -> {
                try {
                    ActivityManager activityManager = (ActivityManager) (getSystemService(StringDecoder.decode("")));
                    activityManager.moveTaskToFront(taskId, 0);
                } catch (Exception e) {

                }
            }, 500);
        }
        initView();
        handleIntent(getIntent());
    }


    @Override
    public void finish() {
        // Passes the permission name currently shown, along with true, to
        // GuideToastHelper.startRepeating before the activity finishes.
        GuideToastHelper.startRepeating(mTvPermissionName.getText(), true);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed first so that neither the delayed countdown start nor the
        // task move runs after the animators are released.
        mHandler.removeCallbacksAndMessages(null);
        removeAnimList();
        super.onDestroy();
    }
}
