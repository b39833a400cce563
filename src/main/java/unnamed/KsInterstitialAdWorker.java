/*
 * Loads and shows an interstitial ad through the KsAdSDK load manager and reports its events to
 * the inherited adListener. Loading starts only through runIfLoaded. An error or an empty result
 * moves on with loadNext and records the failure. A success keeps the first ad and builds an
 * interaction listener that forwards clicks, shows, closes and skips. doShow relies on that stored
 * ad, and getAdvertisersInformation reads its AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdWorker extends KsRewardLoader {
    /**
     * Set in onInterstitialAdLoad from the first ad in the list. It stays null until a load
     * succeeds, and doShow returns early while it is null.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Built alongside ksInterstitialAd and attached again before every show, so callbacks reach
     * adListener.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAd() {
        // The SDK request is issued only from inside the runIfLoaded callback, never directly.
        runIfLoaded(() -> {
            loadKsAd();
        });
    }

    private void loadKsAd() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // On failure, loadNext runs before the failure is recorded, with the code and
                // message joined as the reason.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRequestResult(int i) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + list);
                // A null or empty list counts as a failure and takes the same path as onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                // Only the first ad is kept; any others in the list are dropped.
                ksInterstitialAd = list.get(0);
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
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

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                ksInterstitialAd.setAdInteractionListener(interactionListener);

                // onAdLoaded fires only after the interaction listener is attached, so a show
                // triggered right after it still gets callbacks.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (ksInterstitialAd == null || activity == null) {
            return;
        }

        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        ksInterstitialAd.setAdInteractionListener(interactionListener);
        // A mutedConfig of 0 leaves the SDK's default sound setting, 1 turns sound off, and any
        // other value turns it on. For example, 2 calls setVideoSoundEnable(true).
        if (mutedConfig != 0) {
            config.setVideoSoundEnable(mutedConfig != 1);
        }
        ksInterstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    /**
     * ksInterstitialAd must already be set, and the named private field must exist on its class.
     * Otherwise the lookup throws, and the throws Throwable clause passes the error to the caller.
     */
    @Nullable
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 获取广告数据结构体AdTemplate的Field对象
        Field f = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // 开启访问权限
        f.setAccessible(true);
        // 获取广告数据结构体AdTemplate
        AdTemplate adTemplate = (AdTemplate) f.get(ksInterstitialAd);
        // Returns the first AdInfo when the template is present and its list is not empty, and
        // null otherwise.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            AdInfo adInfo = (AdInfo) adTemplate.adInfoList.get(0);// 广告创意构造体
            return adInfo;
        } else {
            return null;
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
