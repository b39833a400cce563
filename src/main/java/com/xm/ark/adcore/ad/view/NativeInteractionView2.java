/*
 * Shows a native ad as an interstitial. initView builds a render, binds the ad, wires the close
 * view and starts the countdown. While the countdown runs, the close view is invisible and the
 * countdown text shows the remaining seconds. When it ends, the close view appears and the
 * listener receives onVideoFinish. Attaching reports onAdShowed, closing reports onAdClosed, and
 * detaching cancels the timer. setTotalCountdownTime must be called before initView to have any
 * effect.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 原生广告以插屏方式展示：广告内容、倒计时，倒计时结束后可关闭
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final IAdListener listener;
    /**
     * In seconds. Zero or less means no countdown: the countdown text is hidden and the close view
     * stays as the layout sets it.
     */
    private int totalCountdownTime;
    private CountDownTimer countDownTimer;
    private IInteractionAdRender render;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, IAdListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * 误点率：关闭按钮不被当作广告点击，此值不使用
     */
    public void setErrorClickRate(int errorClickRate) {
    }

    /**
     * 可关闭前的倒计时（秒）
     */
    public void setTotalCountdownTime(int seconds) {
        this.totalCountdownTime = seconds;
    }

    /**
     * A hook for subclasses to decorate or replace the render before it is added; by default the
     * render is returned unchanged.
     */
    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    public void initView() {
        // This view is passed to the render as its container, then the render's container is added
        // as a child of this view.
        render = wrapRender(new InteractionRender(getContext(), this));
        addView(render.getAdContainer());
        render.setNativeDate(nativeAd);
        // The close view is found by id in the inflated layout, because the render's getCloseBtn
        // returns null.
        View close = render.getAdContainer().findViewById(R.id.native_ad_close);
        if (close != null) {
            close.setOnClickListener(v -> onClose());
        }
        startCountdown(close);
    }

    private void startCountdown(View close) {
        TextView countdown = render.getCountdownTV();
        // Returns before any timer is created, so countDownTimer stays null and onVideoFinish is
        // never called.
        if (totalCountdownTime <= 0) {
            if (countdown != null) {
                countdown.setVisibility(GONE);
            }
            return;
        }
        if (close != null) {
            close.setVisibility(INVISIBLE);
        }
        // For example, 5 seconds gives a 5000 ms timer that ticks every 1000 ms.
        countDownTimer = new CountDownTimer(totalCountdownTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdown != null) {
                    // Rounds up, so 4200 ms left shows 5 and 1 ms left shows 1.
                    countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (countdown != null) {
                    countdown.setVisibility(GONE);
                }
                if (close != null) {
                    close.setVisibility(VISIBLE);
                }
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }.start();
    }

    /**
     * Cancels the timer in case it is still running, then reports the close. Removing the view is
     * left to the listener.
     */
    private void onClose() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach reports a show, so attaching the view again reports another show.
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the timer is cancelled here, onFinish does not run, so the close view stays hidden
        // and onVideoFinish is never reported.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The default feed render with the interstitial layout. It reports no close button and uses
     * the button text view as the click target.
     */
    private static class InteractionRender extends NativeAdLayFactory.DefaultFeedRender implements IInteractionAdRender {

        InteractionRender(Context context, ViewGroup container) {
            super(context, container);
        }

        @Override
        public int getAdContainerLayout() {
            return R.layout.scenesdk_native_interaction_layout;
        }

        @Override
        public View getCloseBtn() {
            return null;
        }

        @Override
        public View getClickView() {
            return getBtnTV();
        }

        @Override
        public TextView getCountdownTV() {
            // Looked up in the inflated container on each call; startCountdown handles a null
            // result.
            return adContainer.findViewById(R.id.native_ad_countdown);
        }
    }
}
