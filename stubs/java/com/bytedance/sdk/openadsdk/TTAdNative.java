// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative: every load answers, on the main thread,
// through the listener's onError (no ad), so the caller's fallback runs.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    private static final int NO_AD = -1;
    private static final String NO_AD_MSG = "no ad (stand-in SDK)";

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    private static void answer(Runnable onError) {
        new Handler(Looper.getMainLooper()).post(onError);
    }

    /**
     * The timeout is ignored and onTimeout is never called, whereas the library calls it when no
     * splash arrives in time.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        answer(() -> listener.onError(NO_AD, NO_AD_MSG));
    }
}
