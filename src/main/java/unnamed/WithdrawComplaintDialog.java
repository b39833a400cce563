/*
 * Shows a dimmed dialog, built through its Builder, with an optional title and message over the
 * dialog_withdraw_complaint layout. The close button only dismisses it. The complaint button opens
 * the user feedback screen and then dismisses. Both report the click to SensorsData afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xm.ark.support.functions.FunctionEntrance;

public class WithdrawComplaintDialog extends Dialog {

    private String title;
    private String message;
    /**
     * Kept so onComplaintClick can launch the feedback screen from the builder's context.
     */
    private Context context;

    public static final class Builder {

        private String title;
        private String message;
        private Context context;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public WithdrawComplaintDialog build() {
            return new WithdrawComplaintDialog(this);
        }
    }

    public WithdrawComplaintDialog(WithdrawComplaintDialog.Builder builder) {
        super(builder.context, R.style.common_dialog_with_dim);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;

        // Inflated without a parent; setContentView at the end attaches it to the dialog's window.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_complaint, null, false);
        // A null or empty title or message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = rootView.findViewById(R.id.dialog_title);
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = rootView.findViewById(R.id.dialog_message);
            tvMessage.setText(message);
        }

        rootView.findViewById(R.id.dialog_close_button).setOnClickListener(view -> onCloseClick(view));
        rootView.findViewById(R.id.dialog_complaint_button).setOnClickListener(view -> onComplaintClick(view));

        setContentView(rootView);
    }


    @SensorsDataInstrumented
    private void onComplaintClick(View view) {
        // The feedback screen is launched before dismiss, using the builder's context.
        FunctionEntrance.launchUserFeedBackActivity(context);
        dismiss();
        // Tracking runs last, after the dialog has already been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
