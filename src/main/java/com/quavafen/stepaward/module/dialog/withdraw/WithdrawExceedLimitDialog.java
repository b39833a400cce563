/*
 * Dialog telling the user the withdrawal limit is exceeded: the constructor inflates the layout,
 * fills title, message and a count line, and wires both buttons before setting the content. The
 * positive button closes the dialog and then runs the optional listener; the close button only
 * closes.
 */
package com.quavafen.stepaward.module.dialog.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 提现超出次数限制的提示弹窗
 */
public class WithdrawExceedLimitDialog extends Dialog {

    /**
     * @param title         标题
     * @param resultTitle   结果说明
     * @param exceedCount   超出的次数
     * @param withdrawCount 已提现次数
     * @param buttonText    按钮文案
     * @param onButtonClick 按钮点击，为空时只关闭弹窗
     */
    public WithdrawExceedLimitDialog(Context context, String title, String resultTitle, int exceedCount,
                                     int withdrawCount, String buttonText, View.OnClickListener onButtonClick) {
        super(context, R.style.common_dialog_with_dim);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with no parent; the texts below are then filled in, the count reading
        // exceedCount/withdrawCount, e.g. 2 and 5 show "2/5".
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_exceed_limit, null, false);
        ((TextView) rootView.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.dialog_message)).setText(resultTitle);
        ((TextView) rootView.findViewById(R.id.dialog_count)).setText(exceedCount + "/" + withdrawCount);
        TextView button = rootView.findViewById(R.id.dialog_positive_button);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            // Dismisses before the callback, so a listener that opens another screen does so with
            // this dialog already closing.
            dismiss();
            if (onButtonClick != null) {
                onButtonClick.onClick(v);
            }
        });
        rootView.findViewById(R.id.dialog_close_button).setOnClickListener(v -> dismiss());

        setContentView(rootView);
    }
}
