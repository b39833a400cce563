/*
 * Mutable holder for the pre-video transition dialog, keeping the ad request, coin count and tips
 * text, with getAdId derived from the request.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 看视频前的过渡弹窗数据
 */
public class VideoAdTransitionBean {

    private SceneAdRequest adRequest;
    /** 可得金豆 */
    private int coin;
    /** 提示语 */
    private String tips;

    public SceneAdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(SceneAdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * 视频广告位，没有广告请求时为空
     */
    public String getAdId() {
        // Returns null instead of throwing when no ad request has been set.
        return adRequest == null ? null : adRequest.getAdProductId();
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
