/*
 * Loads one Baidu native feed ad for a position, keeps its response for showing and for bidding
 * reports, and renders it as a native view on show. loadAfterInit sends the feed request. Its
 * callback either records a failure and calls loadNext, or stores the first response, sets the
 * bidding price, wraps it in BaiduNativeAd and tells adListener the ad loaded. doShow later
 * proxies show events to report a bid win, biddingECPMLoss reports a loss, and video-style
 * responses also get their video material preloaded.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.List;

import unnamed.BaiduNativeAd;

public class BaiduLoader12 extends BaiduBaseLoader {

    /**
     * Created once in the constructor with the inherited positionId, so each loader instance
     * targets exactly one ad position.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Null until a load returns a non-empty list; doShow and biddingECPMLoss check it before
     * reporting bid results, so a loss before any load sends nothing to Baidu.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkKey);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters; no custom options are passed to the feed request.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // The reason is the numeric error code followed by the message text, and the same
                // string is logged and passed to loadFailStat.
                String reason = i+StringDecoder.decode("")+s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("")+reason);
                // The stat is recorded before loadNext, so the failure is counted even if the next
                // step starts another load.
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is handled as a failure, with the same stat-then-loadNext
                // order as the error callbacks.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }

                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                // The price is stored before onAdLoaded fires, so whoever handles the load already
                // sees this source's eCPM; parseEcpm turns the SDK's eCPM level string into a
                // double.
                if (isBidding()) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Style 37 is a video feed ad; its video material is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    // Both branches build the same BaiduNativeAd and differ only in the video
                    // preload, whose cast needs the response to be an XAdNativeResponse.
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }

                // adListener may be null, in which case the load completes silently and the ad
                // waits in nativeAdData.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // Handled exactly like onNativeFail: same reason format, stat and loadNext.
                String reason = i+StringDecoder.decode("")+s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("")+reason);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The video download and landing-page callbacks only log; nothing is forwarded to
                // adListener.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The proxy forwards events to adListener and adds a bid-win report when the show
            // fires; it is installed before renderNativeView runs.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported with the response's own eCPM level as the price, and
                    // only when this load ran as a bid.
                    if (isBidding() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")+getSource().getSourceType()+ StringDecoder.decode("")+positionId+StringDecoder.decode("")+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Set and rendered even when nativeAdData is null, since the null check guards only the
        // listener setup.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winADSourceLoader) {
        super.biddingECPMLoss(winADSourceLoader);
        // The base class handles the loss first; the Baidu response is then told it lost, with
        // getBidFailReason as the description.
        if (nativeResponse != null) {
            String winInfo = getBidFailReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")+getSource().getSourceType()+ StringDecoder.decode("")+positionId+StringDecoder.decode("")+winInfo);
            nativeResponse.biddingFail(winInfo);
        }
    }

}
