/*
 * A bottom sheet for applying the current item to the desktop, the lock screen or both, with a
 * close icon. Building it logs an analytics event with the page name and the item's type,
 * category, id and title from the provider. Each tap logs a six-field event with its own decoded
 * label, the three choice buttons also log a count event, then the matching ItemClickListener
 * method runs and the sheet dismisses.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.details.view.DetailDataProvider;
import com.quavafen.wallpaper.utils.AnalyticsTracker;
import com.obraren.charge_obraren.StringDecoder;

public class BottomSettingModeDialog extends BottomSheetDialog {
    private final ImageView iv_set_all;
    private final ImageView iv_lockscreen;
    private final ImageView iv_desktop;
    private final ImageView iv_close;
    private ItemClickListener listener;

    /**
     * provider.getData() is called again inside each click handler, so click events carry the item
     * data current at tap time rather than the data at construction.
     */
    public BottomSettingModeDialog(@NonNull Context context, String pageName, DetailDataProvider provider) {
        super(context, R.style.NoBackGroundDialog);
        AnalyticsTracker.trackIntLongFieldEvent(pageName,
                provider.getData().getType(),
                provider.getData().getCategoryName(),
                provider.getData().getId(),
                provider.getData().getTitle());
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_sheet_setting);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        iv_desktop = (ImageView) this.findViewById(R.id.iv_desktop);    //桌面
        iv_lockscreen = (ImageView) this.findViewById(R.id.iv_lockscreen);  //锁屏
        iv_set_all = (ImageView) this.findViewById(R.id.iv_set_all);
        // Close only logs its event and dismisses; it calls no listener method.
        iv_close.setOnClickListener(v -> {
            //统计埋点
            AnalyticsTracker.trackSixFieldEventWithLong(
                    pageName,
                    StringDecoder.decode(""),
                    provider.getData().getType(),
                    provider.getData().getCategoryName(),
                    provider.getData().getId(),
                    provider.getData().getTitle());
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        iv_desktop.setOnClickListener(v -> {
            //统计埋点
            AnalyticsTracker.trackSixFieldEventWithLong(
                    pageName,
                    StringDecoder.decode(""),
                    provider.getData().getType(),
                    provider.getData().getCategoryName(),
                    provider.getData().getId(),
                    provider.getData().getTitle());
            AnalyticsTracker.trackStringCountEvent(StringDecoder.decode(""));
            // The listener is optional; without one, the tap still logs its events and dismisses
            // the sheet.
            if (listener != null) {
                listener.onDesktopSelected();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        iv_lockscreen.setOnClickListener(v -> {
            //统计埋点
            AnalyticsTracker.trackSixFieldEventWithLong(
                    pageName,
                    StringDecoder.decode(""),
                    provider.getData().getType(),
                    provider.getData().getCategoryName(),
                    provider.getData().getId(),
                    provider.getData().getTitle());
            AnalyticsTracker.trackStringCountEvent(StringDecoder.decode(""));
            if (listener != null) {
                listener.onLockScreenSelected();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        iv_set_all.setOnClickListener(v -> {
            //统计埋点
            AnalyticsTracker.trackSixFieldEventWithLong(
                    pageName,
                    StringDecoder.decode(""),
                    provider.getData().getType(),
                    provider.getData().getCategoryName(),
                    provider.getData().getId(),
                    provider.getData().getTitle());
            AnalyticsTracker.trackStringCountEvent(StringDecoder.decode(""));
            if (listener != null) {
                listener.onSetAllSelected();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one of these methods runs per choice tap, and the sheet is dismissed right after it
     * returns.
     */
    public interface ItemClickListener {
        void onDesktopSelected();

        void onSetAllSelected();

        void onLockScreenSelected();
    }
}
