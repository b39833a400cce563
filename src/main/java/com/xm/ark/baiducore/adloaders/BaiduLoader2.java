/*
 * Requests a Baidu native feed ad list, keeps the first response, wraps it as a BaiduNativeAd for
 * rendering and reports FEED. The native manager is built in the constructor from positionId,
 * which is read after the base constructor runs; loadAfterInit then issues the request. An empty
 * list, a failure and a no-fill each record a failure stat and call loadNext.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduBaseLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

import unnamed.BaiduNativeAd;

/**
 * 百度自渲染信息流广告
 */
public class BaiduLoader2 extends BaiduBaseLoader {

    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the last successful load; it is null until one arrives.
     */
    protected NativeResponse nativeResponse;

    public BaiduLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        nativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list counts as a failure and is recorded with a fixed message.
                if (list == null || list.isEmpty()) {
                    loadFailStat("empty ad list");
                    loadNext();
                    return;
                }
                nativeResponse = list.get(0);
                // In bidding mode, the price is taken from the response's ECPM level through
                // parseEcpm, before the loaded callback fires.
                if (isBidding()) {
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // nativeAdData is set before onAdLoaded, so a listener reacting to the load
                // already finds the wrapped ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                loadFailStat(code, message);
                loadNext();
            }

            // A no-fill is handled the same way as a failure.
            @Override
            public void onNoAd(int code, String message) {
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
