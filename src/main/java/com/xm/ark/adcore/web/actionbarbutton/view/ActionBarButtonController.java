/*
 * Renders the web page's top-bar buttons into a LinearLayout and runs a button's JavaScript in the
 * attached DWebView when it is tapped. populate must run before any click, because it stores the
 * button list, container and web view that onButtonClick reads. A list that is not the "more" type
 * becomes one inflated view per button, tagged with its index. A "more" list becomes a single view
 * that opens an ActionBarButtonWindow, which reports row clicks back through onButtonClick with
 * the same index. release drops the view references and the popup's listener, so later clicks
 * evaluate no script.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonBean;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.JsBridgeHelper;
import com.obraren.step_obraren.StringDecoder;

import wendu.dsbridge.DWebView;

/**
 * 顶部按钮逻辑
 */

public class ActionBarButtonController implements ButtonClickListener {
    public Context context;
    public ActionBarButtonList buttonList;
    /**
     * Set by populate and cleared by release; onButtonClick does nothing while it is null.
     */
    private DWebView webView;
    private LinearLayout container;
    /**
     * Created lazily on the first "more" populate and reused by later calls until release discards
     * it.
     */
    private ActionBarButtonWindow moreWindow;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    /**
     * Detaches the popup's listener before dropping it, so a popup that is still showing can no
     * longer call back into this controller.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.clearListener();
            moreWindow = null;
        }
    }

    @Override
    public void onButtonClick(int position) {
        // position is the index tag set in populate or in the popup, so it selects the matching
        // bean in buttonList.
        if (webView != null && buttonList.getButtons().get(position) != null) {
            ActionBarButtonBean button = buttonList.getButtons().get(position);
            // The button's javascript string is appended to a StringDecoder result, and the
            // combined script is passed to JsBridgeHelper for evaluation.
            String script = StringDecoder.decode("") + button.getJavascript();
            JsBridgeHelper.evaluateJs(webView, script);
            // In the "more" layout the container's only child, at index 0, is the more button, so
            // its badge is hidden once the list no longer reports a red point.
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
                View buttonIcon = container.getChildAt(0).findViewById(R.id.redpoint);
                buttonIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void populate(ActionBarButtonList buttons, LinearLayout container, DWebView webView) {
        this.buttonList = buttons;
        this.webView = webView;
        this.container = container;

        // Clearing the container first means a repeated populate replaces the buttons instead of
        // appending to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (!buttons.isMoreType()) {
            int position = 0;
            for (final ActionBarButtonBean button : buttons.getButtons()) {
                final RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button, null);
                container.addView(buttonLayout);
                // Type 0 shows only the image from src, type 1 shows only src as text, and any
                // other type shows the src image with getText() as a caption in text2; for
                // example, type 2 fills both icon and text2.
                switch (button.getType()) {
                    case 0: {
                        ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) buttonLayout.findViewById(R.id.icon));
                        buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                        break;
                    }
                    case 1: {
                        ((TextView) buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
                        buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        ImageLoader.getInstance().displayImage(button.getSrc(), (ImageView) buttonLayout.findViewById(R.id.icon));
                        buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                        ((TextView) buttonLayout.findViewById(R.id.text2)).setText(button.getText());
                        buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                        break;
                    }
                }

                if (button.hasRedPoint()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The tag is the bean's index in getButtons(), so the shared click logic can find
                // the bean from the view alone.
                buttonLayout.setTag(position);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        onButtonClick(position);
                        // The script runs first; the bean's red point is then cleared and this
                        // button's badge hidden, so the badge goes away after the first tap.
                        ActionBarButtonBean button = buttonList.getButtons().get(position);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        // Reports the click to the analytics helper after the click has been
                        // handled.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                position++;
            }
        } else {
            // All buttons move into the popup, and only the single more button is placed in the
            // bar.
            final RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more, null);
            container.addView(buttonLayout);

            if (buttons.hasRedpoint()) {
                buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            // Rebuilt on every populate with this controller as listener, so popup rows always
            // match the current list.
            moreWindow.populateButtons(buttons.getButtons(), this);

            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The x offset ends the popup's right edge 30% of the way across the anchor:
                    // with a popup 300 px wide and a button 100 px wide, xoff = -300 + 30 = -270.
                    moreWindow.showAsDropDown(buttonLayout, -moreWindow.getWidth() + (int) (buttonLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
