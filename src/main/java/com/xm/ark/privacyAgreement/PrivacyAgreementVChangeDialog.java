/*
 * Shows a privacy-agreement update dialog that cannot be cancelled and must be answered with agree
 * or disagree. init fills the title, optionally replaces the detail text with HTML, and makes the
 * description a plain prefix followed by one tappable link to the policy page. Agree dismisses the
 * dialog and runs agreeCallback. Disagree opens a PrivacyAgreementAgainDialog that either closes
 * this dialog and runs agreeCallback, or runs disagreeCallback. The AgreementTracker calls here
 * use 3 as their first value, and no EventTracker events are sent.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.obraren.step_obraren.StringDecoder;

/**
 * 隐私协议更新弹窗，不能关闭
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    /**
     * This is HTML for tv_detail. When it is null or empty, the detail view keeps whatever text
     * the layout gives it.
     */
    private String detailHtml;

    /**
     * 同意回调
     */
    private Runnable agreeCallback;

    /**
     * 不同意回调
     */
    private Runnable disagreeCallback;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        // Back key and outside taps cannot dismiss the dialog; only the two buttons act on it.
        setCancelable(false);
        TextView mTVDesc = findViewById(R.id.tv_desc);
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(""));

        // TextUtils.isEmpty is true for both null and "", so Html.fromHtml is never given a null
        // string here.
        if (!TextUtils.isEmpty(detailHtml)) {
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(Html.fromHtml(detailHtml));
        }

        // The description starts as a plain decoded prefix built with null, because it holds no
        // click span. The policy link is then appended, built against mTVDesc, the view that
        // receives its taps.
        SpannableStringBuilder ssb = SpanUtils.with(null).append(StringDecoder.decode("")).create();

        ssb.append(SpanUtils.with(mTVDesc).append(StringDecoder.decode("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                // The link reports the pair (3, 2) and opens the policy page, then notifies the
                // click tracker.
                AgreementTracker.reportTwoValuesAlt(3, 2);
                ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is decoded and parsed on each redraw. An unreadable colour string
                // throws at draw time.
                ds.setColor(Color.parseColor(StringDecoder.decode("")));
            }
        }).create());
        mTVDesc.setText(ssb);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AgreementTracker.reportTwoValues(3, 1);
                // The dialog is dismissed without animation before agreeCallback runs. A null
                // callback only closes the dialog.
                dismissNoAnimation();
                if (null != agreeCallback) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AgreementTracker.reportTwoValues(3, 2);
                // Disagreeing keeps this dialog open and shows a second dialog, created with the
                // value 4. Its agree path dismisses this dialog and runs agreeCallback. Its other
                // path runs disagreeCallback and leaves this dialog showing.
                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(), 4);
                dialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        dismissNoAnimation();
                        if (null != agreeCallback) {
                            agreeCallback.run();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (null != disagreeCallback) {
                            disagreeCallback.run();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

}
