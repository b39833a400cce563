/*
 * Shows a full-screen guide telling the user how to turn on a permission for this app, using
 * either a looping finger, scroll and switch animation or a Lottie animation chosen per ROM.
 * Static launchers pick a tip text from the permission type and RomDetector checks, then either
 * hand off to another guide activity or start this one with the tip as an intent extra. onCreate
 * inflates a layout chosen by config type, fills in the app label and icon, applies the intent and
 * starts the animation loop. Two static flags, written by the launchers before the activity is
 * created, decide which views are shown. finish passes the current tip on to GuideToastHelper, and
 * onDestroy clears pending posts and animators so the loop stops.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.annimon.stream.Optional;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityGuideHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.ScreenUtils2;
import com.test.rommatch.util.RomMatchManager;
import com.test.rommatch.util.PermissionUtils2;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.view.Switch;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIdProvider;
import unnamed.SignatureHelper;

public class PermissionGuideActivity extends AppCompatActivity {

    /**
     * Runs the delayed restart of each animation cycle and the delayed move-to-front; onDestroy
     * clears both.
     */
    private Handler mHandler = new Handler();
    private NestedScrollView mScrollView;
    private Switch mSwitch;
    private TextView mRadio;
    private ImageView mGuideFinger;
    private AnimatorSet mAnimatorSet;
    private ValueAnimator mValueAnimator;
    /**
     * Static, so it belongs to whichever instance is created next rather than to one intent; it is
     * read in onCreate, handleIntent and finish.
     */
    private static boolean isAccessbility = false;
    /**
     * Reset to false by every type-based launch and set to true only for type 2 on the isTypeThree
     * branch; onCreate then shows the radio view in place of the switch.
     */
    private static boolean isUsedRadio = false;
    private Group mGroup;
    private TextView tipsTv1;
    private TextView name1, name2, name3, name4;

    /**
     * Holds the three finger animators so onDestroy can strip their listeners and cancel them; it
     * fills only once because mAnimatorSet is built only once.
     */
    private List<ObjectAnimator> objectAnimatorList = new ArrayList<>(10);

    /**
     * A null intent or an empty extra leaves the default tip from onCreate in place. A marker
     * value switches the page to Lottie mode; any other text is shown as the tip, with optional
     * coloring.
     */
    private void handleIntent(Intent intent){
        if(null == intent) return;
        String content = intent.getStringExtra(StringDecoder.decode(""));
        if(!TextUtils.isEmpty(content)){
            //特定标识时按Rom显示lottie动画
            if(content.equals(StringDecoder.decode(""))){
                //隐藏掉文字布局
                Optional.ofNullable((ViewGroup)findViewById(R.id.cl_toast_container)).ifPresent(viewGroup -> viewGroup.setVisibility(View.GONE));
                // The lookup is wrapped in Optional because the inflated layout depends on config
                // type; without a Lottie view the branch does nothing.
                Optional.ofNullable((LottieAnimationView)findViewById(R.id.lottie_anime)).ifPresent(anime -> {
                    anime.setVisibility(View.VISIBLE);
                    // The first constant equal to the ROM config value picks the animation asset;
                    // later branches are not checked.
                    String romValue = RomMatchManager.getInstance().getRomConfigValue();
                    if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else if(romValue.equals(StringDecoder.decode(""))){
                        anime.setAnimation(StringDecoder.decode(""));
                    }else{
                        // Fallback for a ROM value that matches no constant: shows the extra guide
                        // layout with the app signature in all four labels, then sets a default
                        // asset as well.
                        ViewGroup layout = findViewById(R.id.miui_permission_guide_layout);
                        if(null != layout){
                            layout.setVisibility(View.VISIBLE);
                            name1.setText(RomMatchManager.getAppSignature());
                            name2.setText(RomMatchManager.getAppSignature());
                            name3.setText(RomMatchManager.getAppSignature());
                            name4.setText(RomMatchManager.getAppSignature());
                        }
                        anime.setAnimation(StringDecoder.decode(""));
                    }
                    // Runs after every branch, including the fallback, so an asset is always set
                    // before playback starts.
                    anime.playAnimation();
                });
            }else{
                // Two marker positions bound the part to color. The span starts one character
                // after the start marker, so the marker itself keeps its color, and it ends just
                // before the end marker: markers at index 2 and 5 color characters 3 and 4.
                int startIndex = content.indexOf(StringDecoder.decode(""));
                int endIndex = content.indexOf(StringDecoder.decode(""));
                // If either marker is missing, the raw text is shown uncolored.
                if(startIndex < 0 || endIndex < 0){
                    //未找到截取字符串
                    tipsTv1.setText(content);
                }else {
                    //找到截取字符串，改变指定文字颜色
                    SpannableString spannableString = new SpannableString(content);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType()));
                    spannableString.setSpan(redSpan, startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Only for a launch without accessibility on isTypeOne: the last two
                    // characters are colored too, so for a 20-character text, indices 18 and 19.
                    if(!isAccessbility && RomDetector.isTypeOne()){
                        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType()));
                        spannableString.setSpan(redSpan2, content.length() - 2, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tipsTv1.setText(spannableString);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Accessibility launches schedule the HTML tip. All others pass on whatever tipsTv1 holds,
        // plain or spanned, including the default text if handleIntent replaced nothing.
        if(isAccessbility){
            GuideToastHelper.scheduleHtmlTip(true);
        }else{
            GuideToastHelper.scheduleToast(tipsTv1.getText());
        }
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // finish only schedules the close, so the tracking call after it still gets the clicked
        // view.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below relies on this config-chosen layout containing the id.
        setContentView(ResourceIdProvider.getLayoutRes(RomMatchManager.getInstance().getConfigType()));

        /**将导航页置于前台*/
        if(RomDetector.isTypeThree()){
            // The task id is read now. After 500 ms the task is asked to come to the front, and
            // any exception is swallowed, so a failure just leaves the task where it is.
            int taskId = getTaskId();
            mHandler.postDelayed(() -> {
                try {
                    ActivityManager activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
                    activityManager.moveTaskToFront(taskId, 0);
                } catch (Exception e){
                }
            }, 500);
        }

        String appName = SignatureHelper.getAppLabel(getApplicationContext(), getPackageName());
        Drawable appIcon = SignatureHelper.getAppIcon(getApplicationContext(), getPackageName());

        mRadio = findViewById(R.id.radio_btn);
        mGroup = findViewById(R.id.group);
        tipsTv1 = findViewById(R.id.tips_tv1);
        TextView appNameTv = findViewById(R.id.app_name_tv);
        ImageView appIconIv = findViewById(R.id.app_icon_iv);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);
        name4 = findViewById(R.id.name4);

        // This default tip built around the app label stays on screen unless handleIntent replaces
        // it.
        String tip1 = StringDecoder.decode("") + appName + StringDecoder.decode("");
        tipsTv1.setText(tip1);
        appNameTv.setText(appName);
        appIconIv.setImageDrawable(appIcon);
        mScrollView = findViewById(R.id.scroll_view);
        mGuideFinger = findViewById(R.id.guide_finger);
        mSwitch = findViewById(R.id.switch_btn);

        // The false and true drawable arguments give the unchecked and checked looks of the
        // switch.
        mSwitch.setSwitchStyle(
                ResourceIdProvider.getDrawableRes(RomMatchManager.getInstance().getConfigType(), false),
                ResourceIdProvider.getDrawableRes(RomMatchManager.getInstance().getConfigType(), true),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        // Must run after the lookups above, because it writes tipsTv1 and name1 to name4.
        handleIntent(getIntent());

        startAnimation();

        // Both visibility choices follow the static flags as they stand when this instance is
        // created.
        if(isAccessbility){
            mGroup.setVisibility(View.VISIBLE);
        }else{
            mGroup.setVisibility(View.GONE);
        }
        if(isUsedRadio){
            mSwitch.setVisibility(View.GONE);
            mRadio.setVisibility(View.VISIBLE);
        }else{
            mSwitch.setVisibility(View.VISIBLE);
            mRadio.setVisibility(View.GONE);
        }
    }

    /**
     * Runs one cycle of the guide animation. The set's end listener posts the next call 1000 ms
     * later, which makes a loop; this guard is what ends it once the activity is finishing or
     * destroyed.
     */
    private void startAnimation(){

        if(isDestroyed() || isFinishing()){
            return;
        }

        // Resets finger offset, scroll position, switch and radio icon so every cycle starts from
        // the same unchecked state.
        mGuideFinger.setTranslationX(0);
        mGuideFinger.setTranslationY(0);

        mScrollView.scrollTo(0, 0);

        mSwitch.setChecked(false);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        // setCompoundDrawables draws with the bounds as given, so they must be set here from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRadio.setCompoundDrawables(null, null, drawable, null);

        if(mValueAnimator == null){
            // Built once and reused: scrolls linearly from 0 to 54 dp over 700 ms, sending each
            // frame's value to smoothScrollTo.
            mValueAnimator = ValueAnimator.ofInt(0, ScreenUtils2.dpToPx(54));
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.setDuration(700);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    mScrollView.smoothScrollTo(0, value);
                }
            });
        }

        if(mAnimatorSet == null){
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setInterpolator(new LinearInterpolator());

            // Three finger moves on decoded property names: 0 to -54 dp over 500 ms, 0 to 100 dp
            // over 500 ms, and -54 dp to 27 dp over 800 ms.
            ObjectAnimator upFinger = ObjectAnimator.ofFloat(mGuideFinger, StringDecoder.decode(""), 0f, -ScreenUtils2.dpToPx(54));
            upFinger.setDuration(500);
            objectAnimatorList.add(upFinger);

            ObjectAnimator downFinger = ObjectAnimator.ofFloat(mGuideFinger, StringDecoder.decode(""), 0f, ScreenUtils2.dpToPx(100));
            objectAnimatorList.add(downFinger);
            downFinger.setDuration(500);

            ObjectAnimator rightFinger = ObjectAnimator.ofFloat(mGuideFinger, StringDecoder.decode(""), -ScreenUtils2.dpToPx(54), ScreenUtils2.dpToPx(27));
            rightFinger.setDuration(800);
            objectAnimatorList.add(rightFinger);

            // upFinger runs from 0 to 500 ms. downFinger and rightFinger both start at 500 ms and
            // end at 1000 and 1300 ms, so the set ends near 1300 ms. With the 1000 ms pause, a new
            // cycle starts about every 2.3 s.
            mAnimatorSet.play(downFinger).with(rightFinger).after(upFinger);

            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end of a cycle it shows the checked switch and radio, as if the user
                    // had toggled them, before the pause.
                    mSwitch.setChecked(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mRadio.setCompoundDrawables(null, null, drawable, null);
                    mHandler.postDelayed(() -> restartAnimation(), 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                private void restartAnimation() {
                    startAnimation();
                }
            });
        }

        // Both animators restart from the beginning each cycle; the scroll runs alongside the
        // finger set rather than after it.
        mAnimatorSet.start();
        mValueAnimator.start();
    }

    /**
     * 启动权限申请页
     *
     * @param type    权限类型
     * @param context 上下文
     */
    public static void startPermissionGuideActivity(int type, Context context) {
        // Reset on every call, so radio mode from an earlier type 2 launch does not carry over.
        isUsedRadio = false;
        String tips;
        switch (type) {
            case 1:
                if(RomDetector.isTypeThree()){
                    tips = String.format(StringDecoder.decode(""),
                            SignatureHelper.getAppLabel(RomMatchManager.getInstance().getContext(), RomMatchManager.getInstance().getContext().getPackageName()));
                }else if(RomDetector.isTypeOne()){
                    tips = StringDecoder.decode("");
                }else{
                    tips = StringDecoder.decode(RomDetector.isTypeTwo() ? "" : "");
                }
                break;
            case 2:
                if(RomDetector.isTypeThree()){
                    isUsedRadio = true;
                    tips = String.format(StringDecoder.decode(""),
                            SignatureHelper.getAppLabel(RomMatchManager.getInstance().getContext(), RomMatchManager.getInstance().getContext().getPackageName()));
                }else{
                    tips = String.format(StringDecoder.decode(""),
                            SignatureHelper.getAppLabel(RomMatchManager.getInstance().getContext(), RomMatchManager.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                tips = String.format(StringDecoder.decode(""),
                        SignatureHelper.getAppLabel(RomMatchManager.getInstance().getContext(), RomMatchManager.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if(RomDetector.isTypeOne()){
                    tips = StringDecoder.decode("");
                }else{
                    tips = StringDecoder.decode("");
                }
                break;
            case 32:
                if(RomDetector.isTypeOne()){
                    tips = StringDecoder.decode("");
                }else{
                    tips = StringDecoder.decode("");
                }
                break;
            case 100:
                if(RomDetector.isTypeOne()){
                    tips = StringDecoder.decode("");
                }else{
                    tips = StringDecoder.decode("");
                }
                break;
            default:
                tips = "";
                break;
        }
        // An empty tip, which is what every type outside the listed cases gets, starts nothing.
        if(TextUtils.isEmpty(tips)){
            return;
        }
        // This check comes before all ROM routing, so a type needing the special permission always
        // goes to the other guide activity.
        if(PermissionUtils2.isSpecialPermissionNeeded(type)){
            startVivoPermissionGuideActivity(context, type);
            return;
        }
        //Android8.0以下仍使用本页引导
        if(type == 3 && RomDetector.isTypeTwo()){
            // SDK 25 and below means Android 7.1 or older; there this page shows the tip, while
            // newer versions use the dedicated guide activity.
            if(RomDetector.isTypeTwo() && Build.VERSION.SDK_INT <= 25){
                startPermissionGuideActivity(context, tips);
            }else{
                PermissionHwGuideActivity.startPermissionGuideActivity(context);
            }
            return;
        }
        // Type 3 on isTypeThree goes to its own auto-start guide and never reaches this page.
        if(RomDetector.isTypeThree() && type == 3){
            PermissionOppoAutoStartGuideActivity.startPermissionGuideActivity(context);
            return;
        }
        startPermissionGuideActivity(context, tips);
    }

    public static void startPermissionGuideActivityWithAccessibility(Context context, String tips){
        // The private launcher resets the flag to false, so true must be written after it. The new
        // instance is created later and reads true in onCreate.
        startPermissionGuideActivity(context, tips);
        isAccessbility = true;
    }

    private static void startPermissionGuideActivity(Context context, String tips){
        // Plain launches clear any accessibility mode left by an earlier launch. NEW_TASK lets a
        // non-activity context start the page.
        isAccessbility = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), tips);
        context.startActivity(intent);
    }

    private static void startVivoPermissionGuideActivity(Context context, int type){
        // Clears the accessibility flag here as well before handing off.
        isAccessbility = false;
        PermissionVivoGuideActivity.startPermissionVivoGuideActivity(type, context);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending cycle restart and the move-to-front post so neither runs for this
        // instance.
        mHandler.removeCallbacksAndMessages(null);
        AccessibilityGuideHelper.getInstance().release();
        // Cancels the running cycle and removes its end listener, the one that schedules the next
        // cycle.
        if(mAnimatorSet!=null){
            mAnimatorSet.cancel();
            mAnimatorSet.removeAllListeners();
        }
        Optional.ofNullable((LottieAnimationView)findViewById(R.id.lottie_anime)).ifPresent(anime -> {
            anime.cancelAnimation();
            anime.removeAllAnimatorListeners();
        });
        if(mValueAnimator!=null){
            mValueAnimator.cancel();
            mValueAnimator.removeAllUpdateListeners();
        }
        // The finger animators are shared with the set and are cleaned up here one by one; the
        // list is then cleared.
        if(!objectAnimatorList.isEmpty()){
            for (ObjectAnimator objectAnimator : objectAnimatorList) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            objectAnimatorList.clear();
        }
        super.onDestroy();
    }
}
