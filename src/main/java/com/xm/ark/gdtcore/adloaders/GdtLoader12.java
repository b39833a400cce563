/*
 * Full-screen variant of GdtLoader9 that keeps the parent's Activity check and listener but swaps
 * in the full-screen load and show calls. It marks itself as video, so closing the ad also sends
 * onVideoFinish and onRewardFinish before onAdClosed.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广点通全屏视频广告（插屏全屏形式，需要 Activity）
 */
public class GdtLoader12 extends GdtLoader9 {

    public GdtLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void load(UnifiedInterstitialAD ad) {
        // Called from the parent's loadAfterInit right after the listener is attached.
        ad.loadFullScreenAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // Unlike the parent, this needs the activity argument; a null activity or an ad not yet
        // built means nothing is shown and no callback fires.
        if (interstitialAD != null && activity != null) {
            interstitialAD.showFullScreenAD(activity);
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
