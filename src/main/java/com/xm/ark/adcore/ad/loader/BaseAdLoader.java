/*
 * Base for loaders that take part in server-side bidding. The two bid callbacks record which
 * notice URLs apply, either the single win URL or the token with its price and loss URLs, then
 * forward all four values to onBidSuccess. loadNormal is the non-bidding path straight to loadAd.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 自行竞价（服务端比价）的加载器基类：竞价结果的通知地址与令牌
 */
public abstract class BaseAdLoader extends AdLoader {

    /**
     * 竞价令牌
     */
    protected String biddingToken;

    /**
     * 竞价胜出通知地址
     */
    protected String winNoticeUrl;

    /**
     * 成交价上报地址
     */
    protected String priceUrl;

    /**
     * 竞价失败（上报胜出方价格）地址
     */
    protected String ecpmUrl;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, configItem, adListener, params, sceneAdId);
    }

    /**
     * 竞价成功（通知地址中价格已填好）
     */
    protected void reportBidResult(String bidResponse, Double price, String winUrl, String lossUrl) {
        // Only the win URL is stored; the loss URL is passed on but not kept.
        winNoticeUrl = winUrl;
        onBidSuccess(bidResponse, price, winUrl, lossUrl);
    }

    /**
     * 竞价成功（成交价与失败价由本加载器上报）
     */
    protected void onBidPriceReceived(String bidId, Double price, String noticeUrl, String lossUrl) {
        // Stores the bid id as the token along with both URLs, and leaves winNoticeUrl untouched.
        biddingToken = bidId;
        priceUrl = noticeUrl;
        ecpmUrl = lossUrl;
        onBidSuccess(bidId, price, noticeUrl, lossUrl);
    }

    /**
     * 非竞价时直接请求广告
     */
    protected void loadNormal() {
        loadAd();
    }

    /**
     * 本次请求结束（成功或失败）
     */
    protected void onLoadComplete() {
    }

    /**
     * 元转成分
     */
    protected int ecpmToCents(double ecpm) {
        // Rounds to the nearest cent; for example, 12.5 gives 1250 and 0.126 gives 13.
        return (int) Math.round(ecpm * 100);
    }
}
