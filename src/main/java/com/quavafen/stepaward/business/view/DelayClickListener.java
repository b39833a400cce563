/*
 * Filters repeated clicks so that a second click on the same view within one second of the last
 * accepted click never reaches the subclass's onDelayClick. Every click, whether it is dropped or
 * not, is still reported to the analytics tracker.
 */
package com.quavafen.stepaward.business.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class DelayClickListener implements View.OnClickListener {

    private static final long CLICK_DELAY_MILLIS = 1000L;

    /**
     * The view and time of the last accepted click. A new view resets both, so the window applies
     * only to repeat clicks on one view.
     */
    private View lastClickedView;
    private long lastClickTime;

    /**
     * A dropped click leaves lastClickTime alone, so the window counts from the last accepted
     * click. With an accepted click at 0 ms, a click at 800 ms is dropped and one at 1100 ms is
     * accepted. The bound is inclusive, so a click at exactly 1000 ms is dropped. A negative gap,
     * where the clock moved back, counts as a fresh click.
     */
    private boolean isDoubleClick(View view) {
        if (lastClickedView != view) {
            lastClickedView = view;
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long diff = currentTimeMillis - lastClickTime;
        if (diff >= 0 && diff <= CLICK_DELAY_MILLIS) {
            return true;
        }

        lastClickTime = currentTimeMillis;
        return false;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!isDoubleClick(v)) {
            onDelayClick(v);
        }
        // This runs after the filter, so dropped clicks are tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onDelayClick(View v);
}
