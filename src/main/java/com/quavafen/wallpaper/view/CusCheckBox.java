/*
 * A check box built as a LinearLayout that inflates an icon and a text view and keeps its checked
 * state itself. setChecked mirrors the state onto the icon's selected flag, so the icon's
 * drawables can show it. A click goes through onClickView to toggle and then setChecked, and the
 * listener is told only when the state actually changes.
 */
package com.quavafen.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;

public class CusCheckBox extends LinearLayout implements Checkable {

    private CheckedChangeListener onCheckedChangeListener;
    private boolean checked;
    private ImageView ivIcon;
    private TextView tvContent;

    public CusCheckBox(Context context) {
        this(context, null);
    }

    public CusCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so each instance inflates its layout exactly once.
     */
    public CusCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // findViewById below find them.
        LinearLayout.inflate(context, R.layout.view_custom_checkbox, this);
        ivIcon = (ImageView) findViewById(R.id.cb_icon);
        tvContent = (TextView) findViewById(R.id.cb_content);
        setOnClickListener(this::onClickView);

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {

        // Repeated calls with the same value neither touch the icon nor fire the listener; the
        // state starts false, so setChecked(false) right after construction does nothing.
        if (this.checked != isChecked) {
            this.checked = isChecked;
            this.ivIcon.setSelected(checked);
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    public void setOnCheckedChangeListener(@Nullable CheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }


    /**
     * Toggles first, so the listener runs before the click is reported to the analytics tracker.
     */
    @SensorsDataInstrumented
    private void onClickView(View view) {
        toggle();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    public interface CheckedChangeListener {
        void onCheckedChanged(CusCheckBox checkbox, boolean isChecked);
    }
}
