/*
 * Shows an animated guide in which a finger image moves over four switches, one by one, next to
 * this app's name, icon and coloured tip text. onCreate fills in the texts, sets switch 1 on and
 * switches 2 to 4 off, and then calls startAnimation. startAnimation builds seven finger animators
 * once and plays the first pair in mAnimatorSet. A chain of nested listeners then starts each next
 * move 200 ms after the previous one ends, toggling one switch per step. The listeners reach the
 * activity's package-private views and mHandler through the activity reference. onDestroy drops
 * every pending post and strips and cancels the animators, so no step touches views after
 * teardown.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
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
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.RomMatchManager;
import com.test.rommatch.util.ScreenUtils2;
import com.test.rommatch.view.Switch;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIdProvider;
import unnamed.SignatureHelper;

public class PermissionHwGuideActivity extends AppCompatActivity {
    /**
     * Every animator built in startAnimation is added here so that removeAnimList can detach its
     * listeners and cancel it. Ten is only the initial capacity; seven animators are added.
     */
    private List<ObjectAnimator> animatorList = new ArrayList(10);
    /**
     * Created lazily on the first startAnimation call and kept afterwards, so later calls only
     * restart the existing set.
     */
    AnimatorSet mAnimatorSet;
    /**
     * Carries the 200 ms step delays and the reset posts, so onDestroy can drop them all with one
     * removeCallbacksAndMessages(null) call.
     */
    Handler mHandler = new Handler();
    /**
     * The finger view and the switches are package-private so that the static nested listeners can
     * change them through the activity reference.
     */
    ImageView mGuideFinger;
    Switch mSwitch1;
    Switch mSwitch2;
    Switch mSwitch3;
    Switch mSwitch4;
    private TextView tipsTv1;
    private TextView tipsTv2;

    /**
     * The listener is attached inside the delayed Runnable, not right away. If the post is dropped
     * in onDestroy, the animator never starts and never gets the listener.
     */
    final void playAnim(final ObjectAnimator objectAnimator, final Animator.AnimatorListener animatorListener) {
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                objectAnimator.addListener(animatorListener);
                objectAnimator.start();
            }
        }, 200L);
    }

    /**
     * Listeners are removed before cancel() because cancelling an Animator also calls
     * onAnimationEnd on its listeners. Without this, SlideInListener or a step would toggle
     * switches and post the next move during teardown.
     */
    private void removeAnimList() {
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            this.mAnimatorSet.cancel();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The isEmpty check only avoids a useless log; iterating an empty list would do nothing
        // anyway.
        if (!this.animatorList.isEmpty()) {
            for (ObjectAnimator objectAnimator : this.animatorList) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            this.animatorList.clear();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Skips work on an activity that is finishing or destroyed. Translation X and Y are reset to 0
     * so that each run starts from the same finger position.
     */
    private void startAnimation() {
        if (!isDestroyed()) {
            if (!isFinishing()) {
                this.mGuideFinger.setTranslationX(0.0f);
                this.mGuideFinger.setTranslationY(0.0f);
                // The seven animators and the listener are built only once. A later call just
                // restarts the set with whatever it already holds.
                if (this.mAnimatorSet == null) {
                    this.mAnimatorSet = new AnimatorSet();
                    this.mAnimatorSet.setInterpolator(new LinearInterpolator());
                    // All values are in dp, converted through ScreenUtils2.dpToPx. For example,
                    // this animator goes from 10 dp to 0 over 600 ms while ofFloat2 goes from -100
                    // dp to 0.
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), ScreenUtils2.dpToPx(10), 0.0f);
                    ofFloat.setDuration(600L);
                    this.animatorList.add(ofFloat);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), -ScreenUtils2.dpToPx(100), 0.0f);
                    ofFloat2.setDuration(600L);
                    this.animatorList.add(ofFloat2);
                    // ofFloat3 (0 to 142 dp, 1000 ms) moves the finger to switch 2. ofFloat4,
                    // ofFloat5 and ofFloat6 then follow in 500 ms steps from 138 to 182, 182 to
                    // 227 and 227 to 274 dp.
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), 0.0f, ScreenUtils2.dpToPx(142));
                    ofFloat3.setDuration(1000L);
                    this.animatorList.add(ofFloat3);
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), ScreenUtils2.dpToPx(138), ScreenUtils2.dpToPx(182));
                    ofFloat4.setDuration(500L);
                    this.animatorList.add(ofFloat4);
                    ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), ScreenUtils2.dpToPx(182), ScreenUtils2.dpToPx(227));
                    ofFloat5.setDuration(500L);
                    this.animatorList.add(ofFloat5);
                    ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), ScreenUtils2.dpToPx(227), ScreenUtils2.dpToPx(274));
                    ofFloat6.setDuration(500L);
                    this.animatorList.add(ofFloat6);
                    // This animator runs together with ofFloat6 as the slide-out and is the
                    // reverse of ofFloat2's slide-in range (0 to -100 dp instead of -100 dp to 0).
                    ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), 0.0f, -ScreenUtils2.dpToPx(100));
                    ofFloat7.setDuration(500L);
                    this.animatorList.add(ofFloat7);
                    // Both animators in the pair last 600 ms, so the set, and with it
                    // SlideInListener.onAnimationEnd, ends 600 ms after start.
                    this.mAnimatorSet.play(ofFloat).with(ofFloat2);
                    // The listener chains the remaining finger moves, switching on one switch per step
                    this.mAnimatorSet.addListener(new SlideInListener(this, ofFloat3, ofFloat4, ofFloat5, ofFloat6, ofFloat7, ofFloat, ofFloat2));
                }
                // Runs on every call, including later ones when the set already exists.
                this.mAnimatorSet.start();
            }
        }
    }

    /**
     * Flag 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets callers such as an application
     * context or a service start this screen from outside an activity.
     */
    public static void startPermissionGuideActivity(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // A toast is scheduled through GuideToastHelper on every exit through finish(), including
        // onClick.
        GuideToastHelper.scheduleToast(StringDecoder.decode(""));
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_hw_guide);
        // The name and icon are looked up for this app's own package and shown both in the tip
        // text and in the app row below.
        String appName = SignatureHelper.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = SignatureHelper.getAppIcon(getApplicationContext(), getPackageName());
        this.tipsTv1 = (TextView) findViewById(R.id.tips_tv1);
        // The message is a decoded prefix, the app name and a decoded suffix. Two decoded markers
        // are then searched for in the joined text, and if either is missing the text is shown
        // without colour.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(appName);
        sb.append(StringDecoder.decode(""));
        String sb2 = sb.toString();
        int indexOf = sb2.indexOf(StringDecoder.decode(""));
        int indexOf2 = sb2.indexOf(StringDecoder.decode(""));
        if (indexOf < 0 || indexOf2 < 0) {
            this.tipsTv1.setText(sb2);
        } else {
            SpannableString spannableString = new SpannableString(sb2);
            // The span starts one character after the first marker and stops before the second, so
            // neither marker is coloured. With markers at 5 and 12, characters 6 to 11 take the
            // colour chosen for RomMatchManager's config type. Flag 17 is
            // SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType())), indexOf + 1, indexOf2, 17);
            this.tipsTv1.setText(spannableString);
        }
        String decode = StringDecoder.decode("");
        this.tipsTv2 = (TextView) findViewById(R.id.tips_tv2);
        SpannableString spannableString2 = new SpannableString(decode);
        // Span 8 to 9 colours only the character at index 8, so the decoded tip needs at least
        // nine characters.
        spannableString2.setSpan(new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType())), 8, 9, 17);
        this.tipsTv2.setText(spannableString2);
        ((TextView) findViewById(R.id.tv_app_name)).setText(appName);
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(appIcon);
        this.mGuideFinger = (ImageView) findViewById(R.id.guide_finger);
        this.mSwitch1 = (Switch) findViewById(R.id.switch_btn_1);
        // This start state (only switch 1 on) is the same one that ResetSwitchesStep restores, so
        // every pass of the guide begins alike.
        this.mSwitch1.setChecked(true);
        this.mSwitch1.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        this.mSwitch2 = (Switch) findViewById(R.id.switch_btn_2);
        this.mSwitch2.setChecked(false);
        this.mSwitch2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        this.mSwitch3 = (Switch) findViewById(R.id.switch_btn_3);
        this.mSwitch3.setChecked(false);
        this.mSwitch3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        this.mSwitch4 = (Switch) findViewById(R.id.switch_btn_4);
        this.mSwitch4.setChecked(false);
        this.mSwitch4.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        // Called last because the listeners dereference mGuideFinger and the switches, which are
        // bound only above.
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        // Pending posts are dropped first, so no queued 200 ms start or 1000 ms or 3000 ms reset
        // post runs; then the animators are detached and cancelled.
        this.mHandler.removeCallbacksAndMessages(null);
        removeAnimList();
        super.onDestroy();
    }

    /**
     * Listens on the finger's slide-in (the animator set): shows the finger when it starts;
     * when it ends, turns switch 1 off and moves the finger down to switch 2.
     * Holds the activity and all seven finger animators of the guide.
     */
    static class SlideInListener implements Animator.AnimatorListener {
        final PermissionHwGuideActivity activity;
        /**
         * The arguments map as ofFloat3 to toSwitch2Animator, ofFloat4 to toSwitch3Animator,
         * ofFloat5 to toSwitch4Animator, and ofFloat6 with ofFloat7 to the slide-out pair.
         */
        final ObjectAnimator toSwitch2Animator;
        final ObjectAnimator toSwitch3Animator;
        final ObjectAnimator toSwitch4Animator;
        final ObjectAnimator slideOutAnimator;
        final ObjectAnimator slideOutWithAnimator;
        /**
         * These hold the set's own first pair (ofFloat and ofFloat2) so that ResetSwitchesStep can
         * add them back to mAnimatorSet.
         */
        final ObjectAnimator slideInAnimator;
        final ObjectAnimator slideInWithAnimator;

        SlideInListener(final PermissionHwGuideActivity activity, final ObjectAnimator toSwitch2Animator, final ObjectAnimator toSwitch3Animator, final ObjectAnimator toSwitch4Animator, final ObjectAnimator slideOutAnimator, final ObjectAnimator slideOutWithAnimator, final ObjectAnimator slideInAnimator, final ObjectAnimator slideInWithAnimator) {
            this.activity = activity;
            this.toSwitch2Animator = toSwitch2Animator;
            this.toSwitch3Animator = toSwitch3Animator;
            this.toSwitch4Animator = toSwitch4Animator;
            this.slideOutAnimator = slideOutAnimator;
            this.slideOutWithAnimator = slideOutWithAnimator;
            this.slideInAnimator = slideInAnimator;
            this.slideInWithAnimator = slideInWithAnimator;
        }

        /**
         * Nothing to do on cancel, since removeAnimList detaches this listener before cancelling
         * the set.
         */
        @Override
        public void onAnimationCancel(final Animator animator) {
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            this.activity.mSwitch1.setChecked(false);
            // Timeline from set start: 600 ms slide-in, 200 ms wait, 1000 ms to switch 2, then 200
            // plus 500 ms for each of the next three moves. The slide-out ends at 3900 ms, and the
            // reset lands 1000 ms later, at 4900 ms.
            this.activity.playAnim(this.toSwitch2Animator, new Switch2OnStep(this));
        }

        @Override
        public void onAnimationRepeat(final Animator animator) {
        }

        @Override
        public void onAnimationStart(final Animator animator) {
            // Visible from the start of the set; ResetSwitchesStep later hides it with GONE.
            this.activity.mGuideFinger.setVisibility(View.VISIBLE);
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /** When the finger reaches switch 2: turns it on and moves the finger on to switch 3. */
    static class Switch2OnStep extends AnimatorListenerAdapter {
        /**
         * Each step keeps the previous one and reaches the activity and the animators through that
         * chain back to SlideInListener.
         */
        final SlideInListener slideInListener;

        Switch2OnStep(final SlideInListener slideInListener) {
            this.slideInListener = slideInListener;
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            this.slideInListener.activity.mSwitch2.setChecked(true);
            // A new Switch3OnStep is created on every pass and added to the reused
            // toSwitch3Animator.
            this.slideInListener.activity.playAnim(this.slideInListener.toSwitch3Animator, new Switch3OnStep(this));
        }
    }

    /** When the finger reaches switch 3: turns it on and moves the finger on to switch 4. */
    static class Switch3OnStep extends AnimatorListenerAdapter {
        final Switch2OnStep switch2Step;

        Switch3OnStep(final Switch2OnStep switch2Step) {
            this.switch2Step = switch2Step;
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            this.switch2Step.slideInListener.activity.mSwitch3.setChecked(true);
            // Switch 3 is turned on before the 200 ms wait, so it shows as on while the finger is
            // moving on to switch 4.
            this.switch2Step.slideInListener.activity.playAnim(this.switch2Step.slideInListener.toSwitch4Animator, new Switch4OnStep(this));
        }
    }

    /** When the finger reaches switch 4: turns it on and slides the finger out. */
    static class Switch4OnStep extends AnimatorListenerAdapter {
        final Switch3OnStep switch3Step;

        Switch4OnStep(final Switch3OnStep switch3Step) {
            this.switch3Step = switch3Step;
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            this.switch3Step.switch2Step.slideInListener.activity.mSwitch4.setChecked(true);
            // Each of the two slide-out animators gets its own ResetSwitchesStep, so the reset
            // posts are queued once for each of them as it ends. Writing the same switch states
            // twice gives the same result.
            this.switch3Step.switch2Step.slideInListener.activity.playAnim(this.switch3Step.switch2Step.slideInListener.slideOutAnimator, new ResetSwitchesStep(this));
            this.switch3Step.switch2Step.slideInListener.activity.playAnim(this.switch3Step.switch2Step.slideInListener.slideOutWithAnimator, new ResetSwitchesStep(this));
        }
    }

    /**
     * When the finger has slid out: after a short pause resets the switches and hides the finger,
     * and later puts the slide-in pair back on the animator set.
     */
    static class ResetSwitchesStep extends AnimatorListenerAdapter {
        final Switch4OnStep switch4Step;

        ResetSwitchesStep(final Switch4OnStep switch4Step) {
            this.switch4Step = switch4Step;
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            // Reset the switches and hide the finger after a short pause
            this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mSwitch1.setChecked(true);
                    ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mSwitch2.setChecked(false);
                    ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mSwitch3.setChecked(false);
                    ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mSwitch4.setChecked(false);
                    ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mGuideFinger.setVisibility(View.GONE);
                }
            }, 1000L);
            // This post runs 3000 ms after the slide-out ends, which is 2000 ms after the reset.
            // Because it goes through mHandler, onDestroy removes it if it is still pending.
            this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.activity.mAnimatorSet.play(ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.slideInAnimator).with(ResetSwitchesStep.this.switch4Step.switch3Step.switch2Step.slideInListener.slideInWithAnimator);
                }
            }, 3000L);
        }
    }
}
