/*
 * Kuaishou rewarded video loader. loadAd runs the SDK request through runIfLoaded. It keeps the
 * first ad returned, records that ad's ecpm and signals loaded. An error or an empty result moves
 * on to the next source and records the failure. doShow forwards the SDK interaction events to the
 * shared ad listener and plays the video in portrait.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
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

/**
 * 快手激励视频
 */
public class AdTypeTwoLoader extends KsRewardLoader {

    /**
     * Set only by a successful load, then read by doShow and getAdvertisersInformation.
     */
    private KsRewardVideoAd rewardVideoAd;

    public AdTypeTwoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adParams, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAd() {
        runIfLoaded(() -> KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.loge(AD_LOG_TAG, errorCode + StringDecoder.decode("") + msg);
                // The loader moves on to the next source first, then records the failure with the
                // error code and message joined.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad is used; a null list, an empty list or a null first entry
                // counts as a load failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    if (rewardVideoAd.getECPM() > 0) {
                        // The SDK ecpm is divided by 100.0, so 1500 becomes 15.0; zero or a
                        // negative value leaves the price unset.
                        setCurADSourceEcpmPrice(rewardVideoAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }
        }));
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped silently when nothing is loaded, the ad is no longer enabled, or
        // there is no activity.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }
        // Attached right before showing; each callback forwards to adListener only when it is set,
        // and play errors are only logged.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardVerify() {
                if (adListener != null) {
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                LogUtils.logi(AD_LOG_TAG, code + StringDecoder.decode("") + extra);
            }

            @Override
            public void onVideoPlayStart() {
                // The start of the video, not the opening of the page, is reported as the ad being
                // shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the loaded ad by reflection and casts it to AdInfo; before a
        // load the field is null, so getClass throws and the Throwable signature passes that to
        // the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }
}
