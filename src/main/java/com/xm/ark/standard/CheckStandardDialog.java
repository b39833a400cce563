/*
 * Shows a fixed-width, non-cancelable dialog with OK and close buttons, each of which dismisses
 * it, plus an optional result message. Callers use show(String), which stores the message so
 * onCreate can put it into the result text view; back presses are ignored.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.reward_download.view.RewardDialogBase;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class CheckStandardDialog extends RewardDialogBase implements View.OnClickListener {

    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 305 dp converted to pixels, with the area behind the dialog dimmed to 80%.
        params.width = PxUtils.dip2px(305);
        params.dimAmount = 0.80f;
        window.setAttributes(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            dismiss();
        } else if (id == R.id.close_btn) {
            dismiss();
        }
        // Click tracking runs for every click, including views that are neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();
        View ok_btn = findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(this);
        View close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        //提示
        if (message != null) {
            TextView result = findViewById(R.id.result);
            result.setText(message);
        }
        // Together with the empty onBackPressed, this leaves the two buttons as the user's way to
        // close the dialog.
        setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        //Do nothing
    }

    /**
     * The message is set before super.show() because onCreate reads it when the dialog is created;
     * a null message leaves the layout's own text.
     */
    public void show(String message) {
        this.message = message;
        super.show();
    }
}
