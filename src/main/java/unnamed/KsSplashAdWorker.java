/*
 * Loads a splash-screen ad through KsAdSDK, keeps it in ksSplashAd, and on show places its view
 * into the params banner container. loadAd wraps the request in runIfLoaded. A load error or a
 * null ad calls loadNext and then loadFailStat, while a loaded ad is stored and reported through
 * adListener.onAdLoaded. The show callbacks forward click, show and close events to adListener,
 * and getAdvertisersInformation reads the ad's template by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class KsSplashAdWorker extends KsRewardLoader {

    public KsSplashAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String className) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, className);
    }

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. doShow checks it;
     * getAdvertisersInformation does not.
     */
    private KsSplashScreenAd ksSplashAd;

    private void loadSplashAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // loadNext runs first, so the failure stat is recorded only after loadNext has
                // returned.
                loadNext();
                // The stat text is the error code joined to the SDK message.
                loadFailStat(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }


            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + ad);
                // A load callback that delivers no ad is handled as a failure, the same way as
                // onError.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }

                ksSplashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd(final Activity activity, ViewGroup viewGroup) {
        // Called only from doShow, after ksSplashAd and the container have been checked for null.
        View splashView = ksSplashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                // Show errors are only logged; adListener gets no callback for them.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Both a normal show end here and a skip below report onAdClosed to the listener.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // If the SDK returns no view, nothing is added to the container.
        if (splashView != null) {
            viewGroup.addView(splashView);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad, params or a banner container, the call does nothing.
        if (ksSplashAd != null && params != null) {

            if (params.getBannerContainer() != null) {
                showSplashAd(activity, params.getBannerContainer());
            }

        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's runtime class, not its superclasses. A missing
        // field throws NoSuchFieldException and a null ksSplashAd throws NullPointerException;
        // both pass to the caller through throws Throwable.
        Field adTemplate = ksSplashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adTemplate.setAccessible(true);
        AdTemplate temp = (AdTemplate) adTemplate.get(ksSplashAd);
        // Returns the template's first AdInfo, or null when the template is null or its list is
        // empty.
        if (temp != null && temp.adInfoList.size() > 0) {
            return (AdInfo) temp.adInfoList.get(0);
        }
        return null;
    }

    @Override
    protected void loadAd() {
        runIfLoaded(() -> loadSplashAd());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always reports that ECPM can be calculated for this source.
        return true;
    }

}
