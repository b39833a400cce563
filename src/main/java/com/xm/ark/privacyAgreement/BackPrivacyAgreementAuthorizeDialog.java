/*
 * Shows a dialog that the user cannot cancel, asking them to authorise the privacy agreement. It
 * stores agree and disagree callbacks and reports page 5 to AgreementTracker. Disagree closes the
 * dialog and runs the disagree callback at once. Agree opens a PrivacyAgreementAgainDialog with
 * page type 6, and this dialog closes and runs the agree callback only if the user agrees there
 * too.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.privacyAgreement.AgreementTracker;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    private Runnable agreeCallback;
    private Runnable disagreeCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull  Context context) {
        super(context);
    }

    /**
     * Each call builds a fresh dialog, so callbacks never carry over from an earlier showing.
     */
    public static void showAuthorizeDialog(Activity activity, Runnable agreeCallback, Runnable disagreeCallback) {
        new BackPrivacyAgreementAuthorizeDialog(activity).showWithCallbacks(agreeCallback, disagreeCallback);
    }

    /**
     * Either callback may be null; every handler checks before running one. The page-5 view report
     * is sent after show.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        AgreementTracker.reportValue(5);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // The back key and outside touches cannot close it, so only the two buttons decide the
        // outcome.
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the agree tap as value 1 for page 5 before the follow-up dialog opens.
                AgreementTracker.reportTwoValues(5, 1);
                // Agreeing here still asks for confirmation in a second dialog
                new PrivacyAgreementAgainDialog(v.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // Only the follow-up's agree closes this dialog; its disagree runs the
                        // disagree callback while this dialog stays open.
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Disagree reports value 2, closes without animation and runs the callback with no
                // second confirmation.
                AgreementTracker.reportTwoValues(5, 2);
                dismissNoAnimation();
                if (disagreeCallback != null) {
                    disagreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
