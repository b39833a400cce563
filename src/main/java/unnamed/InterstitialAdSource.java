/*
 * Adapts an interstitial ad SDK into an ad source of type INTERACTION. loadAfterInit builds a
 * listener and an InterstitialAdLoader for positionId and starts the load. SDK callbacks come back
 * through that listener, which stores the ready ad, turns the loader's eCPM into a price and
 * forwards load, exposure, click and close events to adListener. Errors span two callbacks:
 * onAdPlatformError stores code and message in fields, and onAdError reads them to report the
 * failure and move to the next source. doShow shows the stored ad 500 ms later on the UI thread,
 * or reports a show failure if none is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class InterstitialAdSource extends ActivityAdLoader {

    private InterstitialAdLoader adLoader;
    private InterstitialAd interstitialAd;

    public InterstitialAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * These static accessors give the anonymous listeners access to inherited members; the
     * listener getters all return the same adListener field and differ only in name.
     */
    public static InterstitialAd setInterstitialAd(InterstitialAdSource source, InterstitialAd ad) {
        source.interstitialAd = ad;
        return ad;
    }

    public static IAdListener getListenerForClose(InterstitialAdSource source) {
        return source.adListener;
    }

    public static void updateEcpmPrice(InterstitialAdSource source, Double price) {
        source.setCurADSourceEcpmPrice(price);
    }

    public static IAdListener getListenerForClick(InterstitialAdSource source) {
        return source.adListener;
    }

    public static IAdListener getListenerForLoaded(InterstitialAdSource source) {
        return source.adListener;
    }

    public static void reportLoadFail(InterstitialAdSource source, int code, String message) {
        source.loadFailStat(code, message);
    }

    public static InterstitialAdLoader getAdLoader(InterstitialAdSource source) {
        return source.adLoader;
    }

    public static InterstitialAd getInterstitialAd(InterstitialAdSource source) {
        return source.interstitialAd;
    }

    public static void triggerLoadNext(InterstitialAdSource source) {
        source.loadNext();
    }

    public static IAdListener getListenerForClosed(InterstitialAdSource source) {
        return source.adListener;
    }

    public static IAdListener getListenerForShown(InterstitialAdSource source) {
        return source.adListener;
    }

    public static IAdListener getListenerForClicked(InterstitialAdSource source) {
        return source.adListener;
    }

    public static IAdListener getListenerForExposure(InterstitialAdSource source) {
        return source.adListener;
    }

    public static IAdListener getListenerForLoad(InterstitialAdSource source) {
        return source.adListener;
    }

    @Override
    public void doShow(Activity activity) {
        // Showing waits 500 ms and runs on the UI thread, using the activity passed in.
        ThreadUtils.runInUIThreadDelayed(() -> {
            showInterstitial(activity);
        }, 500L);
    }

    private void showInterstitial(Activity activity) {
        InterstitialAd interstitialAd = this.interstitialAd;
        // The ad is null until onAdReady fires, for example after a failed or unfinished load, and
        // that case is reported with code -1.
        if (interstitialAd != null) {
            interstitialAd.showAd(activity);
        } else {
            notifyShowFailed(-1, "插屏展示失败");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAfterInit() {
        // When checkActivity fails, no loader is created and this method reports nothing.
        if (checkActivity()) {
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    // The null check and the call go through different accessors, but both read
                    // adListener.
                    if (InterstitialAdSource.getListenerForClose(InterstitialAdSource.this) != null) {
                        InterstitialAdSource.getListenerForClosed(InterstitialAdSource.this).onAdClosed();
                    }
                }

                @Override
                public void onAdError() {
                    // Moves to the next source, then reports using errorCode and errorMessage as
                    // last set by onAdPlatformError.
                    triggerLoadNext(InterstitialAdSource.this);
                    reportLoadFail(InterstitialAdSource.this, InterstitialAdSource.this.errorCode, String.format("美数插屏广告回调错误, code = %d ， msg = %s", new Object[]{
                            Integer.valueOf(InterstitialAdSource.this.errorCode),
                            InterstitialAdSource.this.errorMessage}));
                }

                @Override
                public void onAdExposure() {
                    // Exposure is reported to the app listener as onAdShowed.
                    if (InterstitialAdSource.getListenerForExposure(InterstitialAdSource.this) != null) {
                        InterstitialAdSource.getListenerForShown(InterstitialAdSource.this).onAdShowed();
                    }
                }

                // Nothing happens here; the ad is stored and the load reported in onAdReady.
                @Override
                public void onAdLoaded(InterstitialAd iAd) {

                }

                @Override
                public void onAdPlatformError(AdPlatformError error) {
                    // Kept in fields so onAdError can include them in its failure report.
                    InterstitialAdSource.this.errorCode = error.getCode();
                    InterstitialAdSource.this.errorMessage = error.getMessage();
                }

                @Override
                public void onAdRenderFail(String str, int i) {
                    // Render failures are reported as show failures with the SDK's code and
                    // message.
                    InterstitialAdSource.this.notifyShowFailed(i, str);
                }

                @Override
                public void onAdReady(InterstitialAd interstitialAd) {
                    // Stored so doShow can display it, and given a click listener that forwards to
                    // adListener.
                    InterstitialAdSource.this.interstitialAd = interstitialAd;
                    InterstitialAdSource.this.interstitialAd.setInteractionListener(new InteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (InterstitialAdSource.getListenerForClick(InterstitialAdSource.this) != null) {
                                InterstitialAdSource.getListenerForClicked(InterstitialAdSource.this).onAdClicked();
                            }
                        }
                    });
                    // Reads the eCPM string from the loader stored in loadAfterInit; an empty
                    // value becomes "0.0".
                    Double valueOf = Double.valueOf(
                            TextUtils.isEmpty(InterstitialAdSource.getAdLoader(InterstitialAdSource.this).eCPM()) ?
                                    "0.0" :
                                    InterstitialAdSource.getAdLoader(InterstitialAdSource.this).eCPM());
                    // Example: eCPM "250" parses to 250.0 and sets the price to 2.5; an empty
                    // string or "0" leaves the price unchanged.
                    if (valueOf.doubleValue() > 0.0d) {
                        InterstitialAdSource.updateEcpmPrice(InterstitialAdSource.this, Double.valueOf(
                                valueOf.doubleValue() / 100.0d));
                    }
                    // The load is reported after the price is set, so the listener sees the
                    // updated price.
                    if (InterstitialAdSource.getListenerForLoad(InterstitialAdSource.this) != null) {
                        InterstitialAdSource.getListenerForLoaded(InterstitialAdSource.this).onAdLoaded();
                    }
                }
            };
            // Stored before loadAd so onAdReady can read its eCPM and destroy can release it.
            this.adLoader = new InterstitialAdLoader(activity, this.positionId, adListener);
            this.adLoader.loadAd();
        }
    }

    @Override
    public void destroy() {
        // adLoader is null when loadAfterInit never built one, so only an existing loader is
        // destroyed.
        super.destroy();
        AdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
