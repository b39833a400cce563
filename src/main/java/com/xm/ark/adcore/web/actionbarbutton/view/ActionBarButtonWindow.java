/*
 * Popup menu that lists the top-bar buttons as text rows under the more button. The constructor
 * fixes the width from a dimension resource, sets wrap-content height and inflates the row
 * container. populateButtons rebuilds the rows and stores the list and listener that row clicks
 * read. A row click clears that bean's red point, forwards its index to the listener and dismisses
 * the popup. dismiss and showAsDropDown catch any exception and print its stack trace, so a failed
 * show or hide does not reach the caller.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 顶部更多按钮弹窗
 */

public class ActionBarButtonWindow extends PopupWindow {
    private final Context context;
    private ViewGroup container;
    /**
     * Shared by every row: full width and a fixed item height from resources.
     */
    private ViewGroup.LayoutParams itemParams;
    /**
     * The list from the latest populateButtons; click handlers index into it when the click
     * happens.
     */
    private List<ActionBarButtonBean> buttons;
    /**
     * May be null after clearListener, and clicks then only clear red points and dismiss.
     */
    private ButtonClickListener listener;

    public ActionBarButtonWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable, so the popup takes input while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        inflateContent();
    }

    private void inflateContent() {
        Resources resources = context.getResources();
        // Row params and the content view are built once here and reused across populateButtons
        // calls.
        itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_item_height));
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scenesdk_web_view_action_bar_setting_layout, null);
        setContentView(container);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void populateButtons(List<ActionBarButtonBean> buttons, ButtonClickListener listener) {
        // Rows are removed before the null check, so a null list leaves the popup empty instead of
        // showing stale rows.
        container.removeAllViews();
        if (buttons == null || itemParams == null) {
            return;
        }
        this.buttons = buttons;
        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(context);
        int position = 0;
        for (ActionBarButtonBean button : buttons) {
            final RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more_item, null);
            container.addView(buttonLayout, itemParams);

            ((TextView) buttonLayout.findViewById(R.id.text)).setText(button.getSrc());

            // The first row hides its divider line, so lines appear only between rows.
            if (position == 0) {
                buttonLayout.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            if (button.hasRedPoint()) {
                buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // The row index is stored as a tag and read back on click to find the bean.
            buttonLayout.setTag(position);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Any failure inside the handler is swallowed, so the analytics call after the
                    // try still runs.
                    try {
                        int position = (int) v.getTag();
                        ActionBarButtonBean button = ActionBarButtonWindow.this.buttons.get(position);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        if (ActionBarButtonWindow.this.listener != null) {
                            ActionBarButtonWindow.this.listener.onButtonClick(position);
                        }
                        // Dismisses after the listener, so the script has already been evaluated
                        // when the popup closes.
                        dismiss();
                    } catch (Exception e) {

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            position++;
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
