package com.test.rommatch.activity;

import android.animation.Animator;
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
    private List<ObjectAnimator> animatorList = new ArrayList(10);
    AnimatorSet mAnimatorSet;
    Handler mHandler = new Handler();
    ImageView mGuideFinger;
    Switch mSwitch1;
    Switch mSwitch2;
    Switch mSwitch3;
    Switch mSwitch4;
    private TextView tipsTv1;
    private TextView tipsTv2;

    final void playAnim(final ObjectAnimator objectAnimator, final Animator.AnimatorListener animatorListener) {
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                objectAnimator.addListener(animatorListener);
                objectAnimator.start();
            }
        }, 200L);
    }

    private void removeAnimList() {
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            this.mAnimatorSet.cancel();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (!this.animatorList.isEmpty()) {
            for (ObjectAnimator objectAnimator : this.animatorList) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            this.animatorList.clear();
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    private void startAnimation() {
        if (!isDestroyed()) {
            if (!isFinishing()) {
                this.mGuideFinger.setTranslationX(0.0f);
                this.mGuideFinger.setTranslationY(0.0f);
                if (this.mAnimatorSet == null) {
                    this.mAnimatorSet = new AnimatorSet();
                    this.mAnimatorSet.setInterpolator(new LinearInterpolator());
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), ScreenUtils2.dpToPx(10), 0.0f);
                    ofFloat.setDuration(600L);
                    this.animatorList.add(ofFloat);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), -ScreenUtils2.dpToPx(100), 0.0f);
                    ofFloat2.setDuration(600L);
                    this.animatorList.add(ofFloat2);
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
                    ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(this.mGuideFinger, StringDecoder.decode(""), 0.0f, -ScreenUtils2.dpToPx(100));
                    ofFloat7.setDuration(500L);
                    this.animatorList.add(ofFloat7);
                    this.mAnimatorSet.play(ofFloat).with(ofFloat2);
                    // The listener chains the remaining finger moves, switching on one switch per step
                    this.mAnimatorSet.addListener(new PermissionHwGuideActivity$2(this, ofFloat3, ofFloat4, ofFloat5, ofFloat6, ofFloat7, ofFloat, ofFloat2));
                }
                this.mAnimatorSet.start();
            }
        }
    }

    public static void startPermissionGuideActivity(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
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
        String appName = SignatureHelper.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = SignatureHelper.getAppIcon(getApplicationContext(), getPackageName());
        this.tipsTv1 = (TextView) findViewById(R.id.tips_tv1);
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
            spannableString.setSpan(new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType())), indexOf + 1, indexOf2, 17);
            this.tipsTv1.setText(spannableString);
        }
        String decode = StringDecoder.decode("");
        this.tipsTv2 = (TextView) findViewById(R.id.tips_tv2);
        SpannableString spannableString2 = new SpannableString(decode);
        spannableString2.setSpan(new ForegroundColorSpan(ResourceIdProvider.getColor(RomMatchManager.getInstance().getConfigType())), 8, 9, 17);
        this.tipsTv2.setText(spannableString2);
        ((TextView) findViewById(R.id.tv_app_name)).setText(appName);
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(appIcon);
        this.mGuideFinger = (ImageView) findViewById(R.id.guide_finger);
        this.mSwitch1 = (Switch) findViewById(R.id.switch_btn_1);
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
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        this.mHandler.removeCallbacksAndMessages(null);
        removeAnimList();
        super.onDestroy();
    }
}
