/*
 * Plain holder of public fields for one ad: a string id, type and position as ints, and the
 * package name and URL to download. Each field has a matching getter.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

/**
 * 智课下载类广告：要下载的应用与其广告位
 */
public class ZhikeAdInfo {

    public String adId;
    public int adType;
    public int position;
    public String packageName;
    public String downloadUrl;

    public String getAdId() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public int getPosition() {
        return position;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
