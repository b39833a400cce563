/*
 * Shows an animated permission guide in which a finger image moves toward two custom Switch views
 * and turns each one on, then resets and plays again. startAnimation builds one AnimatorSet on its
 * first call. When that set ends, its listener turns on the first switch and uses playAnim to run
 * a third animator, which turns on the second switch. Handler callbacks then hide the finger,
 * clear both switches and call startAnimation again. The loop runs until onDestroy clears the
 * handler and cancels every animator. The layout, highlight colour and finger image come from
 * ResourceIdProvider, keyed by RomMatchManager's config type, and finishing the activity schedules
 * a toast showing the tip text.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.RomMatchManager;
import com.test.rommatch.util.ScreenUtils2;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.view.Switch;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIdProvider;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {
    private TextView tipsTv1;
    private Switch mSwitch1;
    private Switch mSwitch2;
    private ImageView mGuideFinger;
    /**
     * Holds the three ObjectAnimators created once in startAnimation so removeAnimList can detach
     * and cancel them; the capacity of 10 only presizes the list.
     */
    private List<ObjectAnimator> animatorList = new ArrayList<>(10);
    /**
     * Built lazily on the first startAnimation call and reused on every later round, so its
     * listener is attached only once.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Every delayed step of the loop is posted through this one handler, so onDestroy can drop
     * them all with a single call.
     */
    private Handler mHandler = new Handler();

    /**
     * Starts the animator after a 200 ms pause instead of at once, so the first switch is seen on
     * before the finger moves on.
     */
    private void playAnim(ObjectAnimator objectAnimator, Animator.AnimatorListener listener) {
        mHandler.postDelayed(() -> {
            // the guide loops: drop the last round's listener, so the animator holds only this one
            objectAnimator.removeAllListeners();
            objectAnimator.addListener(listener);
            objectAnimator.start();
        }, 200);

    }

    /**
     * Listeners are removed before cancelling because cancel also delivers onAnimationEnd, which
     * would otherwise call playAnim or schedule another round during teardown.
     */
    private void removeAnimList() {
        if (mAnimatorSet != null) {
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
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

    private void startAnimation() {
        //每次动画开始  需先回归动画初始位置
        mGuideFinger.setTranslationX(0);
        mGuideFinger.setTranslationY(0);
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
            //设置动画时间插值器
            mAnimatorSet.setInterpolator(new LinearInterpolator());

            // Runs from 10 dp to 0 over 600 ms on the finger property named by the decoded string.
            ObjectAnimator animFingerClick = ObjectAnimator.ofFloat(mGuideFinger, StringDecoder.decode(""), ScreenUtils2.dpToPx(10), 0);
            animFingerClick.setDuration(600);
            animatorList.add(animFingerClick);

            // Also 600 ms long, so both animators in the set finish together and the set's end
            // marks the finger reaching the first switch.
            ObjectAnimator animSwitch1 = ObjectAnimator.ofFloat(mGuideFinger, StringDecoder.decode(""), -ScreenUtils2.dpToPx(100), 0);
            animSwitch1.setDuration(600);
            animatorList.add(animSwitch1);


            //开关1打开后的动画
            ObjectAnimator animSwitch2 = ObjectAnimator.ofFloat(mGuideFinger, StringDecoder.decode(""), 0, ScreenUtils2.dpToPx(50));
            animSwitch2.setDuration(500);
            animatorList.add(animSwitch2);

            // Only these two animators belong to the set; animSwitch2 is started separately from
            // the set's end listener.
            mAnimatorSet.play(animFingerClick).with(animSwitch1);

            mAnimatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animator) {
                    // The finger has to be shown again here because the previous round's 1000 ms
                    // callback set it to GONE.
                    mGuideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mSwitch1.setChecked(true);
                    playAnim(animSwitch2, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mSwitch2.setChecked(true);
                            // Timeline after the second leg ends: the second switch turns on, the
                            // finger is hidden and both switches reset 1000 ms later, and the next
                            // round starts 2000 ms later.
                            mHandler.postDelayed(() -> {
                                mGuideFinger.setVisibility(View.GONE);
                                mSwitch1.setChecked(false);
                                mSwitch2.setChecked(false);

                            }, 1000);
                            // Restarting through the handler rather than by a direct call keeps
                            // each round off the previous round's call stack.
                            mHandler.postDelayed(() -> startAnimation(), 2000);
                        }
                    });

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    //已取消动画
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    //动画重播
                }
            });

        }
        mAnimatorSet.start();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an Activity.
     */
    public static void startPermissionGuideActivity(Context context) {
        Intent intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Reads the tip text before super.finish(), so it depends on onCreate having already bound
        // tipsTv1.
        GuideToastHelper.scheduleToast(tipsTv1.getText());
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        finish();
        // Reports the click to the analytics helper after the activity has started finishing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdProvider.getLayoutRes(RomMatchManager.getInstance().getConfigType()));
        // The task id is captured now and the task is moved to the front 500 ms later; any
        // exception is swallowed, so a failure only leaves the task where it is.
        final int taskId = getTaskId();
        mHandler.postDelayed(() -> {
            try {
                ActivityManager activityManager = (ActivityManager) (getSystemService(StringDecoder.decode("")));
                activityManager.moveTaskToFront(taskId, 0);
            } catch (Exception e) {

            }
        }, 500);
        tipsTv1 = findViewById(R.id.tips_tv1);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
        // Colours the characters from index 2 up to index 6 (four characters). The decoded text
        // must be at least six characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ResourceIdProvider.getHighlightColor(RomMatchManager.getInstance().getConfigType())), 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv1.setText(spannableString);
        mGuideFinger = findViewById(R.id.guide_finger);
        mGuideFinger.setImageResource(ResourceIdProvider.getFingerImageRes(RomMatchManager.getInstance().getConfigType()));
        // mSwitch1 is bound to switch_btn_2 and mSwitch2 to switch_btn_3. Color.parseColor throws
        // IllegalArgumentException if a decoded string is not a valid colour.
        mSwitch1 = findViewById(R.id.switch_btn_2);
        mSwitch1.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        mSwitch2 = findViewById(R.id.switch_btn_3);
        mSwitch2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        // Starts the first round at once; later rounds are scheduled by the loop itself.
        startAnimation();
    }


    @Override
    protected void onDestroy() {
        // Clears the pending reset, restart, 200 ms playAnim and moveTaskToFront callbacks first,
        // so none of them runs after the animators are released.
        mHandler.removeCallbacksAndMessages(null);
        removeAnimList();

        super.onDestroy();
    }
}
