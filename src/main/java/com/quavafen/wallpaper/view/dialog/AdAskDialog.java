/*
 * A non-cancelable prompt with a title, a message, cancel and confirm buttons, a close icon, an ad
 * container and a Lottie animation. All three controls report to one LifecycleListener and then
 * dismiss: close calls onStart, cancel calls onReset and confirm calls onStop. The caller sets the
 * texts with seMsg, may put in an ad view with setAdLayout, and can stop and hide the animation
 * with hideLottie.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.wallpaper.R;

import unnamed.LifecycleListener;

public class AdAskDialog extends AppCompatDialog {
    private final TextView tv_title;
    private final TextView tv_content;
    private final TextView tv_cancel;
    private final TextView tv_confirm;
    private final ImageView iv_close;
    /**
     * One listener serves all three controls; while it is null, a tap only dismisses.
     */
    private LifecycleListener listener;
    private LottieAnimationView lottieAnimationView;

    public AdAskDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ask);
        this.setCancelable(false);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) this.findViewById(R.id.tv_confirm);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        lottieAnimationView = findViewById(R.id.lottie_view);

        // The listener is called before dismiss here, the reverse of AdAlertDialog's close
        // handler.
        iv_close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStart();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReset();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStop();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private FrameLayout getFragmentLayout() {
        return ((FrameLayout) findViewById(R.id.dialog_ad_container));
    }

    /**
     * cancelAnimation stops playback, and GONE also removes the view's space from the layout.
     */
    public void hideLottie() {
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setVisibility(View.GONE);
    }

    public void setClickListener(LifecycleListener lifecycleListener) {
        this.listener = lifecycleListener;
    }

    /**
     * text1 labels the cancel button and text2 the confirm button.
     */
    public void seMsg(String title, String content, String text1, String text2) {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_cancel.setText(text1);
        tv_confirm.setText(text2);
    }

    /**
     * The view is detached from its old parent first, because addView throws if it already has
     * one; each call adds another child to the container.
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

}
