/*
 * Loads a reward video through the com.qq.e SDK's RewardVideoAD and maps its callbacks onto
 * adListener: loaded, shown, clicked, rewarded, video complete and closed. SDK errors go to
 * loadFailStat with their code and message and then to loadNext. doShow plays the loaded ad in the
 * Activity it is given.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.Map;

/**
 * 广点通激励视频广告
 */
public class GdtLoader6 extends AdLoader {

    /**
     * Built anew on each loadAfterInit and read by doShow; null until the first load.
     */
    private RewardVideoAD rewardVideoAD;

    public GdtLoader6(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAD = new RewardVideoAD(context, positionId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                // On close onRewardFinish always comes just before onAdClosed, whether or not
                // onReward fired first.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                // The error code and message are recorded before loadNext is called.
                loadFailStat(error.getErrorCode(), error.getErrorMsg());
                loadNext();
            }
        });
        rewardVideoAD.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // A null activity or an ad not yet built means nothing is shown and no callback fires.
        if (rewardVideoAD != null && activity != null) {
            rewardVideoAD.showAD(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
