/*
 * Loads Sigmob ads in one of two modes. In bidding mode, loadAfterInit sends a bid request and
 * reads the price from the first bid of the first seat. It passes that price to
 * onBidPriceReceived, or on any failure moves to the next loader, records a failure stat and
 * reports ecpm. Outside bidding it falls through to loadNormal. reportPrice and reportEcpm convert
 * an ecpm to cents, AES-encrypt it with the Sigmob app key, put it into a URL in place of
 * PRICE_MACRO and send a GET. The Activity resolved in the constructor decides whether caching and
 * preloading are offered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.sigmobcore.SigmobSource;

import java.util.List;

public abstract class AbstractSigmobLoader extends BaseAdLoader {
    /**
     * Placeholder token that reportPrice and reportEcpm search for in priceUrl and ecpmUrl and
     * replace with the encrypted price.
     */
    private static final String PRICE_MACRO = StringDecoder.decode("");
    protected Activity currentActivity;

    public AbstractSigmobLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adParam, String advertCode) {
        super(context, source, positionConfig, adListener, adParam, advertCode);
        // Prefer the Activity behind the given context and fall back to the top Activity; if both
        // are null, isSupportCache and isSupportPreLoad return false.
        currentActivity = ActivityUtils.getActivityByContext(context);
        if (currentActivity == null) {
            currentActivity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * These four network callbacks only write a debug log; a failed report is neither retried nor
     * signalled further.
     */
    private void onReportPriceError(VolleyError volleyError) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportEcpmSuccess(String s) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportEcpmError(VolleyError volleyError) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportPriceSuccess(String s) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public boolean isSupportCache() {
        return currentActivity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation is offered only for bidding, the same condition that gates both report
        // methods.
        return isBiddingMode();
    }

    @Override
    public boolean isSupportPreLoad() {
        return currentActivity != null;
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            // The listener's callbacks hop onto the UI thread and then check isTimeOut, so a reply
            // that arrives after the timeout leaves the loader untouched.
            DeviceInfoRequester.getInstance().requestDeviceInfo(((SigmobSource) getSource()).getAppId(), positionId, new ICommonRequestListener<BidResponse3>() {
                private void handleBidFailure(String statusCode, String message) {
                    // After a timeout a late failure is dropped, and loadNext, the failure stat
                    // and reportEcpm are all skipped.
                    if (isTimeOut) {
                        return;
                    }
                    loadNext();
                    loadFailStat(statusCode + StringDecoder.decode("") + message);
                    reportEcpm();
                }

                private void postBidFailure(String statusCode, String message) {
                    // Every failure path goes through here, so loader state is only changed on the
                    // UI thread.
                    ThreadUtils.runInUIThread(() -> handleBidFailure(statusCode, message));
                }

                private void handleBidResponse(BidResponse3 response) {
                    if (isTimeOut) {
                        return;
                    }

                    String bidId = response.bidId;

                    List<BidResponse3.SeatBid> seatBids = response.seatBids;
                    // Only seatBids[0].bids[0] is considered. An absent or empty list, an empty
                    // price or a price that fails to parse all end at postBidFailure. For example,
                    // price "12.5" gives 12.5 and the call returns early.
                    if (seatBids != null && !seatBids.isEmpty()) {
                        List<BidResponse3.SeatBid.Bid> bids = seatBids.get(0).bids;
                        if (bids != null && !bids.isEmpty()) {
                            BidResponse3.SeatBid.Bid bid = bids.get(0);
                            String priceStr = bid.price;
                            // 判断返回价格
                            if (!TextUtils.isEmpty(priceStr)) {
                                try {
                                    Double price = Double.parseDouble(priceStr);
                                    // 处理竞价结果
                                    onBidPriceReceived(bidId, price, bid.noticeUrl, bid.lossUrl);
                                    // Returning here is what stops a successful bid from also
                                    // being reported as a failure below.
                                    return;
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }

                    // The failure code is the response's noBidReason, which may itself be null;
                    // since this already runs on the UI thread, the post just queues one more hop.
                    postBidFailure(response.noBidReason, StringDecoder.decode(""));
                }

                @Override
                public void onFail(String s) {
                    // Transport failures carry a fixed 504 status code plus the listener's
                    // message, which handleBidFailure joins into the failure stat text.
                    postBidFailure(String.valueOf(504), s);
                }

                @Override
                public void onSuccess(BidResponse3 bidResponse3) {
                    ThreadUtils.runInUIThread(() -> handleBidResponse(bidResponse3));
                }
            });
        } else {
            // 非竞价环境，直接从父类加载即可
            loadNormal();
        }
    }

    @Override
    protected void reportPrice() {
        // Does nothing when no price URL was supplied or outside bidding.
        if (priceUrl != null && isBiddingMode()) {
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));

            double ecpmByProperty = getEcpmByProperty();

            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpmByProperty);

            // The cents value is sent as its decimal string, the same form reportEcpm encrypts.
            String p = String.valueOf(ecpmToCents(ecpmByProperty));
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + p);

            String cryptograph = AesEncryptor.encryptAes(((SigmobSource) getSource()).getSigmobAppKey(), p);
            // priceUrl is overwritten with the substituted URL, so any later call starts from the
            // already substituted string.
            priceUrl = priceUrl.replace(PRICE_MACRO, cryptograph);
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + priceUrl);

            GETNetRequest.requestBuilder(AppContextHolder.getContext())
                    .Url(priceUrl)
                    .Success(this::onReportPriceSuccess)
                    .Fail(this::onReportPriceError)
                    .build()
                    .request();
        }
    }

    @Override
    protected void reportEcpm() {
        // Reports the ecpm of biddingLoader rather than this loader's own, and is skipped when
        // biddingLoader is null.
        if (ecpmUrl != null && isBiddingMode() && biddingLoader != null) {
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));

            double ecpmByProperty = biddingLoader.getEcpmByProperty();

            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpmByProperty);

            int ecpmInt = ecpmToCents(ecpmByProperty);

            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpmInt);

            String cryptograph = AesEncryptor.encryptAes(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(ecpmInt));
            // As in reportPrice, ecpmUrl keeps the substituted value after this call.
            ecpmUrl = ecpmUrl.replace(PRICE_MACRO, cryptograph);
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + ecpmUrl);

            GETNetRequest.requestBuilder(AppContextHolder.getContext())
                    .Url(ecpmUrl)
                    .Success(this::onReportEcpmSuccess)
                    .Fail(this::onReportEcpmError)
                    .build()
                    .request();
        }
    }
}
