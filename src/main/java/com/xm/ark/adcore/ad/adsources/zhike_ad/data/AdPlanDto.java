/*
 * Holds one ad plan as read from JSON by fastjson, with each field mapped through its @JSONField
 * name. It is Serializable so it can travel in an Intent, as ConfirmDownloadActivity reads it.
 * equals and hashCode cover the same 17 fields, so equal plans hash alike. effectiveDownload tells
 * whether the plan has both a link and a package. makeDownLoadLaunch fills in a
 * CommonAdDownloadInfo from the plan's own fields when none is set and wraps the whole plan, as
 * JSON, into a launch URL through LaunchHelper.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public class AdPlanDto implements Serializable {
    @JSONField(name = "planId")
    private String planId;

    @JSONField(name = "prdId")
    private String prdId;

    @JSONField(name = "adType")
    private int adType;

    @JSONField(name = "materialId")
    private String materialId;

    @JSONField(name = "creativeId")
    private String creativeId;

    @JSONField(name = "appName")
    private String appName;

    @JSONField(name = "downloadLink")
    private String downloadLink;

    @JSONField(name = "packageName")
    private String packageName;

    @JSONField(name = "adStyle")
    private int adStyle;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "imageUrl")
    private String imageUrl;

    @JSONField(name = "remark")
    private String remark;

    @JSONField(name = "adTag")
    private String adTag;

    /**
     * May be absent in the JSON. makeDownLoadLaunch builds one from appName, packageName and
     * downloadLink when it is null, and ConfirmDownloadActivity reads the app name from here.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * Being a primitive, it stays 0.0 when the JSON lacks it; equals and hashCode still include it
     * alongside the other fields.
     */
    @JSONField(name = "")
    private double promotionPrdEcpm;

    /**
     * Lets equals stay symmetric if a subclass narrows equality: a subclass overriding this to
     * reject plain AdPlanDto makes both directions of equals return false.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdPlanDto;
    }

    /**
     * True only when both downloadLink and packageName are non-null and non-empty.
     * TextUtils.isEmpty treats null and "" alike, so a plan with a link but a null package name
     * fails.
     */
    public boolean effectiveDownload() {
        return !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
    }

    /**
     * Checks the cheap primitive fields first, then each object field in turn. Two nulls count as
     * equal and a null against a non-null does not; the first mismatch returns false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdPlanDto)) return false;
        final AdPlanDto other = (AdPlanDto) o;
        if (!other.canEqual(this)) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getAdStyle() != other.getAdStyle()) return false;
        // Double.compare rather than == means two NaN values match while 0.0 and -0.0 do not,
        // which keeps equals in step with the bit-based hash below.
        if (Double.compare(this.getPromotionPrdEcpm(), other.getPromotionPrdEcpm()) != 0)
            return false;
        final Object this$planId = this.getPlanId();
        final Object other$planId = other.getPlanId();
        if (this$planId == null ? other$planId != null : !this$planId.equals(other$planId))
            return false;
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId))
            return false;
        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null : !this$materialId.equals(other$materialId))
            return false;
        final Object this$creativeId = this.getCreativeId();
        final Object other$creativeId = other.getCreativeId();
        if (this$creativeId == null ? other$creativeId != null : !this$creativeId.equals(other$creativeId))
            return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName))
            return false;
        final Object this$downloadLink = this.getDownloadLink();
        final Object other$downloadLink = other.getDownloadLink();
        if (this$downloadLink == null ? other$downloadLink != null : !this$downloadLink.equals(other$downloadLink))
            return false;
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title))
            return false;
        final Object this$icon = this.getIcon();
        final Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon))
            return false;
        final Object this$imageUrl = this.getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark))
            return false;
        final Object this$adTag = this.getAdTag();
        final Object other$adTag = other.getAdTag();
        if (this$adTag == null ? other$adTag != null : !this$adTag.equals(other$adTag))
            return false;
        final Object this$commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        final Object other$commonAdDownloadInfo = other.getCommonAdDownloadInfo();
        // Relies on CommonAdDownloadInfo's own equals. Because makeDownLoadLaunch may fill this
        // field in, a plan stops equaling a copy taken before that call.
        if (this$commonAdDownloadInfo == null ? other$commonAdDownloadInfo != null : !this$commonAdDownloadInfo.equals(other$commonAdDownloadInfo))
            return false;
        final Object this$statisticsAdBean = this.getStatisticsAdBean();
        final Object other$statisticsAdBean = other.getStatisticsAdBean();
        if (this$statisticsAdBean == null ? other$statisticsAdBean != null : !this$statisticsAdBean.equals(other$statisticsAdBean))
            return false;
        return true;
    }

    public int getAdStyle() {
        return this.adStyle;
    }

    public String getAdTag() {
        return this.adTag;
    }

    public int getAdType() {
        return this.adType;
    }

    public String getAppName() {
        return this.appName;
    }

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return this.commonAdDownloadInfo;
    }

    public String getCreativeId() {
        return this.creativeId;
    }

    public String getDownloadLink() {
        return this.downloadLink;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPlanId() {
        return this.planId;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public double getPromotionPrdEcpm() {
        return this.promotionPrdEcpm;
    }

    public String getRemark() {
        return this.remark;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return this.statisticsAdBean;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Mixes the same 17 values that equals compares, in the same order, with int overflow
        // simply wrapping. Each step is result * 59 + part, with 43 standing for a null object.
        // For example, a fresh plan with adType 0 and adStyle 0 goes 1 → 59 → 3481, then the 0.0
        // price adds 0 to give 205379 before the object fields follow.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getAdStyle();
        final long $promotionPrdEcpm = Double.doubleToLongBits(this.getPromotionPrdEcpm());
        // Folds the 64-bit pattern of the price into 32 bits by XORing its high half into its low
        // half and keeping the low 32 bits.
        result = result * PRIME + (int) ($promotionPrdEcpm >>> 32 ^ $promotionPrdEcpm);
        final Object $planId = this.getPlanId();
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $creativeId = this.getCreativeId();
        result = result * PRIME + ($creativeId == null ? 43 : $creativeId.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $downloadLink = this.getDownloadLink();
        result = result * PRIME + ($downloadLink == null ? 43 : $downloadLink.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        final Object $imageUrl = this.getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $adTag = this.getAdTag();
        result = result * PRIME + ($adTag == null ? 43 : $adTag.hashCode());
        final Object $commonAdDownloadInfo = this.getCommonAdDownloadInfo();
        result = result * PRIME + ($commonAdDownloadInfo == null ? 43 : $commonAdDownloadInfo.hashCode());
        final Object $statisticsAdBean = this.getStatisticsAdBean();
        result = result * PRIME + ($statisticsAdBean == null ? 43 : $statisticsAdBean.hashCode());
        return result;
    }

    /**
     * Mutates this plan when commonAdDownloadInfo is null, storing a new info built from appName,
     * packageName and downloadLink with notification turned off; an info already set is kept
     * untouched. The JSON of the whole plan, including that info, is then passed to
     * LaunchHelper.buildUrl and the resulting string is returned.
     */
    public String makeDownLoadLaunch() {
        if (commonAdDownloadInfo == null) {
            CommonAdDownloadInfo downloadInfo = new CommonAdDownloadInfo();
            downloadInfo.setAppName(appName);
            downloadInfo.setPackageName(packageName);
            downloadInfo.setNeedNotify(false);
            downloadInfo.setDownloadUrl(downloadLink);
            commonAdDownloadInfo = downloadInfo;
        }
        // The info filled in above must be set before serializing so that it appears in the JSON
        // carried by the URL.
        return LaunchHelper.buildUrl(StringDecoder.decode(""), JSON.toJSONString(this));
    }

    /**
     * The setters store values as given, with no checks. Changing any field changes equals and
     * hashCode, so a plan should not be modified while it is a key in a hashed collection.
     */
    public void setAdStyle(final int adStyle) {
        this.adStyle = adStyle;
    }

    public void setAdTag(final String adTag) {
        this.adTag = adTag;
    }

    public void setAdType(final int adType) {
        this.adType = adType;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    /**
     * Setting this before makeDownLoadLaunch stops that method from building its own info from the
     * plan's fields.
     */
    public void setCommonAdDownloadInfo(final CommonAdDownloadInfo commonAdDownloadInfo) {
        this.commonAdDownloadInfo = commonAdDownloadInfo;
    }

    public void setCreativeId(final String creativeId) {
        this.creativeId = creativeId;
    }

    public void setDownloadLink(final String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaterialId(final String materialId) {
        this.materialId = materialId;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public void setPlanId(final String planId) {
        this.planId = planId;
    }

    public void setPrdId(final String prdId) {
        this.prdId = prdId;
    }

    public void setPromotionPrdEcpm(final double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setStatisticsAdBean(final StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Joins all 17 fields in declaration order between separator strings from StringDecoder.
        // Null fields print as "null" through string concatenation, and the nested info and
        // statistics beans print through their own toString.
        return StringDecoder.decode("") + this.getPlanId() + StringDecoder.decode("")
                + this.getPrdId() + StringDecoder.decode("") + this.getAdType() + StringDecoder.decode("") + this.getMaterialId() + StringDecoder.decode("") + this.getCreativeId() + StringDecoder.decode("") + this.getAppName() + StringDecoder.decode("") + this.getDownloadLink() + StringDecoder.decode("") + this.getPackageName() + StringDecoder.decode("") + this.getAdStyle() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getIcon() + StringDecoder.decode("") + this.getImageUrl() + StringDecoder.decode("") + this.getRemark() + StringDecoder.decode("") + this.getAdTag() + StringDecoder.decode("") + this.getPromotionPrdEcpm() + StringDecoder.decode("") + this.getCommonAdDownloadInfo() + StringDecoder.decode("") + this.getStatisticsAdBean() + StringDecoder.decode("");
    }
}
