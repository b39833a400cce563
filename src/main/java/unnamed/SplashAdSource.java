/*
 * Loads and shows a splash ad through an ad SDK as a SPLASH source. loadAd needs currentActivity:
 * without it the source logs, moves to the next source, reports the failure and shows a toast in
 * debug builds. Otherwise it builds a request for portionId with a fetch delay derived from
 * bestWaiting, then loads without showing. SDK callbacks forward click, load, present and close to
 * adListener, and a load failure moves to the next source. doShow later puts the ad into the
 * params' banner container, but only when it is ready.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

public class SplashAdSource extends AbstractSigmobLoader {

    private WindSplashAD splashAd;

    public SplashAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad was never created or is not ready, nothing is shown and no failure is
        // reported.
        if (this.splashAd != null && this.splashAd.isReady()) {
            this.splashAd.showAd(params.getBannerContainer());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        if (currentActivity == null) {
            String reason = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, reason);
            // Moves to the next source before reporting, the same order as in
            // onSplashAdFailToLoad.
            loadNext();
            loadFailStat(reason);
            // The toast appears only in debug mode and names sceneAdId with the reason.
            if (AppContextHolder.getParams().isDebug()) {
                Toast.makeText(
                        context,
                        StringDecoder.decode("") + sceneAdId + " " + reason,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(portionId, null,null);
        windSplashAdRequest.setDisableAutoHideAd(false);
        // Integer conversion truncates: a bestWaiting of 3500 gives a fetch delay of 3.
        windSplashAdRequest.setFetchDelay((int) (this.bestWaiting / 1000));
        splashAd = new WindSplashAD(currentActivity, windSplashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError error, String message) {
                String reason = StringDecoder.decode("");
                if (error != null) {
                    // A null error keeps the default reason; otherwise the reason combines the
                    // error code with the error's text.
                    reason = error.getErrorCode() + StringDecoder.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadNext();
                loadFailStat(reason);
            }

            @Override
            public void onSplashAdSuccessLoad() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdSuccessPresent() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // Closing reports onRewardFinish before onAdClosed, both to the same listener.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        });
        // Loads only; the ad is displayed later by doShow once isReady is true.
        splashAd.loadAdOnly();
    }

}
