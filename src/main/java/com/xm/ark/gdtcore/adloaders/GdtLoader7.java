/*
 * Fetches a splash ad without showing it, then displays it in the banner container from params
 * when doShow runs. Load, exposure, click and dismissal are forwarded to adListener, and a no-ad
 * result goes to loadFailStat and loadNext.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通开屏广告
 */
public class GdtLoader7 extends AdLoader {

    private SplashAD splashAD;

    public GdtLoader7(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // bestWaiting is cast to int and passed as SplashAD's fetch delay argument.
        splashAD = new SplashAD(context, positionId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                loadFailStat(error.getErrorCode(), error.getErrorMsg());
                loadNext();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, (int) bestWaiting);
        // fetchAdOnly loads without displaying, which keeps loading apart from doShow.
        splashAD.fetchAdOnly();
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is not used; the ad goes into the container, and without one
        // nothing is shown.
        if (splashAD != null && params != null && params.getBannerContainer() != null) {
            splashAD.showAd(params.getBannerContainer());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }
}
