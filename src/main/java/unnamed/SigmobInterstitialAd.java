/*
 * Loads and shows a Sigmob interstitial ad for one ad source, and passes the SDK's load, show,
 * click and close callbacks on to the ad listener. loadAd needs a current activity. Without one,
 * or when the SDK reports a load error, it moves on to the next source and records the failure.
 * doShow shows the ad only if one was created and is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * Sigmob 插屏
 */
public class SigmobInterstitialAd extends AbstractSigmobLoader {

    /**
     * Replaced on every loadAd call that has an activity; null until the first such call.
     */
    private WindInterstitialAd interstitialAd;

    public SigmobInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad was created or the ad isn't ready, so an early show call is
        // ignored.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported to the framework as an interaction ad source.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAd() {
        // The SDK ad is built from the activity, so without one the load fails right away.
        if (currentActivity == null) {
            // Passes the request to the next source first, then records the failure.
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // The request carries only the placement id in portionId; the other two arguments are
        // null.
        interstitialAd = new WindInterstitialAd(currentActivity, new WindInterstitialAdRequest(portionId, null, null));
        interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // Each callback checks for a null listener, so this loader also runs without one.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                // A null error gets a fixed reason; otherwise the reason joins the error code with
                // the error's text.
                String reason = error == null ? StringDecoder.decode("") : error.getErrorCode() + StringDecoder.decode("") + error;
                LogUtils.logi(AD_LOG_TAG, reason);
                // Follows the same failure path as a missing activity.
                loadNext();
                loadFailStat(reason);
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                // A play error reports a show failure but does not move on to the next source.
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // Loading starts only after the listener is attached, so no callback is missed.
        interstitialAd.loadAd();
    }
}
