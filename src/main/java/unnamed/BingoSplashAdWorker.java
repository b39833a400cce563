/*
 * Splash loader for the meishu SDK, built on ActivityAdLoader. loadAfterInit checks the Activity,
 * then creates a SplashAdLoader whose listener keeps the returned SplashAd, wires clicks and
 * forwards load, exposure and close events to adListener. Platform errors are stored and reported
 * when onAdError moves to the next source. doShow lets the SplashAd render into the banner
 * container, and destroy releases the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.splash.SplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * Bingomobi（美数）开屏：展示到横幅容器
 */
public class BingoSplashAdWorker extends ActivityAdLoader {

    private SplashAdLoader adLoader;
    private SplashAd splashAd;

    public BingoSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAfterInit() {
        // The SDK loader needs an Activity, so nothing starts when checkActivity fails.
        if (!checkActivity()) {
            return;
        }
        adLoader = new SplashAdLoader(activity, positionId, new SplashAdListener() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                // Kept for doShow; until this runs, doShow reports a failure.
                splashAd = ad;
                splashAd.setInteractionListener(() -> {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdExposure() {
                // The ad is reported as shown on exposure, not on load.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // Moves to the next source first, then records the failure with the code and
                // message that onAdPlatformError saved.
                loadNext();
                loadFailStat(errorCode, errorMessage);
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }
        });
        adLoader.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (splashAd == null || container == null) {
            // A missing ad or a missing container fails the show with code -1 instead of
            // rendering.
            notifyShowFailed(-1, StringDecoder.decode(""));
            return;
        }
        // The SDK draws into the container itself; unlike the feed worker, no view is added here.
        splashAd.showAd(container);
    }

    @Override
    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        super.destroy();
    }
}
