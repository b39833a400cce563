/*
 * Loads and shows a single draw ad through the KsAdSDK load manager as one ad source worker.
 * loadAd defers requestDrawAd through runIfLoaded. On success, the load callback stores the first
 * non-null ad, builds an interaction listener that forwards clicks and shows to adListener, and
 * reports onAdLoaded. An error or an empty result calls loadNext and then loadFailStat. doShow
 * must follow a successful load, because the drawAd and interactionListener fields carry the
 * loaded state to it and to getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWorker extends KsRewardLoader {

    public KsDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adParams, requestId);
    }

    /**
     * Set only in the load callback, from the first list element. It stays null until a load
     * succeeds, and doShow does nothing before then.
     */
    private KsDrawAd drawAd;
    private KsDrawAd.AdInteractionListener interactionListener;

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        runIfLoaded(() -> requestDrawAd());
    }

    private void requestDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                // Logs the code and message, then calls loadNext before passing the concatenated
                // code and message to loadFailStat.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> ksDrawAds) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // Only the first ad is used. A null list, an empty list or a null first element
                // all count as a failed load and take the same loadNext and loadFailStat path as
                // onError.
                if (ksDrawAds != null && ksDrawAds.size() > 0 && ksDrawAds.get(0) != null) {
                    drawAd = ksDrawAds.get(0);

                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        // Video playback events are only logged and are not forwarded to
                        // adListener.
                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayError() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }
                    };

                    drawAd.setAdInteractionListener(interactionListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {

        if (drawAd != null && activity != null) {
            // The draw view is already attached somewhere
            if (drawAd.getDrawView(activity).getParent() != null){
                return;
            }
            // Without params or a banner container there is nowhere to place the view, so nothing
            // is shown.
            if (params == null || params.getBannerContainer() == null) {
                return;
            }

            // The listener kept from the load callback is set again before the view is added, so
            // clicks and shows during this display reach adListener.
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad object by reflection, with the field name supplied by
        // StringDecoder, and casts it to AdTemplate. It returns the first adInfoList entry, or
        // null when the template is null or the list is empty. If no ad has been loaded,
        // drawAd.getClass() throws.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        if (template != null) {
            if (template.adInfoList.size() > 0) {
                adInfo = template.adInfoList.get(0);
            }
        }

        return adInfo;
    }
}
