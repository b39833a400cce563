/*
 * Shows a non-cancelable new-user reward dialog with the reward amount, agreement text holding
 * three clickable links, and a button that plays a reward ad. When the dialog is created it starts
 * two ad workers. One fills the banner container and shows itself as soon as it loads; the other
 * preloads the reward ad and sets adLoaded, the flag the button reads. Closing the reward ad posts
 * a PageDataEvent carrying the amount over the default EventBus and then dismisses the dialog. If
 * the reward ad fails to load or show, the dialog becomes cancelable.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.PageDataEvent;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.network.NetworkConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.PluginConstants;

public class NewUserRewardDialog extends Dialog {
    /**
     * Banner worker: it is created in onCreate, shown from its own onAdLoaded, and destroyed and
     * cleared in onStop.
     */
    private AdWorker autoAdWorker;
    /**
     * Stays null until onCreate runs, which is why the button handler checks it before calling
     * show.
     */
    private AdWorker rewardAdWorker;
    /**
     * Holds the banner container. Only the banner worker gets it; the reward worker is built with
     * null params.
     */
    private AdWorkerParams adParams;
    private final View dialogView;
    private TextView agreementText;
    private Activity activity;
    /**
     * Set only by the reward listener's onAdLoaded and never cleared in this class.
     */
    private boolean adLoaded;
    private String rewardAmount;

    public NewUserRewardDialog(Activity activity, String rewardAmount) {
        super(activity, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps cannot close the dialog. Only the reward ad failure
        // callbacks turn cancelling back on.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = activity;
        this.rewardAmount = rewardAmount;

        // Inflated without a parent. The views are looked up and wired here, before setContentView
        // attaches the tree to the window.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.new_user_dialog_layout2, null, false);

        TextView amountText = dialogView.findViewById(R.id.rmb_num);
        amountText.setText(rewardAmount);

        agreementText = dialogView.findViewById(R.id.user_agreement);

        dialogView.findViewById(R.id.bottom_btn).setOnClickListener(this::onBottomButtonClick);
        setupAgreementText();

        FrameLayout adContainer = dialogView.findViewById(R.id.ad_content_layout);
        adParams = new AdWorkerParams();
        adParams.setBannerContainer(adContainer);

        setContentView(dialogView);
    }

    private void setupAgreementText() {
        String agreementString = StringDecoder.decode("");
        String userProtocol = StringDecoder.decode("");
        String privacyPolicy = StringDecoder.decode("");
        String serviceAgreement = StringDecoder.decode("");

        // indexOf returns -1 when a term is absent, and setSpan then throws for the negative
        // start, so each link term must occur in the full text. Only the first occurrence is
        // linked.
        int userProtocolStart = agreementString.indexOf(userProtocol);
        int privacyPolicyStart = agreementString.indexOf(privacyPolicy);
        int serviceAgreementStart = agreementString.indexOf(serviceAgreement);
        // End is start plus length and is exclusive: a 6-character term found at index 4 spans
        // indices 4 to 10.
        int userProtocolEnd = userProtocolStart + userProtocol.length();
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();
        int serviceAgreementEnd = serviceAgreementStart + serviceAgreement.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementString);
        spannableString.setSpan(new UserProtocolSpan(), userProtocolStart, userProtocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(), privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ServiceAgreementSpan(), serviceAgreementStart, serviceAgreementEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // ClickableSpan only receives taps once a LinkMovementMethod is set. Highlight colour 0 is
        // fully transparent, so a pressed link gets no background tint.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(0);
    }

    private void loadRewardAd() {
        // Null params means the reward ad is not drawn into any container of this dialog. It is
        // only loaded here and shown later from the button.
        rewardAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode("")), null, new SimpleAdListener() {
            @Override
            public void onAdFailed(String reason) {
                setCancelable(true);
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                if (dialogView != null) {
                    // After a 500 ms delay the event is posted before dismiss, so listeners
                    // receive the amount as the dialog goes away.
                    dialogView.postDelayed(() -> {
                        postRewardEvent();
                        dismiss();
                    }, 500);
                }
            }

            @Override
            public void onAdShowFailed() {
                setCancelable(true);
            }
        });

        rewardAdWorker.load();
    }

    private void loadAndShowAd() {
        autoAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode("")), adParams, new SimpleAdListener() {
            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdFailed(String reason) {
            }

            @Override
            public void onAdLoaded() {
                // The banner is shown the moment it loads, with no user action.
                autoAdWorker.show(activity);
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        autoAdWorker.load();
    }

    /**
     * Packs rewardAmount into a JSONObject under a single key. If put throws, the stack trace is
     * printed and no event is posted.
     */
    private void postRewardEvent() {
        try {
            PageDataEvent event = new PageDataEvent();
            event.setType(StringDecoder.decode(""));

            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), rewardAmount);
            event.setData(json);

            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onBottomButtonClick(View v) {
        EventTracker.trackWithTime(StringDecoder.decode(""), StringDecoder.decode(""));

        // Until the reward ad has loaded, a toast is shown and nothing else happens. The click
        // does not start another load.
        if (!adLoaded) {
            Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else if (rewardAdWorker != null) {
            rewardAdWorker.show(activity);
        }
        // Reports the click to the analytics helper on every path, after the toast or the ad call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ads start loading only here, when the dialog is first created, not in the constructor.
        super.onCreate(savedInstanceState);
        loadAndShowAd();
        loadRewardAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the banner worker is released here; the reward worker is left as is.
        if (autoAdWorker != null) {
            autoAdWorker.destroy();
            autoAdWorker = null;
        }
    }

    /**
     * Opens an ARouter route with the service agreement URL, built through NetworkConfig.buildUrl
     * from a package URL format. The other two spans pass constants unchanged.
     */
    private class ServiceAgreementSpan extends ClickableSpan {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String serviceAgreementUrl = NetworkConfig.buildUrl(PluginConstants.packageUrlFormat);
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), serviceAgreementUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and sets a colour parsed from a decoded string.
            // parseColor throws on an unparsable value.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decode("")));
        }
    }

    /**
     * Navigates through ARouter in the same way, passing the privacy policy constant as the URL
     * extra.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String privacyPolicyUrl = PluginConstants.timeFormatMessage;
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), privacyPolicyUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decode("")));
        }
    }

    /**
     * Same pattern again, passing the user protocol constant as the URL extra.
     */
    private class UserProtocolSpan extends ClickableSpan {
        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            String userProtocolUrl = PluginConstants.dateFormatMessage;
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), userProtocolUrl)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decode("")));
        }
    }
}
