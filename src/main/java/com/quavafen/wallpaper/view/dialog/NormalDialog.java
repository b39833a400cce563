/*
 * Two-button confirm dialog with a settable title and button labels. The cancel button reports
 * onReset and the confirm button reports onStop to the registered listener. Both buttons dismiss
 * the dialog whether or not a listener is set.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.quavafen.wallpaper.R;

import unnamed.LifecycleListener;

public class NormalDialog extends AppCompatDialog {
    private final TextView tv_title;
    private final TextView tv_cancel;
    private final TextView tv_confirm;
    /**
     * Only one listener is held; a later addButtonListener call replaces the earlier one rather
     * than adding to it.
     */
    private LifecycleListener listener;

    public NormalDialog(@NonNull Context context) {
        super(context, R.style.ttdownloader_translucent_dialog);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal2);

        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReset();
            }
            dismiss();
        });

        tv_confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStop();
            }
            dismiss();
        });
    }

    public void addButtonListener(LifecycleListener listener) {
        this.listener = listener;
    }

    public void setButton1(String btn1) {
        tv_cancel.setText(btn1);
    }

    public void setButton2(String btn2) {
        tv_confirm.setText(btn2);
    }

    /**
     * This is an overload, not an override: a String argument writes into the layout's title view,
     * while a CharSequence or resource id still reaches the dialog's own window title, which
     * FEATURE_NO_TITLE hides.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
