/*
 * Drives the splash click-eye hand-off. When SplashClickEyeManager reports support, it starts the
 * manager's animation over the activity's decor view and content container, and suppresses the
 * activity transition if a view came back. It then attaches a listener to the splash ad stored in
 * the manager. When the SDK reports that the animation has finished, the listener hides and
 * detaches the view and clears the manager's static splash data. The manager singleton is the
 * shared state, so this relies on a splash ad having been stored there first.
 */
package com.xm.ark.csjcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

import unnamed.SplashClickEyeManager;

public class TTSplashUtil {

    /**
     * 检查并显示开屏点睛
     */
    public static void checkAndShowSplashFinishingTouch(final Activity activity) {
        SplashClickEyeManager clickEyeConfig = SplashClickEyeManager.getInstance();
        if (!isSupportSplashClickEye()) {
            return;
        }

        // overridePendingTransition(0, 0) turns off the activity transition so it does not play
        // over the click-eye animation.
        View clickEyeView = createClickEyeView(activity);
        if (clickEyeView != null) {
            activity.overridePendingTransition(0, 0);
        }

        final TTSplashAd ad = clickEyeConfig.getSplashAd();

        SplashClickEyeListener listener = new SplashClickEyeListener(clickEyeView, ad);

        // With no stored ad, the listener is never registered, so nothing removes the view or
        // clears the manager's data from here.
        if (ad != null) {
            ad.setSplashClickEyeListener(listener);
        }
    }

    public static boolean isSupportSplashClickEye() {
        return SplashClickEyeManager.getInstance().isSupportSplashClickEye();
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    private static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * Soft references let the view and ad be reclaimed under memory pressure; the finish
         * callback checks for that before touching the view.
         */
        private SoftReference<View> viewRef;
        private SoftReference<TTSplashAd> adRef;

        public SplashClickEyeListener(View view, TTSplashAd ad) {
            this.viewRef = new SoftReference<>(view);
            this.adRef = new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // When the view was already cleared or reclaimed, only the manager's static data is
            // cleared.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);

                removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            // Runs whether or not the view was still present, so the manager drops its splash data
            // after every finished animation.
            SplashClickEyeManager.getInstance().clearSplashStaticData();
        }
    }

    /**
     * Returns whatever view the manager creates for the animation, possibly null. The callback
     * tells the ad its own click-eye animation has finished as soon as the manager's animation
     * starts, and ignores progress updates.
     */
    private static View createClickEyeView(final Activity activity) {
        final ViewGroup rootContainer = (ViewGroup) activity.getWindow().getDecorView();
        final ViewGroup mMainContainer = activity.findViewById(android.R.id.content);
        SplashClickEyeManager clickEyeConfig = SplashClickEyeManager.getInstance();
        final TTSplashAd splashAd = clickEyeConfig.getSplashAd();

        return clickEyeConfig.startSplashClickEyeAnimation(rootContainer, mMainContainer, new SplashClickEyeManager.AnimationCallBack() {
            @Override
            public void onAnimationStart() {
                splashAd.splashClickEyeAnimationFinish();
            }

            @Override
            public void onAnimationProgress(int progress) {

            }
        });
    }
}
