/*
 * Loads an interstitial through UnifiedInterstitialAD and forwards its callbacks to adListener.
 * Subclasses change how the ad is loaded and shown by overriding load and doShow, and isVideo adds
 * video callbacks on close. A context that is not an Activity fails at once with loadFailStat and
 * loadNext.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通插屏广告（需要 Activity）
 */
public class GdtLoader9 extends AdLoader {

    /**
     * protected so subclasses such as GdtLoader12 can show it; null before loadAfterInit and after
     * destroy.
     */
    protected UnifiedInterstitialAD interstitialAD;

    public GdtLoader9(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // UnifiedInterstitialAD takes an Activity, so any other context fails here before an SDK
        // object is built.
        if (!(context instanceof Activity)) {
            loadFailStat("interstitial needs an Activity context");
            loadNext();
            return;
        }
        interstitialAD = new UnifiedInterstitialAD((Activity) context, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                loadFailStat(error.getErrorCode(), error.getErrorMsg());
                loadNext();
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    // For video subclasses, close first reports the video as finished and then the
                    // reward, both before onAdClosed; plain interstitials skip both.
                    if (isVideo()) {
                        adListener.onVideoFinish();
                        adListener.onRewardFinish();
                    }
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                // A render failure counts as a load failure, so the loader moves on with loadNext.
                loadFailStat("render fail");
                loadNext();
            }
        });
        // Goes through load so a subclass can switch to loadFullScreenAD without rebuilding the
        // listener.
        load(interstitialAD);
    }

    /**
     * Subclass hook; ad is the instance just built in loadAfterInit, so it is not null here.
     */
    protected void load(UnifiedInterstitialAD ad) {
        ad.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is unused; the ad was built with the Activity from the load
        // context.
        if (interstitialAD != null) {
            interstitialAD.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void destroy() {
        // super.destroy runs first, then the SDK object is released and set to null so a later
        // doShow does nothing.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }
}
