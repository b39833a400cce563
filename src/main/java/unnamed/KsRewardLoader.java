/*
 * Base loader for KsAdSDK reward ads, which picks either a direct request or a bidding round on
 * each load. In bidding mode, loadAfterInit gets a bid token from the SDK for the scene that
 * buildScene makes. It sends that token with positionId through BatchUploadController. It then
 * keeps the first returned bid as JSON in bidResponse and reports its price. Later scenes carry
 * that JSON so the actual load uses the won bid. Outside bidding mode, the subclass's loadAd runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsRewardLoader extends BaseAdLoader {
    /**
     * JSON of the accepted bid data. buildScene passes it to the SDK only when it is non-empty.
     */
    protected String bidResponse;

    public KsRewardLoader(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, final String positionId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void onLoadComplete() {
    }

    /**
     * 非竞价时直接向快手请求广告
     */
    protected abstract void loadAd();


    /**
     * ECPM is declared computable only for bidding loads, which receive a price from the bid
     * round.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return isBiddingMode();
    }

    /**
     * Does nothing after a timeout. Otherwise it moves to the next loader first, then records the
     * code and message joined by a decoded separator, then calls onLoadComplete, which is empty
     * here unless a subclass overrides it.
     */
    private void handleLoadFailure(String code, String message) {
        if (isTimeOut) {
            return;
        }

        loadNext();
        loadFailStat(code + StringDecoder.decode("") + message);
        onLoadComplete();
    }

    private void logResponse(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Returns null while the SDK's load manager is unavailable. The token is requested for a scene
     * built with the current bidResponse.
     */
    private String getBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }

        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    /**
     * Posts failure handling to the UI thread, so loadNext and the failure stat run there whatever
     * thread reports the failure.
     */
    private void failOnUiThread(String code, String message) {
        ThreadUtils.runInUIThread(() -> handleLoadFailure(code, message));
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            // Without a token, no bid request is sent and the load fails at once with code 504.
            if (TextUtils.isEmpty(bidToken)) {
                failOnUiThread(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BatchUploadController.getInstance().requestData(bidToken, positionId, new ICommonRequestListener<BidResponse2>() {
                @Override
                public void onFail(String msg) {
                    failOnUiThread(String.valueOf(504), msg);
                }

                @Override
                public void onSuccess(BidResponse2 response) {
                    BidResponse2.BidData data = response.data;
                    // Only the first bid item is used. Missing data, an empty item list or an
                    // empty price all fall through to the 504 failure below.
                    if (data != null && data.items != null && !data.items.isEmpty()) {
                        BidResponse2.BidData.BidItem priceItem = data.items.get(0);
                        if (!TextUtils.isEmpty(priceItem.price)) {
                            try {
                                // The price is replaced by priceCent, and that value then fills
                                // the placeholder in winUrl.
                                priceItem.price = priceItem.priceCent;
                                String winUrl = priceItem.winUrl;
                                if (winUrl != null) {
                                    priceItem.winUrl = winUrl.replace(StringDecoder.decode(""), priceItem.price);
                                }

                                // Converts cents to the reported price, so "1250" becomes 12.5. A
                                // non-numeric priceCent throws, is caught, and ends in the 504
                                // failure.
                                Double priceD = Double.parseDouble(priceItem.priceCent) / 100.0;
                                bidResponse = JSON.toJSONString(data);
                                reportBidResult(bidResponse, priceD, priceItem.winUrl, null);
                                return;
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    failOnUiThread(String.valueOf(504), StringDecoder.decode(""));
                }
            });

        } else {
            loadAd();
        }
    }

    /**
     * Copies advertiser details from the SDK's AdInfo into the statistics bean. A failed cast or
     * lookup is logged and skipped. When appName is empty, productName is used instead, and the
     * developer and package name are left unset.
     */
    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable causa) {
            causa.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }

        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
            mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
        } else {
            mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
            mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
            mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
        }
        mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
    }

    /**
     * positionId must be a decimal long, or parseLong throws. The reward callback user id and
     * extra data are passed under decoded keys.
     */
    protected KsScene.Builder buildScene() {
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(""), makeRewardCallbackExtraData());

        builder.rewardCallbackExtraData(map);

        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    /**
     * Puts the ECPM from getEcpmByProperty into the placeholder of winNoticeUrl and sends a GET
     * request; the outcome is only logged. Nothing is sent without a notice URL.
     */
    @Override
    protected void reportEcpm() {
        String noticeUrl = winNoticeUrl;
        if (noticeUrl != null) {
            String url = noticeUrl.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()));

            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
            GETNetRequest.requestBuilder(AppContextHolder.getApplication())
                    .Url(url)
                    .Success(this::logResponse)
                    .Fail(this::logError)
                    .build()
                    .request();
        }
    }

    /**
     * Runs the action only when the SDK's load manager exists. Otherwise it fails over to the next
     * loader and records a failure stat.
     */
    protected void runIfLoaded(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        runnable.run();
    }
}
