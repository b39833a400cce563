/*
 * Loads and shows a full-screen video ad through the SDK's FullScreenVideoAd. The base loader
 * calls loadAfterInit to create and start loading the ad, and later doShow to display it, with the
 * ad object kept between the two calls. The loader reports itself as a full-video source and as
 * video content.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduBaseLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 百度全屏视频广告
 */
public class BaiduLoader5 extends BaiduBaseLoader {

    /**
     * Stays null until loadAfterInit runs, so a doShow before loading does nothing.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduLoader5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new VideoAdCallbacks());
        fullScreenVideoAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
