/*
 * Loads a Baidu splash ad after base initialization and shows it inside the banner container from
 * the worker params, reporting SPLASH. SDK callbacks are translated into the shared IAdListener
 * events, and a load failure records statistics and then calls loadNext.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduBaseLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度开屏广告
 */
public class BaiduAdType7Loader extends BaiduBaseLoader {

    private SplashAd splashAd;

    public BaiduAdType7Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Each load creates a fresh SplashAd with default request parameters and assigns it to the
        // field.
        splashAd = new SplashAd(context, positionId, new RequestParameters.Builder().build(), new SplashAd.SplashAdListener() {
            @Override
            public void onADLoaded() {
                // Each listener call is null-checked because adListener may be absent.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // The reason goes to loadFailStat before loadNext, so this source's failure is
                // recorded before control moves on.
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onAdPresent() {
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
            public void onAdDismissed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        splashAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded ad, params and a non-null banner container; if any of them is
        // missing, the call does nothing.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.show(params.getBannerContainer());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
