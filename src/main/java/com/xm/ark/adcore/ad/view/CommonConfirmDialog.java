/*
 * A confirm dialog with two buttons. The constructor puts the layout into a titleless, transparent
 * window and wires both buttons to an optional listener, and the setters change the texts. The
 * buttons do not dismiss the dialog themselves, so the listener has to close it when needed.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 确认对话框：标题、内容、确认与取消
 */
public class CommonConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private final TextView cancelView;
    /**
     * The click handlers read this at tap time, so setting it after construction still works.
     */
    private OnButtonClickListener listener;

    public CommonConfirmDialog(Context context) {
        super(context);
        // Requested before setContentView, because Dialog requires window features to be requested
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scenesdk_common_confirm_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView = findViewById(R.id.confirm_dialog_title);
        contentView = findViewById(R.id.confirm_dialog_content);
        confirmView = findViewById(R.id.confirm_dialog_ok);
        cancelView = findViewById(R.id.confirm_dialog_cancel);
        // Without a listener, a tap does nothing.
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        confirmView.setText(text);
    }

    public void setCancelText(CharSequence text) {
        cancelView.setText(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm is called from the confirm view and onCancel from the cancel view.
     */
    public interface OnButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
