/*
 * Loads a Baidu express interstitial after base initialization, maps its load, exposure, click and
 * close callbacks onto IAdListener, and reports INTERACTION. Load failure and no-fill both record
 * a stat and call loadNext. destroy runs the base teardown first, then destroys and drops the
 * interstitial.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduBaseLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度插屏广告
 */
public class BaiduLoader3 extends BaiduBaseLoader {

    private ExpressInterstitialAd interstitialAd;

    public BaiduLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        interstitialAd = new ExpressInterstitialAd(context, positionId);
        // The listener is attached before load is called, so no load event is missed.
        interstitialAd.setLoadListener(new ExpressInterstitialAd.InterstitialAdListener() {
            @Override
            public void onADLoaded() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                // Both failure paths pass the code and message to loadFailStat before loadNext.
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onNoAd(int code, String message) {
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onADExposed() {
                // Exposure, not load, is what reports onAdShowed.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        interstitialAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if loadAfterInit has not run or destroy has already cleared the ad.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as INTERACTION, the same type as BaiduAdType6Loader's native interstitial.
        return AdSourceType.INTERACTION;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Nulling the field makes a later doShow or a second destroy do nothing.
            interstitialAd = null;
        }
    }
}
