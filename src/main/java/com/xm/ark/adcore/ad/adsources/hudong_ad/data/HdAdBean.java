/*
 * Plain data holder with four public string fields, each also returned by a getter that does
 * nothing else.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告（浮标）数据
 */
public class HdAdBean {

    public String image;
    public String label;
    public String jumpProtocol;
    public String clickCallbackUrl;

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public String getClickCallbackUrl() {
        return clickCallbackUrl;
    }
}
