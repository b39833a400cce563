/*
 * Loads a Baidu reward video once the base loader has initialized, and shows it on request,
 * reporting the source type as REWARD_VIDEO and marking itself as video. The ad object is created
 * in loadAfterInit, so doShow does nothing until loading has run.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduBaseLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度激励视频广告
 */
public class BaiduAdType2Loader extends BaiduBaseLoader {

    private RewardVideoAd rewardVideoAd;

    public BaiduAdType2Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Load and playback events are reported through a new VideoAdCallbacks instance.
        rewardVideoAd = new RewardVideoAd(context, positionId, new VideoAdCallbacks());
        rewardVideoAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        // True marks this loader as a video source to the base loader.
        return true;
    }
}
