/*
 * Shows a privacy-agreement dialog that can only be left through its agree or disagree buttons,
 * picking one of two layouts and text bindings from ActivateConfig's privacy style. The body text
 * is a spannable with two tappable links that open the agreement and policy pages through
 * ISupportService. showWithCallbacks stores the caller's callbacks and then shows the dialog; the
 * button listeners read those fields only when tapped. Agreeing dismisses the dialog and runs
 * agreeCallback. Disagreeing opens a PrivacyAgreementAgainDialog, whose own answers either close
 * this dialog and run agreeCallback, or run cancelCallback.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.privacyAgreement.AgreementTracker;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.ActivateConfig;
import com.obraren.step_obraren.StringDecoder;

import com.xm.ark.sensorsdata.EventTracker;

/**
 * 隐私协议弹窗
 * <p>
 * 不能关闭弹窗
 */
public class PrivacyAgreementDialog extends AnimationDialog {
    
    /**
     * Both callbacks are set only by showWithCallbacks and may be null; every place that runs one
     * checks for null first.
     */
    private Runnable agreeCallback;
    private Runnable cancelCallback;
    
    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }
    
    /**
     * 绑定默认文案
     */
    private void bindDefaultText() {
        // Default-style binding: the title is a decoded prefix followed by the app name, and the
        // detail and description views are filled as well.
        TextView mTVDesc = findViewById(R.id.tv_desc);
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode("") + appName);
        
        TextView tvDetail = findViewById(R.id.tv_detail);
        
        // The decoded string passed here is the link colour, later handed to Color.parseColor.
        CharSequence agreementText = buildAgreementText(tvDetail, StringDecoder.decode(""));
        tvDetail.setText(agreementText);
        mTVDesc.setText(StringDecoder.decode(""));
    }
    
    //创建协议文案
    private CharSequence buildAgreementText(TextView tvDetail, String hexColor) {
        // The text is built in order: a plain prefix with the app name, a filler piece, the
        // agreement link, a separator, the policy link, and then trailing plain pieces. Both links
        // share hexColor.
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        SpannableStringBuilder ssb = SpanUtils.with(null).append(StringDecoder.decode("") + appName + StringDecoder.decode("")).create();
        ssb.append(StringDecoder.decode(""));
        // Unlike the plain prefix, which is built with null, each clickable piece is built against
        // tvDetail, the view that will display it and receive its taps.
        ssb.append(SpanUtils.with(tvDetail).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                // The first link reports the pair (1, 1) and opens the agreement page, matching
                // the (1, 1) pair the agree button reports through reportTwoValues.
                AgreementTracker.reportTwoValuesAlt(1, 1);
                ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // This runs on every redraw of the span. A colour string that Color.parseColor
                // cannot read throws IllegalArgumentException at draw time.
                ds.setColor(Color.parseColor(hexColor));
            }
        }).create()).append(StringDecoder.decode(""))
                .append(SpanUtils.with(tvDetail).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                // The second link follows the same steps with the pair (1, 2) and opens the policy
                // page instead.
                AgreementTracker.reportTwoValuesAlt(1, 2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(hexColor));
            }
        }).create()).append(StringDecoder.decode(""));
    
        ssb.append(StringDecoder.decode(""));
        ssb.append(StringDecoder.decode(""));
        ssb.append(StringDecoder.decode(""));
        ssb.append(StringDecoder.decode(""));
        ssb.append(StringDecoder.decode(""));
        
        // The builder itself is returned. Its clickable spans stay attached to the text once it is
        // set on the TextView.
        return ssb;
    }
    
    /**
     * 绑定带应用名的文案
     */
    private void bindAppNameText() {
        // Alternate-style binding: the app name comes before the decoded suffix in the title.
        // Unlike bindDefaultText, this path never sets tv_desc.
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(appName + StringDecoder.decode(""));
        
        TextView tvDetail = findViewById(R.id.tv_detail);
        CharSequence agreementText = buildAgreementText(tvDetail, StringDecoder.decode(""));
        tvDetail.setText(agreementText);
    }
    
    @Override
    protected int getLayoutResource() {
        // This check is repeated in init, so the layout inflated here and the binding method used
        // there always belong to the same style.
        if(ActivateConfig.getInstance().getPrivacyStyle() != 0){
            return R.layout.dialog_privacy_agreement_green_layout;
        }
        return R.layout.dialog_privacy_agreement_layout;
    }
    
    @SuppressLint("")
    @Override
    protected void init() {
        // With cancelable off, the back key and outside taps do not dismiss the dialog. Only the
        // button handlers below close it.
        setCancelable(false);
        if(ActivateConfig.getInstance().getPrivacyStyle() != 0){
            bindAppNameText();
        } else {
            bindDefaultText();
        }

        // Agree path: it reports, tracks an event with the tracking parameter, and dismisses
        // without animation before running agreeCallback. This way the callback runs after the
        // dialog is already closed.
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AgreementTracker.reportTwoValues(1, 1);
                EventTracker.getInstance().trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        ActivateConfig.getInstance().getTrackingParam());
                dismissNoAnimation();
                if(null != agreeCallback) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The disagree tap leaves this dialog open and shows a second dialog, created with the
        // value 2. Agreeing there closes this dialog and runs agreeCallback, just like the direct
        // agree path. Cancelling there runs cancelCallback but does not dismiss this dialog.
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AgreementTracker.reportTwoValues(1, 2);
                EventTracker.getInstance().trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        ActivateConfig.getInstance().getTrackingParam());

                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                dialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.getInstance().trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                ActivateConfig.getInstance().getTrackingParam());
                        dismissNoAnimation();
                        if(null != agreeCallback) {
                            agreeCallback.run();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.getInstance().trackEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                ActivateConfig.getInstance().getTrackingParam());
                        if (null != cancelCallback) {
                            cancelCallback.run();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    
    /**
     * The callbacks are stored before show(), so any button tap after the dialog appears sees
     * them. The show is then reported with the value 1 and an event whose second argument is null.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable cancelCallback) {
        this.agreeCallback = agreeCallback;
        this.cancelCallback = cancelCallback;
        show();
        AgreementTracker.reportValue(1);
        EventTracker.getInstance().trackEvent(StringDecoder.decode(""), null,
                ActivateConfig.getInstance().getTrackingParam());
    }
    
}
