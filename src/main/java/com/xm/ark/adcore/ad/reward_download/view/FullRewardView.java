/*
 * A download guide overlay that starts hidden and listens on the default EventBus only while
 * attached to a window. On a DownloadGuideEvent it shows the ad's title and button text. Tapping
 * the button hides it again.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载引导：点击了可下载应用的广告后盖在广告上，提示应用名与下载
 */
public class FullRewardView extends FrameLayout {

    private final TextView titleView;
    private final TextView buttonView;

    public FullRewardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_full_reward_view, this, true);
        titleView = findViewById(R.id.full_reward_title);
        buttonView = findViewById(R.id.full_reward_btn);
        buttonView.setOnClickListener(v -> setVisibility(GONE));
        // Stays hidden until the first event arrives.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only while attached, so a detached view receives no events. Each attach is
        // paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view calls below need, even
     * when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadGuideEvent(DownloadGuideEvent event) {
        NativeAd<?> nativeAd = event.getNativeAd();
        // An event without an ad leaves the view unchanged.
        if (nativeAd == null) {
            return;
        }
        titleView.setText(nativeAd.getTitle());
        buttonView.setText(nativeAd.getBtnText());
        setVisibility(VISIBLE);
    }
}
