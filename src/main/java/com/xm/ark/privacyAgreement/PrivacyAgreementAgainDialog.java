/*
 * Shows a privacy-agreement dialog that the user cannot cancel. Its layout and body text depend on
 * ActivateConfig's agreement type: type 0 fills tv_desc, and any other type uses a second layout
 * and fills tv_detail. The body is built from decoded text with two clickable spans, which open
 * the agreement and policy pages through ISupportService. Every showing and tap is reported to
 * AgreementTracker under the caller's pageType, with values 1, 2 and 3 for agree, disagree and
 * close. Agree dismisses the dialog and runs its callback. Disagree runs its callback and then
 * finishes every activity. Close only dismisses.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.privacyAgreement.AgreementTracker;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.ActivateConfig;
import com.obraren.step_obraren.StringDecoder;

public class PrivacyAgreementAgainDialog extends AnimationDialog {
    /**
     * Page code sent with every tracker report from this dialog;
     * BackPrivacyAgreementAuthorizeDialog passes 6.
     */
    private int pageType;
    private Runnable agreeCallback;
    private Runnable  disagreeCallback;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int pageType) {
        super(context);
        this.pageType = pageType;
    }

    @Override
    protected int getLayoutResource() {
        // This check and the matching one in init must give the same answer, since each text setup
        // looks up a view id that it expects in the layout chosen here.
        if (ActivateConfig.getInstance().getAgreementType() == 0) {
            return R.layout.dialog_privacy_agreement_again_layout;
        }
        return R.layout.dialog_privacy_agreement_v_change_green_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);

        if (ActivateConfig.getInstance().getAgreementType() == 0) {
            setupAgreementText();
        } else {
            setupDetailText();
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Button reports use reportTwoValues with 1 for agree and 2 for disagree, under
                // the same pageType.
                AgreementTracker.reportTwoValues(pageType, 1);
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AgreementTracker.reportTwoValues(pageType, 2);
                // The callback runs first and then every activity is finished; this dialog is
                // never dismissed itself on this path.
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                ActivityUtils.finishAllActivities();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close reports value 3 and dismisses with animation but runs neither callback, so
                // the caller receives no answer at all.
                AgreementTracker.reportTwoValues(pageType, 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Stores the callbacks before show so the click handlers read the current pair, then reports
     * the view under pageType.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        AgreementTracker.reportValue(pageType);
    }

    /**
     * Puts the pieces together in this order: plain lead text, the agreement link, a plain middle
     * piece, the policy link and plain closing text.
     */
    private void setupAgreementText() {
        TextView tvAgreement = (TextView) findViewById(R.id.tv_desc);

        // The lead piece is built without a view; only the link pieces are built with the
        // TextView, so SpanUtils can make that view respond to the click spans.
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("")).create();

        builder.append(SpanUtils.with(tvAgreement)
                .append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Link taps go through reportTwoValuesAlt, with 1 for the agreement link
                        // and 2 for the policy link, apart from the button reports.
                        AgreementTracker.reportTwoValuesAlt(pageType, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super applies the default link colour and underline first; the colour is
                        // then replaced with a decoded value, and the underline stays.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }).create());

        // Appended straight to the builder with no span, so this middle text cannot be clicked.
        builder.append(StringDecoder.decode(""));

        // After this link is added, the closing text is chained onto builder itself, so it stays
        // plain as well.
        builder.append(SpanUtils.with(tvAgreement)
                .append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AgreementTracker.reportTwoValuesAlt(pageType, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }).create())
                .append(StringDecoder.decode(""));

        // The text is set once, after every piece is in place.
        tvAgreement.setText(builder);

    }

    /**
     * Mirrors setupAgreementText but fills tv_detail for non-zero agreement types. The two methods
     * should change together so link order, colours and tracker values stay matched across
     * layouts.
     */
    private void setupDetailText() {
        TextView tvDetail = (TextView) findViewById(R.id.tv_detail);

        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("")).create();

        builder.append(SpanUtils.with(tvDetail)
                .append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Sends the same tracker values as the tv_desc links, so a report does not
                        // tell which layout the tap came from.
                        AgreementTracker.reportTwoValuesAlt(pageType, 1);
                        ModuleService.getService(ISupportService.class).launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }).create());

        builder.append(StringDecoder.decode(""));

        builder.append(SpanUtils.with(tvDetail)
                .append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Value 2 marks the policy link here too, matching setupAgreementText.
                        AgreementTracker.reportTwoValuesAlt(pageType, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                }).create())
                .append(StringDecoder.decode(""));

        // As in setupAgreementText, the finished builder is set on the view once, at the end.
        tvDetail.setText(builder);

    }
}
