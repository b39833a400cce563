/*
 * Shrinks a splash view into a small window at the bottom-right corner of a content container,
 * animating it from where it sits on screen. A process-wide singleton keeps the splash ad, the
 * registered splash view and the resulting small-window view between the splash page closing and
 * the next page starting the animation. register must run before startSplashClickEyeAnimation,
 * while show takes its view directly. Both entry points use animateToCorner, which moves the view
 * into the animation root, animates scale and position, then places it in the target with
 * bottom-end gravity; reset and clearSplashStaticData drop the held references.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏点睛：开屏结束后把开屏视图缩小到页面右下角的小窗
 */
public class SplashClickEyeManager {

    /**
     * Width of the small window in dp; its height follows the splash view's aspect ratio.
     */
    private static final int CLICK_EYE_WIDTH_DP = 90;
    private static final int CLICK_EYE_MARGIN_DP = 16;
    /**
     * Animation length in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SplashClickEyeManager instance;

    private TTSplashAd splashAd;
    private View splashView;
    /**
     * Set as soon as an animation starts, so hasClickEyeView reports true even before the
     * animation ends.
     */
    private View clickEyeView;
    private boolean supportClickEye;

    public interface AnimationCallBack {
        void onAnimationStart();

        void onAnimationProgress(int progress);
    }

    public interface SplashClickEyeCallback {
        void onFinish();

        void onProgress(int progress);
    }

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public boolean isSupportSplashClickEye() {
        return supportClickEye;
    }

    public void setSupportClickEye(boolean support) {
        this.supportClickEye = support;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * 记下开屏广告与其视图，供开屏页关闭后的点睛动画使用
     */
    public void register(TTSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
    }

    /**
     * 把已登记的开屏视图做点睛动画，返回小窗视图；没有登记的视图时返回 null
     */
    public View startSplashClickEyeAnimation(ViewGroup decorView, ViewGroup contentView, final AnimationCallBack callBack) {
        // With no registered view (before register or after reset or clearSplashStaticData) there
        // is nothing to animate, and the callback is not called.
        if (splashView == null || decorView == null || contentView == null) {
            return null;
        }
        if (callBack != null) {
            callBack.onAnimationStart();
        }
        return animateToCorner(splashView, decorView, contentView, progress -> {
            if (callBack != null) {
                callBack.onAnimationProgress(progress);
            }
        }, null);
    }

    /**
     * 把给定的开屏视图做点睛动画，返回小窗视图
     */
    public View show(View view, ViewGroup decorView, ViewGroup contentView, final SplashClickEyeCallback callback) {
        if (view == null || decorView == null || contentView == null) {
            return null;
        }
        return animateToCorner(view, decorView, contentView, progress -> {
            if (callback != null) {
                callback.onProgress(progress);
            }
        }, () -> {
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    public boolean hasClickEyeView() {
        return clickEyeView != null;
    }

    public void reset() {
        clickEyeView = null;
        splashView = null;
    }

    public void clearSplashStaticData() {
        splashAd = null;
        splashView = null;
        clickEyeView = null;
    }

    private interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Moves view into animationRoot at its current screen spot, scales it down about its top-left
     * pivot and moves it so that the scaled box sits a margin away from target's bottom-right
     * corner. At the end it is reset to unscaled and added to target at the small size. Example: a
     * 1080x1920 view at density 3.0 gives toWidth 270, toHeight 270*1920/1080 = 480, scale 0.25
     * and margin 48.
     */
    private View animateToCorner(final View view, ViewGroup animationRoot, final ViewGroup target,
                                 final ProgressListener progressListener, final Runnable endAction) {
        // A view that has not been laid out yet (width 0) takes the root's size instead.
        int fromWidth = view.getWidth() > 0 ? view.getWidth() : animationRoot.getWidth();
        int fromHeight = view.getHeight() > 0 ? view.getHeight() : animationRoot.getHeight();
        final int toWidth = dp(view, CLICK_EYE_WIDTH_DP);
        // Keeps the source aspect ratio and falls back to a 9:16 portrait shape when no width is
        // known.
        final int toHeight = fromWidth > 0 ? toWidth * fromHeight / fromWidth : toWidth * 16 / 9;
        final int margin = dp(view, CLICK_EYE_MARGIN_DP);

        int[] viewLocation = new int[2];
        // Screen positions are read before removeFromParent, while the view is still attached
        // where it was.
        view.getLocationOnScreen(viewLocation);
        int[] targetLocation = new int[2];
        target.getLocationOnScreen(targetLocation);

        // A view can have only one parent, so it must leave its old one before addView.
        removeFromParent(view);
        animationRoot.addView(view, new FrameLayout.LayoutParams(fromWidth, fromHeight));
        // A top-left pivot makes setX/setY and the animated x/y address the scaled view's top-left
        // corner.
        view.setPivotX(0);
        view.setPivotY(0);
        // Screen coordinates are used as coordinates inside animationRoot, which matches only when
        // the root starts at the screen origin, as a decor view does.
        view.setX(viewLocation[0]);
        view.setY(viewLocation[1]);

        float scale = fromWidth > 0 ? (float) toWidth / fromWidth : 1f;
        // Target corner minus the margin and the small size gives the small window's top-left, in
        // the same screen coordinates.
        float toX = targetLocation[0] + target.getWidth() - margin - toWidth;
        float toY = targetLocation[1] + target.getHeight() - margin - toHeight;
        clickEyeView = view;
        // Progress reaches the listener as a whole percent from 0 to 100, taken from the animated
        // fraction.
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .x(toX)
                .y(toY)
                .setDuration(ANIMATION_DURATION)
                .setUpdateListener(animation -> progressListener.onProgress((int) (animation.getAnimatedFraction() * 100)))
                .withEndAction(() -> {
                    // The view is then laid out again at its real small size inside target. Scale
                    // and translation go back to neutral, and END|BOTTOM gravity with the margins
                    // places it where the animation stopped.
                    removeFromParent(view);
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(toWidth, toHeight);
                    lp.gravity = Gravity.END | Gravity.BOTTOM;
                    lp.rightMargin = margin;
                    lp.bottomMargin = margin;
                    target.addView(view, lp);
                    if (endAction != null) {
                        endAction.run();
                    }
                })
                .start();
        return view;
    }

    /**
     * Detaches the view only when its parent is a ViewGroup; otherwise it is left as it is.
     */
    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Converts dp to pixels with the view's display metrics and drops the fraction.
     */
    private static int dp(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
