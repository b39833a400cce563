/*
 * A dialog with a title, a message, a close icon and a container into which a caller puts an ad
 * view. It is not cancelable, so the back key and outside touches do not dismiss it and the close
 * icon does. A tap on the close icon dismisses the dialog first and then calls the CloseListener,
 * if one is set.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.wallpaper.R;

public class AdAlertDialog extends AppCompatDialog {
    private final TextView tv_title;
    private final TextView tv_content;
    private final ImageView iv_close;
    private CloseListener listener;

    public AdAlertDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        this.setCancelable(false);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        //点击关闭，回调给调起方
        iv_close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    private FrameLayout getFragmentLayout() {
        return ((FrameLayout) findViewById(R.id.dialog_ad_container));
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addCloseListener(CloseListener closeListener) {
        this.listener = closeListener;
    }

    /**
     * The views are bound in the constructor, so this can be called before or after the dialog is
     * shown.
     */
    public void seMsg(String title, String content) {
        tv_title.setText(title);
        tv_content.setText(content);
    }

    /**
     * A view can have only one parent, so it is first detached from its current one; otherwise
     * addView would throw IllegalStateException. The container is then made visible, and a second
     * call adds another child without removing the first.
     */
    public void setAdLayout(ViewGroup viewGroup) {
        ViewParent viewParent = viewGroup.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(viewGroup);
        }
        FrameLayout fragmentFlowAd = getFragmentLayout();
        fragmentFlowAd.addView(viewGroup);
        fragmentFlowAd.setVisibility(View.VISIBLE);
    }

    public interface CloseListener {
        void onClose();
    }
}
