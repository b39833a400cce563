/*
 * Loads and shows one full-screen video ad through the KsAdSDK load manager, as an ad source
 * worker that reports its type as REWARD_VIDEO. loadAd defers requestFullScreenAd through
 * runIfLoaded. The load callback keeps the first non-null ad, passes a positive eCPM to
 * setCurADSourceEcpmPrice and reports onAdLoaded; errors or an empty list call loadNext and
 * loadFailStat. doShow needs the stored ad. It attaches a listener that forwards events to
 * adListener, builds a play config from mutedConfig, and starts playback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenAdWorker extends KsRewardLoader {

    public KsFullScreenAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adParams, requestId);
    }

    /**
     * Null until a load succeeds. Both doShow and getAdvertisersInformation rely on it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;



    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        runIfLoaded(() -> requestFullScreenAd());
    }

    private void requestFullScreenAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // A null list, an empty list or a null first element counts as a failed load, on
                // the same path as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    // The SDK value is divided by 100.0 before it is stored, so 250 becomes 2.5.
                    // Zero or negative values leave the price unchanged.
                    if (fullScreenAd.getECPM() > 0){
                        setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100.0);
                    }
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    @Override
    protected void doShow(Activity activity) {

        // Playback starts only when an ad is stored, isAdEnable still returns true and an activity
        // is given. Otherwise the call does nothing.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {

            // Unlike the draw worker, a new listener is built on each show rather than at load
            // time.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null){
                        // A dismissal reports onRewardFinish first and then onAdClosed.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null){
                        adListener.onVideoFinish();
                    }

                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged, with both integer codes, and are not
                    // forwarded to adListener.
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null){
                        adListener.onAdShowed();
                    }
                }
            });

            // showLandscape(false) is set on the builder before the sound setting is applied to
            // the built config.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 keeps the SDK's sound setting, 1 mutes the video
            if (mutedConfig != 0) {
                // Any nonzero value other than 1 enables sound. For example, mutedConfig 2 gives
                // setVideoSoundEnable(true), and 1 gives false.
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field, named by StringDecoder, by reflection and casts it straight to
        // AdInfo. If no ad is stored, fullScreenAd.getClass() throws.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenAd);
        return adInfo;
    }
}
