/*
 * Loads and shows a TTAdSdk splash ad as a bidding ad loader, with an optional icon mode set by
 * the position's useIcon flag. loadAd builds an AdSlot, sizing the image to the banner container
 * in icon mode, and requests the ad with a 5000 timeout; errors and timeouts pass on through
 * loadNext. When the ad loads, the code stores it, applies the request id, wires ClickEyeListener
 * and SplashClickEyeManager in icon mode, notifies the listener and forwards click, show, skip and
 * time-over events. doShow later attaches the splash view to the container if the view has no
 * parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲开屏加载类
 */
public class SplashAdLoader extends BiddingAdLoader {

    /**
     * Set only when a splash ad loads. getAdvertisersInformation uses it without a null check, so
     * it needs a loaded ad.
     */
    private TTSplashAd splashAd;

    /**
     * 穿山甲的icon开屏用到的监听
     */
    private ClickEyeListener clickEyeListener;

    /**
     * icon开屏需要的一个处理管理类
     */
    private SplashClickEyeManager clickEyeManager;

    /**
     * 是否显示广告icon开屏
     */
    private boolean showIcon;

    public SplashAdLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem adPosItem,
            IAdListener adListener,
            AdWorkerParams params,
            String sdkRequestId
    ) {
        super(context, adSource, adPosItem, adListener, params, sdkRequestId);
        // Icon mode is fixed here from the position config. It decides both which AdSlot loadAd
        // builds and whether the click-eye flow is wired when the ad loads.
        this.showIcon = adPosItem.isUseIcon();
    }


    /**
     * icon开屏时提示，SDK不支持toast
     */
    private void showClickEyeUnsupportedToast() {
        if (!showIcon) {
            return;
        }

        boolean isSupportSplashEye = TTSplashUtil.isSupportSplashClickEye();

        String msg = StringDecoder.decode("") + isSupportSplashEye;
        LogUtils.logw(null, msg);

        // The toast appears only in debug mode and only when the SDK reports no click-eye support;
        // otherwise the message is only logged as a warning.
        if (AppContextHolder.isDebugMode() && !isSupportSplashEye) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void showClickEye(TTSplashAd ad, View bottomView) {
        // Both the ad and the view to shrink are required; if either is missing, the click-eye
        // setup is skipped.
        if (ad == null || bottomView == null) {
            return;
        }

        // Click-eye needs an Activity for its window decor view. Any other context is only logged
        // as an error, and the ad proceeds without an icon.
        if (context instanceof Activity) {
            Activity activity = (Activity) this.context;
            this.clickEyeListener = new ClickEyeListener(
                    activity,
                    ad,
                    params.getBannerContainer(),
                    params.isShouldShowTTSplashAnim());

            // The listener is kept in a field so that onAdClicked can later remove the icon view
            // it produced.
            ad.setSplashClickEyeListener(this.clickEyeListener);

            this.clickEyeManager = SplashClickEyeManager.getInstance();
            this.clickEyeManager.register(
                    ad,
                    bottomView,
                    activity.getWindow().getDecorView()
            );
        } else {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // 开屏视图未添加时，将view添加到页面
        if (splashAd != null && splashAd.getSplashView().getParent() == null) {
            // Reached only when the splash view has no parent yet, so repeated doShow calls do not
            // add it twice. A null params or container skips the add.
            if (params != null && params.getBannerContainer() != null) {
                View splashView = splashAd.getSplashView();
                params.getBannerContainer().addView(splashView);
            }
        }
    }

    @Override
    protected String getBiddingUrl() {
        // The bidding token is built from the standard createAdSlot slot, never the icon-mode
        // slot.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot;
        // 如果需要显示icon的，添加一些设置处理
        if (showIcon) {
            // icon开屏，传入指定图片大小
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(this.positionId)
                    .setImageAcceptedSize(1080, 1920);

            // 传入的就是开屏的容器，这里先使用这个获取宽高
            ViewGroup container = this.params.getBannerContainer();
            // The slot starts at 1080 by 1920. A container with a positive size, such as 720 by
            // 1280, replaces that. A container not yet laid out (0 by 0) falls back to the app
            // screen size. A null container keeps 1080 by 1920.
            if (container != null) {
                int adWidth = container.getWidth();
                int adHeight = container.getHeight();
                if (adWidth > 0 && adHeight > 0) {
                    adSlotBuilder.setImageAcceptedSize(adWidth, adHeight);
                } else {
                    adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }


            // A bid id is attached only when it is non-empty.
            if (!TextUtils.isEmpty(bidId)) {
                adSlotBuilder.withBid(bidId);
            }

            adSlot = adSlotBuilder.build();
        } else {
            adSlot = createAdSlot();
        }

        TTAdNative adNative = createTTAdNative();
        // The final 5000 is the load timeout passed to the SDK; when it runs out, onTimeout is
        // called.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String s) {
                // A failed load hands off to the next source first, then records the code and
                // message as a failure stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + s);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onTimeout() {
                // A timeout is handled like an error: move to the next source, then record a
                // failure stat.
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // Stored first so that doShow, getAdObject and getAdvertisersInformation see this
                // ad.
                splashAd = ad;
                applyRequestId(splashAd.getMediaExtraInfo());

                if (showIcon) {
                    // 如果是以icon来显示，在有view的情况下显示view
                    LogUtils.logw(AD_LOG_TAG, StringDecoder.decode(""));
                    // In icon mode the splash view itself is the view shrunk into the icon.
                    showClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                splashAd.setDownloadListener(new AdDownloadListener(SplashAdLoader.this));

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        // 点击后移除icon开屏视图
                        if (clickEyeListener != null &&
                                clickEyeListener.clickEyeView != null) {
                            // After a click the icon view is removed and the field is cleared, so
                            // a second click skips this step.
                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                            clickEyeListener.clickEyeView = null;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and time-over both run the support check first; skip then reports
                        // onAdClosed and time-over reports onVideoFinish.
                        showClickEyeUnsupportedToast();

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        showClickEyeUnsupportedToast();

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the ad by reflection and calls a no-argument method on it to
        // get the bidding response JSON. A missing field or method, or a result that is not a
        // JSONObject, throws to the caller.
        final Field biddingField = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        biddingField.setAccessible(true);
        final Object biddingObject = biddingField.get(splashAd);

        final Method methodGetBiddingResponse = biddingObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) methodGetBiddingResponse.invoke(biddingObject);
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    /**
     * Handles the SDK's click-eye callbacks. When the animation starts it shows the shrunken view
     * through SplashClickEyeManager; when it finishes it removes that view and resets the manager.
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<Activity> activityRef;

        private TTSplashAd splashAd;
        private View splashView;
        private View clickEyeView;

        private boolean shouldShowAnim;

        public ClickEyeListener(
                Activity activity,
                TTSplashAd splashAd,
                View splashView,
                boolean shouldShowAnim
        ) {
            // A soft reference lets the activity be reclaimed under memory pressure; startClickEye
            // checks it before use.
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            // Holds the banner container from the params, which becomes the view shown as the
            // icon.
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        private void startClickEye() {
            // If the activity has been reclaimed, or the ad or view is missing, no icon view is
            // shown.
            if (activityRef.get() == null || splashAd == null || splashView == null) {
                return;
            }

            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            ViewGroup contentView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            // The content view is passed as both containers. The returned view is kept so that the
            // finish and click handlers can remove it.
            this.clickEyeView = manager.show(this.splashView, contentView, contentView, new SplashClickEyeManager.SplashClickEyeCallback() {
                @Override
                public void onFinish() {
                    if (splashAd != null) {
                        // When the manager's animation ends, the SDK is told that its click-eye
                        // animation has finished.
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }

        @Override
        public boolean isSupportSplashClickEye(boolean support) {
            // Support is recorded in the manager, but false is always returned to the SDK.
            SplashClickEyeManager.getInstance().setSupportClickEye(support);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // The icon view appears only when the animation flag from params is set.
            if (this.shouldShowAnim) {
                startClickEye();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            boolean hasView = splashClickEyeManager.hasClickEyeView();
            // The view is removed only when animation was enabled and the manager still has a
            // view; the manager is reset in every case.
            if (this.shouldShowAnim && hasView) {
                LogUtils.logi(null, StringDecoder.decode(""));
                TTSplashUtil.removeFromParent(this.clickEyeView);
            }
            splashClickEyeManager.reset();
        }
    }
}
