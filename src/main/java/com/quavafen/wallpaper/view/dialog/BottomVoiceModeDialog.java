/*
 * Bottom sheet that offers an on or off choice for the mode value held in the dialog, reporting
 * the choice to a listener. Constructing the dialog records one analytics event from the route and
 * the current detail data. Each of the three buttons records another event and then dismisses. The
 * on button passes the mode with false and the off button passes it with true, so setMode and
 * setItemClickListener must be called before the user taps for the callback to carry the intended
 * value.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.details.view.DetailDataProvider;
import com.quavafen.wallpaper.utils.AnalyticsTracker;
import com.obraren.charge_obraren.StringDecoder;

import unnamed.ModeSelectListener;

public class BottomVoiceModeDialog extends BottomSheetDialog {
    /**
     * Optional; while it is null the on and off buttons only log and dismiss.
     */
    private ModeSelectListener listener;

    private final ImageView iv_close;
    private final ImageView iv_on;
    private final ImageView iv_off;

    /**
     * Stays 0 until setMode is called, and is forwarded unchanged to the listener.
     */
    private int mode;


    public BottomVoiceModeDialog(@NonNull Context context,String route_add,DetailDataProvider detailDataProvider) {
        super(context, R.style.NoBackGroundDialog);
        // The detail data is read here during construction, so detailDataProvider and its
        // getData() result must be non-null or the constructor throws.
        AnalyticsTracker.trackIntLongFieldEvent(route_add, detailDataProvider.getData().getType(), detailDataProvider.getData().getCategoryName(), detailDataProvider.getData().getId(), detailDataProvider.getData().getTitle());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_sheet_voice);

        iv_close = findViewById(R.id.iv_close);
        iv_on = findViewById(R.id.iv_on);
        iv_off = findViewById(R.id.iv_off);

        iv_close.setOnClickListener(v -> {
            // The close button logs and dismisses but never calls the listener.
            AnalyticsTracker.trackSixFieldEventWithLong(route_add,StringDecoder.decode(""), detailDataProvider.getData().getType(), detailDataProvider.getData().getCategoryName(), detailDataProvider.getData().getId(), detailDataProvider.getData().getTitle());
            dismiss();
        });
        iv_on.setOnClickListener(v -> {
            // The data fields are read again at tap time rather than captured at construction, so
            // the event reflects the data current when the button is pressed.
            AnalyticsTracker.trackSixFieldEventWithLong(route_add,StringDecoder.decode(""), detailDataProvider.getData().getType(), detailDataProvider.getData().getCategoryName(), detailDataProvider.getData().getId(), detailDataProvider.getData().getTitle());
            if (listener != null) {
                listener.onModeSelected(mode, false);
            }
            dismiss();
        });

        iv_off.setOnClickListener(v -> {
            AnalyticsTracker.trackSixFieldEventWithLong(route_add,StringDecoder.decode(""), detailDataProvider.getData().getType(), detailDataProvider.getData().getCategoryName(), detailDataProvider.getData().getId(), detailDataProvider.getData().getTitle());
            if (listener != null) {
                listener.onModeSelected(mode, true);
            }
            dismiss();
        });
    }

    public void setItemClickListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
