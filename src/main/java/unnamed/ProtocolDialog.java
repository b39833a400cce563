/*
 * Modal dialog that shows a consent text with two tappable link spans and agree and disagree
 * buttons. Either button records the choice in agreed and dismisses the dialog. The dismissal
 * reaches onStop, which saves the choice under AGREED_KEY through PrefsHelper and then passes it
 * to the optional callback. Each link span opens an ARouter route carrying a URL from
 * PluginConstants.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.PrefsHelper;
import com.obraren.charge_obraren.StringDecoder;

public class ProtocolDialog extends Dialog {

    public static final String AGREED_KEY = StringDecoder.decode("");

    private Activity activity;
    private TextView protocolLinkTv;
    private TextView contentTv;
    /**
     * Stays false unless the agree button was pressed, so any other dismissal is saved and
     * reported as a refusal.
     */
    private boolean agreed = false;
    /**
     * Optional; when null, the choice is only saved to preferences.
     */
    private Callback2 callback;

    public ProtocolDialog(Activity context, String content) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close the dialog, so no path bypasses the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.activity = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.protocol_dialog, null, false);
        protocolLinkTv = inflate.findViewById(R.id.protocol_link_tv);
        contentTv = inflate.findViewById(R.id.content_tv);
        // A null content is shown as empty text instead of being passed on.
        contentTv.setText(content == null ? "" : content);

        inflate.findViewById(R.id.agree_btn).setOnClickListener(v -> onAgreeClicked(v));
        inflate.findViewById(R.id.disagree_btn).setOnClickListener(v -> onDisagreeClicked(v));

        // Must run after protocolLinkTv is looked up above, because it writes the spanned text
        // into that view.
        initLinkSpans();

        setContentView(inflate);
    }

    private void initLinkSpans() {
        String content = StringDecoder.decode("");
        String userAgreement = StringDecoder.decode("");
        String privacyPolicy = StringDecoder.decode("");

        int indexUserAgreement = content.indexOf(userAgreement);
        int indexPrivacyPolicy = content.indexOf(privacyPolicy);

        // Span ends are exclusive: a link text found at index 4 with length 6 covers characters 4
        // through 9, with end index 10.
        int endIndexUserAgreement = indexUserAgreement + userAgreement.length();
        int endIndexPrivacyPolicy = indexPrivacyPolicy + privacyPolicy.length();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new AgreementSpan(), indexUserAgreement, endIndexUserAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PolicySpan(), indexPrivacyPolicy, endIndexPrivacyPolicy, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        protocolLinkTv.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the pressed-link background.
        protocolLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
        protocolLinkTv.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dialog.dismiss leads here, so each button press ends with the choice written via apply,
        // which saves asynchronously, before the callback hears it.
        PrefsHelper prefs = PrefsHelper.of(activity);
        prefs.putBoolean(AGREED_KEY, agreed);
        prefs.apply();

        if (callback != null) {
            callback.onResult(agreed);
        }
    }

    private class AgreementSpan extends ClickableSpan {

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View v) {
            // Opens the decoded route with two string extras, a decoded value and this URL, then
            // reports the click to SensorsDataAutoTrackHelper.
            String url = PluginConstants.dateFormatMessage;
            ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), url).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and paints the text in a color parsed from a
            // decoded string.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decode("")));
        }
    }

    private class PolicySpan extends ClickableSpan {

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View v) {
            String url = PluginConstants.timeFormatMessage;
            ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).withString(StringDecoder.decode(""), url).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor(StringDecoder.decode("")));
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        void onResult(boolean agreed);
    }

    @SensorsDataInstrumented
    private void onAgreeClicked(View v) {
        // Set before dismiss so that onStop, which dismiss triggers, reads the new value.
        agreed = true;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDisagreeClicked(View v) {
        agreed = false;
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
