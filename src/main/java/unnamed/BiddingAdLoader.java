/*
 * Ad loader that, in bidding mode, first fetches a bid from a URL supplied by the subclass and
 * only then loads the ad; outside bidding mode it loads directly. A successful bid stores its
 * markup in bidId. createAdSlot attaches that markup to the slot, and fillBidPrice rewrites it
 * with the final price. The bid's win notice URLs are passed on as a JSON string, and
 * reportWinNotice later sends one GET to each. Every failure path goes through postFailure, which
 * moves on to the next loader on the UI thread unless the load has already timed out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends AdLoader {

    /**
     * 是否支持渲染控制
     */
    protected boolean renderControlSupported;

    /**
     * Markup from the bid response. When it is non-empty, createAdSlot attaches it to the slot.
     * fillBidPrice substitutes the price into it, so it must be set before that method runs.
     */
    protected String bidId;

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adStyleType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adStyleType);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Bidding needs a URL. If it is empty, the load fails at once with status 504 and no
        // request is sent.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingUrl())) {
                postFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BiddingRequester.getInstance().requestBid(getBiddingUrl(), sceneAdId, positionId,
                    new ICommonRequestListener<BidResponseBean>() {
                        @Override
                        public void onSuccess(BidResponseBean response) {
                            // The response is handled on the UI thread, the same thread
                            // postFailure uses.
                            ThreadUtils.runInUIThread(() -> {
                                // 如果已经超时了，直接舍弃返回的结果
                                if (isTimeOut) {
                                    return;
                                }
                                // 如果返回了竞价结果，说明竞价成功，否则执行下一级加载
                                bidId = response.adMarkup;
                                if (!TextUtils.isEmpty(bidId)) {
                                    // A missing or non-numeric price throws here. The catch then
                                    // falls through to the failure path with the response's own
                                    // status code, just as an empty markup does.
                                    try {
                                        Double price = Double.parseDouble(response.price);
                                        List<String> pendingUrls = response.winNoticeUrls;
                                        // Win notice URLs are passed as a JSON array string, the
                                        // form that reportWinNotice parses back.
                                        onBidSuccess(bidId, price, JSON.toJSONString(pendingUrls), null);
                                        return;
                                    } catch (Exception ignored) {
                                    }
                                }
                                String statusCode = response.statusCode;
                                String description = response.description;
                                postFailure(statusCode, TextUtils.isEmpty(description) ? StringDecoder.decode("") : description);
                            });
                        }

                        @Override
                        public void onFail(String code) {
                            // Request failures are reported as status 504, with the listener's
                            // code as the description; postFailure switches to the UI thread
                            // itself.
                            postFailure(String.valueOf(504), code);
                        }
                    });
        } else {
            loadDirect();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Copies advertiser details into the statistics bean. The nested info is itself a JSON
        // string inside the object from getAdvertisersInformation, and two fields from the outer
        // object are added to it.
        JSONObject adinfoSourceBean = null;
        try {
            JSONObject extendObject = (JSONObject) getAdvertisersInformation();
            if (extendObject != null && extendObject.has(StringDecoder.decode(""))) {
                String adinfoStr = extendObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                adinfoSourceBean = new JSONObject(adinfoStr);
                adinfoSourceBean.put(StringDecoder.decode(""), extendObject.optString(StringDecoder.decode(""), null));
                adinfoSourceBean.put(StringDecoder.decode(""), extendObject.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable throwable) {
            // Any failure is logged here, including a failed cast when the information is not a
            // JSONObject. The ad object's class name is recorded only if a subclass returns an
            // object from getAdObject.
            LogUtils.loge(null, StringDecoder.decode(""));

            if (getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // This also runs after an exception, so fields parsed before a later put failed are
            // still recorded.
            if (null != adinfoSourceBean) {
                mStatisticsAdBean.setAdAppName(adinfoSourceBean.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(adinfoSourceBean.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(adinfoSourceBean.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(adinfoSourceBean.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(adinfoSourceBean.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * Builds a slot for a single ad, with deep link support, the app screen size as the accepted
     * image size, and the reward callback user id and extra data.
     */
    protected AdSlot createAdSlot() {
        int imgWidth = ScreenUtils.getAppScreenWidth();
        int imgHeight = ScreenUtils.getAppScreenHeight();


        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        if (renderControlSupported) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }

        // 穿山甲开屏广告尺寸控制
        if (getAdSourceType() == AdSourceType.SPLASH) {
            // For splash ads, the container's measured size is used when both sides are positive.
            // For example, a 1080 by 0 container that is not yet laid out falls back to the screen
            // size. With no container, the screen size set above is kept.
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int viewWidth = bannerContainer.getWidth();
                int viewHeight = bannerContainer.getHeight();

                if (viewWidth > 0 && viewHeight > 0) {
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }

        return builder.build();
    }

    protected void applyRequestId(Map<String, Object> mediaExtraInfo) {
        if (mediaExtraInfo == null) {
            return;
        }
        // Only a String value is recorded; a missing key or a value of another type leaves the
        // statistics bean unchanged.
        Object requestId = mediaExtraInfo.get(StringDecoder.decode(""));
        if (requestId instanceof String) {
            mStatisticsAdBean.setCsjRequestId((String) requestId);
        }
    }

    private void postFailure(String statusCode, String description) {
        // Runs on the UI thread and does nothing after a timeout. Otherwise it starts the next
        // loader first, then records the failure as the status and description joined by a
        // separator, and finally calls the afterFailure hook.
        ThreadUtils.runInUIThread(() -> {
            if (isTimeOut) {
                return;
            }
            loadNext();
            loadFailStat(statusCode + StringDecoder.decode("") + description);
            afterFailure();
        });
    }

    @Override
    protected void reportWinNotice() {
        // Sends nothing unless a win notice list was stored and the loader is in bidding mode.
        if (pendingUrls == null) {
            return;
        }
        if (!isBiddingMode()) {
            return;
        }
        List<String> urlList = JSON.parseArray(pendingUrls, String.class);
        if (urlList == null) {
            return;
        }

        for (String url : urlList) {

            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);

            // Each URL gets its own GET request. Success and error are only logged and do not
            // affect the load.
            GETNetRequest.requestBuilder(AppContextHolder.getContext())
                    .Url(url)
                    .Success(this::logResponse)
                    .Fail(this::logVolleyError)
                    .build()
                    .request();
        }
    }

    private void logResponse(String str) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void logVolleyError(VolleyError e) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    protected TTAdNative createTTAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void fillBidPrice() {
        // priceCents is divided by 100000, so 250000 gives 2.5. The string form of that value
        // replaces every match of the token in bidId before the parent's handling runs.
        double ration = priceCents / 1000.0 / 100.0;
        bidId = bidId.replace(StringDecoder.decode(""), String.valueOf(ration));
        super.fillBidPrice();
    }

    protected abstract String getBiddingUrl();

    /**
     * Returns null by default, so setAdvertisersEvent records no class name unless a subclass
     * supplies its ad object.
     */
    protected Object getAdObject() {
        return null;
    }

    /**
     * Empty hook that postFailure calls last; subclasses may override it.
     */
    @Override
    protected void afterFailure() {
    }
}
