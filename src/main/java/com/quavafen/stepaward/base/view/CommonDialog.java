/*
 * Builds a dim-styled dialog from a Builder. The private constructor inflates the layout, fills in
 * the title, message and button from the builder's values, and wires up the button. With no
 * listener the button just dismisses the dialog; with one, the listener receives the dialog and
 * has to dismiss it itself.
 */
package com.quavafen.stepaward.base.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 通用提示弹窗：标题、内容和一个确定按钮
 */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog);
    }

    public static final class Builder {

        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private OnButtonClickListener positiveListener;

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

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }

    private CommonDialog(Builder builder) {
        super(builder.context, R.style.common_dialog_with_dim);
        // This has to come before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the layout is only attached by setContentView.
        View rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_common, null, false);
        TextView tvTitle = rootView.findViewById(R.id.dialog_title);
        TextView tvMessage = rootView.findViewById(R.id.dialog_message);
        TextView tvPositive = rootView.findViewById(R.id.dialog_positive_button);

        tvTitle.setText(builder.title);
        // A null or empty title hides the title view, while the message view stays visible even
        // when empty.
        tvTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(builder.message);
        // An empty button text keeps whatever text the layout gives the button.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            tvPositive.setText(builder.positiveText);
        }
        // The listener is read once here, so changing the builder afterwards does not affect this
        // dialog.
        final OnButtonClickListener listener = builder.positiveListener;
        tvPositive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });

        setContentView(rootView);
    }
}
