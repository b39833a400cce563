/*
 * Holds one ad event record for statistics: ids for the position, strategy and mediation unit, the
 * ad's creative and price fields, request and show timestamps, cache and pool eCPM figures, and
 * upload flags. makeCommonStatisticsAdBean seeds a fresh record from a PositionConfigBean. Callers
 * then fill the other fields through setters as the ad moves from request to show to click or
 * close. The Take methods turn the stored timestamps into non-negative durations, and getTrueEcpm
 * chooses between the two eCPM fields. equals and hashCode fold in the fields declared here on top
 * of StatisticsAdBaseBean's own equals and hashCode, and toString prints the same fields, so
 * record identity follows the whole mutable state.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 展示、点击、关闭、下载等事件上传区块信息
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /***
     * 限制方式：产品配置
     */
    public static final int LIMIT_PRODUCT = 1;

    /***
     * 限制方式：广告位配置
     */
    public static final int LIMIT_AD_POS_TYPE = 2;

    /***
     * 限制方式：信息源代码配置
     */
    public static final int LIMIT_SOURCE = 3;

    /**
     * A fourth limit code alongside the three documented ones. Like them it is a plain int, and
     * nothing in this class checks configResultCode or showLimit against these values, so any int
     * can be stored.
     */
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * Tag for a strategy obtained by a fresh request. Each STG_FROM_* and AD_FROM_* string is
     * static final and computed once by StringDecoder.decode when the class is initialised, so its
     * text stays fixed for the process; compare against it with equals.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");

    /**
     * Strategy-source tag for a cached result, the counterpart of STG_FROM_REQUEST.
     */
    public static final String STG_FROM_CACHE = StringDecoder.decode("");

    /**
     * Strategy-source tag for the case where a request result is compared on eCPM.
     */
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");

    /**
     * Strategy-source tag for the high-eCPM pool case.
     */
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /**
     * The ad-source tags split only request from cache; they have no compare or pool variants like
     * the STG_FROM_* set.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");

    /**
     * Ad-source counterpart of STG_FROM_CACHE.
     */
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * fillAdpos 为广告请求的上一层广告位配置
     **/
    public static final int FILL_TYPE_NORMAL = 0;
    /**
     * fillAdpos 为广告位已经请求过，新增的virtualAdpos
     **/
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * fillAdpos 为广告位来自广告合作共享池的广告
     **/
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    /**
     * fillAdpos 为广告位来自高价缓存池的广告
     **/
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    /**
     * Version name of the ad SDK behind this record. It is kept apart from adSdkVersionCode, and
     * both take part in equals, hashCode and toString.
     */
    private String adSdkVersionName;

    /**
     * Numeric SDK version; it stays 0 until set.
     */
    private int adSdkVersionCode;

    /**
     * aderIds is stored as one String and never parsed here. It is null until set, and a null
     * value adds 43 to the hash.
     */
    private String aderIds;
    /**
     * This and the next three strings are only stored, compared and printed. This class never
     * validates or normalises them.
     */
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    /**
     * Held as plain text for the record. This class gives it no meaning beyond equality, hashing
     * and printing.
     */
    private String adReflectionAbnormalClassName;

    /**
     * 频次限制投放
     */
    private int totalImpTimes;
    /**
     * Today's impression count, next to totalImpTimes. Both default to 0, and neither is compared
     * against showLimit anywhere in this class.
     */
    private int todayImpTimes;

    /**
     * --------------------------------- 分流配置节点 ---------------------------------
     */
    //唯一标识线上分流
    private String stgId;
    //分流名称
    private String stgName;
    //分流类型
    private String stgType;
    //人群ID
    private String crowdId;
    //模块ID
    private String adModule;
    //模块名称
    private String adModuleName;
    //分流限制方式
    private int configResultCode;
    //分流配命中以及没有命中的原因信息说明
    private String configResultMessage;
    /**
     * A free String with no fixed set of values defined in this class.
     */
    private String impressionType;
    /**
     * Starts at -1 rather than 0. A record that never had a wait time set therefore carries -1,
     * and a real wait of 0 stays distinguishable in equals, hashCode and toString.
     */
    private long stratifyBestWaiting = -1;

    /**
     * --------------------------------- 单元配置节点 ---------------------------------
     */
    //缓存之前的单元填充数量
    private int fillCount;
    //总单元发起的信息流请求数量
    private int unitRequestNum;
    //单元请求类型
    private String unitRequestType;
    //当次单元命中该代码位的是第几个请求
    private int impressionOrder;
    /**
     * 当前信息流正在请求的位置ID
     */
    private String sourceId;
    /**
     * 当前自己生成的 广告位置ID
     */
    private String placementId;
    //单元名称
    private String mediation;
    //单元ID
    private String mediationId;
    /**
     * --------------------------------- 广告源节点 ---------------------------------
     */
    //广告类型
    private int adType;
    //广告样式
    private String adStyle;
    /**
     * Readable name paired with adStyle.
     */
    private String adStyleName;
    /**
     * adMode is a String, unlike the int adType.
     */
    private String adMode;
    //广告源优先级，由平台配置
    private String priority;
    /**
     * Source weight, 0 until set. It is only stored; no weighting is computed here.
     */
    private int weight;
    //广告ecpm价格
    private double adEcpm;
    //广告ecpm价格,在有加价规则的情况下展示使用
    private double adEcpmReveal;
    //广告广告主名称
    private String advertiser;
    //广告标题
    private String adTitle;
    //广告描述
    private String adDesc;
    //广告图标
    private String adIcon;
    //广告图片地址
    private String adImage;
    //请求开始时间
    private long startRequestTime;
    //请求结束时间
    private long finishRequestTime;
    //广告开始展现时间
    private long startShowTime;
    //预加载缓存广告
    private String cachePlacementId;
    /**
     * Source id of the cached placement, paired with cachePlacementId.
     */
    private String cacheSourceId;
    /**
     * Starts at -1, so an unset cache eCPM differs from a cached ad priced at 0.
     * currentPlacementEcpm, adPoolCachePlacementEcpm and winAdPoolCachePlacementEcpm use the same
     * -1 default.
     */
    private double cachePlacementEcpm = -1;
    /**
     * 预加载缓存优先级
     */
    private String cachePlacementPriority;
    /**
     * The current-placement fields mirror the cache-placement fields one for one (id, source id,
     * eCPM, priority), so one record can hold both the cached and the current candidate side by
     * side.
     */
    private String currentPlacementId;
    /**
     * Source id of the current placement, paired with currentPlacementId.
     */
    private String currentSourceId;
    /**
     * Stays -1 until set, the same convention as cachePlacementEcpm.
     */
    private double currentPlacementEcpm = -1;

    /**
     * Priority kept as a String, like priority and cachePlacementPriority.
     */
    private String currentPlacementPriority;

    //推广商下发ecpm
    private Double promotionPrdEcpm;

    /**
     * Position id tied to the ad pool; it is only stored and printed.
     */
    private String adpoolAdposId;

    /**
     * 本地广告缓存池
     */
    private double adPoolCachePlacementEcpm = -1;
    /**
     * 本地cache到加载预期
     */
    private long cacheTake;

    /**
     * Marked deprecated but still set, compared, hashed and printed like any other field. Dropping
     * it would change equals, hashCode and toString output.
     */
    @Deprecated
    private String csjRequestId;

    /**
     * 一次新请求的标识
     */
    private String placementRequestId;

    /**
     * 广告CP或者广告位的限制标志位
     */
    private int showLimit = 0;
    /**
     * Defaults to Integer.MAX_VALUE, while showLimit defaults to 0. makeCommonStatisticsAdBean
     * overwrites both with the configured values.
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    //产品id
    private String projectId;

    //是否是分包上传
    private boolean isSubPackage;
    //是否是源请求上传
    private boolean isSourceRequestUpload;

    /**
     * This flag and the two above add 79 to the hash when true and 97 when false.
     */
    private boolean isInstall;

    /**
     * Extra event data. setEventDataJsonObject keeps the reference it is given, so later changes
     * to that object show up in this record's equals, hashCode and toString.
     */
    private JSONObject eventDataJsonObject;

    /**
     * Paired with fillType, whose FILL_TYPE_* codes say which kind of ad position this field
     * names.
     */
    private String fillAdpos;

    /**
     * Session id of the source request; it is only stored and printed.
     */
    private String sourceSessionId;
    /**
     * 广告填充类型，取值见 FILL_TYPE_*
     */
    private int fillType;

    /**
     * 根据广告位配置生成通用的统计数据
     *
     * @param bean 广告位配置
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean bean) {
        // Throws NullPointerException when bean is null, at the first getter call. Only the
        // position, strategy and limit fields are copied. The other fields of this class keep
        // their defaults until a caller sets them, for example stratifyBestWaiting -1, fillType 0
        // (FILL_TYPE_NORMAL) and cachePlacementEcpm -1.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Position identity comes first, through setters inherited from StatisticsAdBaseBean. The
        // getter and setter names do not match one to one, for example getCpAdPosId feeds
        // setAdPosDbId.
        statisticsAdBean.setAdPosDbId(bean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(bean.getVAdPosId());
        statisticsAdBean.setvAdPosName(bean.getVadPosName());

        //--------------pos-------------
        statisticsAdBean.setAdPosName(bean.getAdPosName());
        statisticsAdBean.setAdPositionType(bean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(bean.getAdPositionTypeName());

        //--------------stg-------------
        statisticsAdBean.setStgId(bean.getStgId());
        statisticsAdBean.setStgName(bean.getStgName());
        statisticsAdBean.setCrowdId(bean.getCrowdId());
        statisticsAdBean.setAdModule(bean.getModuleId());
        statisticsAdBean.setAdModuleName(bean.getModuleName());
        // The two limits replace the defaults of Integer.MAX_VALUE and 0 with the values from the
        // position config.
        statisticsAdBean.setEcpmLimit(bean.getEcpmLimit());
        statisticsAdBean.setShowLimit(bean.getShowLimit());

        // The record is returned with no timestamp set, so every Take method returns 0 until
        // setStartRequestTime, setFinishRequestTime or setStartShowTime is called.
        return statisticsAdBean;
    }

    /**
     * Request duration. Returns 0 when no start time was recorded (0 or negative), otherwise
     * finish minus start clamped at 0. For example, start 1000 and finish 1350 give 350; start
     * 1000 with finish still 0 gives max(0, -1000) = 0, not a negative value.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) return 0;
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * Time from request end to show start, gated on finishRequestTime instead of startRequestTime.
     * For example, finish 1350 and show 1500 give 150; if the show time is not set yet, the
     * difference is negative and the result is 0.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) return 0;
        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * Time from show start to now, read from SystemClock.uptimeMillis, so startShowTime must come
     * from the same clock for the difference to mean anything. For example, a show at 50000 and a
     * call at uptime 53200 give 3200. The value grows with each call, so read it when the click
     * happens.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) return 0;
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same computation as getAdClickTake. The result depends only on when it is called, so it
     * gives the close delay only if called at close time.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) return 0;
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same body as getAdClickTake, measured up to the moment of the call.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) return 0;
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same body again. uptimeMillis stops during deep sleep, so if the device slept after the
     * show, the result is shorter than wall-clock time.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) return 0;
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public boolean isSubPackage() {
        return isSubPackage;
    }

    public boolean isSourceRequestUpload() {
        return isSourceRequestUpload;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    /**
     * No range check: any int, including a negative one, is stored and later hashed and compared.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getShowLimit() {
        return showLimit;
    }

    /**
     * Chooses the price to report: adEcpm unless it equals 0, then adEcpmReveal. For example,
     * adEcpm 0 with adEcpmReveal 12.5 gives 12.5, while adEcpm 8 gives 8 whatever adEcpmReveal
     * holds. -0.0 also equals 0 and falls back, but a negative or NaN adEcpm is returned as is.
     */
    public double getTrueEcpm() {
        double adEcpm = getAdEcpm();
        if (adEcpm == 0) adEcpm = getAdEcpmReveal();
        return adEcpm;
    }

    /**
     * Raw price. Call getTrueEcpm instead when a zero price should fall back to adEcpmReveal.
     */
    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    /**
     * Read by getTrueEcpm only when adEcpm is 0 or -0.0.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    /**
     * Any long is accepted. Setting -1 makes the record look as though the value was never set.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    @Deprecated
    public String getCsjRequestId() {
        return csjRequestId;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    /**
     * Stored unchanged; nothing in this class generates or checks it.
     */
    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    /**
     * Passing -1 restores the unset state the field starts with.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    /**
     * Accepts null. A null value adds 43 to the hash and prints as null, and equals treats two
     * nulls as equal.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    /**
     * Passing -1 marks the pool eCPM as unset again.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    /**
     * Timestamps are raw longs. The Take methods treat 0 or a negative value as not set, and the
     * show-based ones subtract from SystemClock.uptimeMillis.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    /**
     * Setting this enables the four show-based durations and closes the impression duration. A
     * value from a different clock gives meaningless or clamped results there.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public long getStartShowTime() {
        return startShowTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    /**
     * A stored value set from outside, not computed from timestamps like the Take methods.
     */
    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    /**
     * Reads a field declared further down. Java runs all field initialisers before any method can
     * be called, so a new record returns -1 here.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * makeCommonStatisticsAdBean overwrites this value; otherwise it stays at Integer.MAX_VALUE.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    /**
     * Declared after its accessors but still set to -1 together with the other fields when the
     * object is built.
     */
    private double winAdPoolCachePlacementEcpm = -1;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public int getFillType() {
        return fillType;
    }

    /**
     * Any int is stored; values outside the FILL_TYPE_* range 0 to 3 are not rejected.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain StatisticsAdBean.
     * equals calls it on the other object, so the check holds in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBean;
    }

    /**
     * Folds the fields in the same order equals checks them, starting from super.hashCode so the
     * parent's state counts too. Every field is mutable, so a record used as a HashMap key or
     * HashSet member must not change afterwards, or lookups will use the wrong hash.
     */
    @Override
    public int hashCode() {
        // Each step multiplies by 59. Java int overflow wraps without throwing, so long chains of
        // products are allowed.
        int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded to int by XORing its high 32 bits onto its low 32. For example, -1 has
        // all bits set, so -1 >>> 32 is 0xFFFFFFFF, the XOR yields 0xFFFFFFFF00000000, and its low
        // int is 0.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are hashed through Double.doubleToLongBits, matching the Double.compare used in
        // equals: 0.0 and -0.0 hash differently and are unequal, while all NaN values hash alike.
        long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans add 79 for true and 97 for false.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getFillType();
        Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        // Null references add 43. A null field and an object whose hashCode is 43 therefore hash
        // alike, but equals still tells them apart.
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        Object $eventDataJsonObject = this.getEventDataJsonObject();
        // The kept JSONObject reference is hashed, so changing that object after the record has
        // been hashed changes this record's hash too.
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut first, then the type check; a null o fails instanceof and returns
        // false.
        if (o == this) return true;
        if (!(o instanceof StatisticsAdBean)) return false;
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Called on the other object rather than this one, so a subclass that overrides canEqual
        // can refuse equality whichever side equals is called on.
        if (!other.canEqual(this)) return false;
        // The parent's fields are compared before any field of this class; if
        // StatisticsAdBaseBean's equals returns false, nothing below runs.
        if (!super.equals(o)) return false;
        // Primitive fields come first, in hashCode order; ints and longs are compared with ==.
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Doubles use Double.compare instead of ==, so NaN matches NaN and 0.0 does not match
        // -0.0, in line with doubleToLongBits in hashCode.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0)
            return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        // Reference fields follow: null equals only null, otherwise the field's own equals
        // decides. promotionPrdEcpm is a boxed Double, so Double.equals applies the same NaN and
        // signed-zero rules as Double.compare.
        Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm))
            return false;
        // Strings compare by content, so two distinct String objects with the same text count as
        // equal.
        Object this$stgType = this.getStgType();
        Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType))
            return false;
        Object this$stgId = this.getStgId();
        Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId))
            return false;
        Object this$stgName = this.getStgName();
        Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        Object this$crowdId = this.getCrowdId();
        Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        Object this$adModule = this.getAdModule();
        Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule))
            return false;
        Object this$adModuleName = this.getAdModuleName();
        Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName))
            return false;
        Object this$configResultMessage = this.getConfigResultMessage();
        Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage))
            return false;
        Object this$impressionType = this.getImpressionType();
        Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType))
            return false;
        Object this$unitRequestType = this.getUnitRequestType();
        Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType))
            return false;
        Object this$sourceId = this.getSourceId();
        Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId))
            return false;
        Object this$placementId = this.getPlacementId();
        Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId))
            return false;
        Object this$mediation = this.getMediation();
        Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation))
            return false;
        Object this$mediationId = this.getMediationId();
        Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId))
            return false;
        Object this$adStyle = this.getAdStyle();
        Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle))
            return false;
        Object this$adStyleName = this.getAdStyleName();
        Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName))
            return false;
        Object this$adMode = this.getAdMode();
        Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode))
            return false;
        Object this$priority = this.getPriority();
        Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority))
            return false;
        Object this$advertiser = this.getAdvertiser();
        Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser))
            return false;
        Object this$adTitle = this.getAdTitle();
        Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle))
            return false;
        Object this$adDesc = this.getAdDesc();
        Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc))
            return false;
        Object this$adIcon = this.getAdIcon();
        Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon))
            return false;
        Object this$adImage = this.getAdImage();
        Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage))
            return false;
        Object this$cachePlacementId = this.getCachePlacementId();
        Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId))
            return false;
        Object this$cacheSourceId = this.getCacheSourceId();
        Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId))
            return false;
        Object this$cachePlacementPriority = this.getCachePlacementPriority();
        Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority))
            return false;
        Object this$currentPlacementId = this.getCurrentPlacementId();
        Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId))
            return false;
        Object this$currentSourceId = this.getCurrentSourceId();
        Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId))
            return false;
        Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority))
            return false;
        Object this$adpoolAdposId = this.getAdpoolAdposId();
        Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId))
            return false;
        Object this$adSdkVersionName = this.getAdSdkVersionName();
        Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName))
            return false;
        Object this$aderIds = this.getAderIds();
        Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds))
            return false;
        Object this$adAppName = this.getAdAppName();
        Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName))
            return false;
        Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName))
            return false;
        Object this$adAppPackageName = this.getAdAppPackageName();
        Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName))
            return false;
        Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName))
            return false;
        Object this$projectId = this.getProjectId();
        Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId))
            return false;
        // The deprecated csjRequestId still decides equality.
        Object this$csjRequestId = this.getCsjRequestId();
        Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId))
            return false;
        Object this$placementRequestId = this.getPlacementRequestId();
        Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId))
            return false;
        // The JSONObject is compared through its own equals on the stored references.
        Object this$eventDataJsonObject = this.getEventDataJsonObject();
        Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject))
            return false;
        Object this$fillAdpos = this.getFillAdpos();
        Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos))
            return false;
        Object this$sourceSessionId = this.getSourceSessionId();
        Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId))
            return false;
        // Reached only when every check above has passed.
        return true;
    }

    /**
     * Builds the text by placing a StringDecoder.decode label before each value and one more after
     * the last. The decoding runs again on every call.
     */
    @Override
    public String toString() {
        // Values are joined by string concatenation, so a null field prints as null and a double
        // uses Double.toString; an unset cachePlacementEcpm, for example, shows as -1.0.
        return StringDecoder.decode("") + getStgType()
                + StringDecoder.decode("") + getStgId()
                + StringDecoder.decode("") + getStgName()
                + StringDecoder.decode("") + getCrowdId()
                + StringDecoder.decode("") + getAdModule()
                + StringDecoder.decode("") + getAdModuleName()
                + StringDecoder.decode("") + getConfigResultCode()
                + StringDecoder.decode("") + getConfigResultMessage()
                + StringDecoder.decode("") + getImpressionType()
                + StringDecoder.decode("") + getStratifyBestWaiting()
                + StringDecoder.decode("") + getFillCount()
                + StringDecoder.decode("") + getUnitRequestNum()
                + StringDecoder.decode("") + getUnitRequestType()
                + StringDecoder.decode("") + getImpressionOrder()
                + StringDecoder.decode("") + getSourceId()
                + StringDecoder.decode("") + getPlacementId()
                + StringDecoder.decode("") + getMediation()
                + StringDecoder.decode("") + getMediationId()
                + StringDecoder.decode("") + getAdType()
                + StringDecoder.decode("") + getAdStyle()
                + StringDecoder.decode("") + getAdStyleName()
                + StringDecoder.decode("") + getAdMode()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getWeight()
                + StringDecoder.decode("") + getAdEcpm()
                + StringDecoder.decode("") + getAdEcpmReveal()
                + StringDecoder.decode("") + getAdvertiser()
                + StringDecoder.decode("") + getAdTitle()
                + StringDecoder.decode("") + getAdDesc()
                + StringDecoder.decode("") + getAdIcon()
                + StringDecoder.decode("") + getAdImage()
                + StringDecoder.decode("") + getStartRequestTime()
                + StringDecoder.decode("") + getFinishRequestTime()
                + StringDecoder.decode("") + getStartShowTime()
                + StringDecoder.decode("") + getCachePlacementId()
                + StringDecoder.decode("") + getCacheSourceId()
                + StringDecoder.decode("") + getCachePlacementEcpm()
                + StringDecoder.decode("") + getCachePlacementPriority()
                + StringDecoder.decode("") + getCurrentPlacementId()
                + StringDecoder.decode("") + getCurrentSourceId()
                + StringDecoder.decode("") + getCurrentPlacementEcpm()
                + StringDecoder.decode("") + getCurrentPlacementPriority()
                + StringDecoder.decode("") + getPromotionPrdEcpm()
                + StringDecoder.decode("") + getAdpoolAdposId()
                + StringDecoder.decode("") + getAdSdkVersionName()
                + StringDecoder.decode("") + getAdSdkVersionCode()
                + StringDecoder.decode("") + getTodayImpTimes()
                + StringDecoder.decode("") + getTotalImpTimes()
                + StringDecoder.decode("") + getAderIds()
                + StringDecoder.decode("") + getAdAppName()
                + StringDecoder.decode("") + getAdAppDeveloperName()
                + StringDecoder.decode("") + getAdAppPackageName()
                + StringDecoder.decode("") + getAdReflectionAbnormalClassName()
                + StringDecoder.decode("") + getCacheTake()
                + StringDecoder.decode("") + getAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + getWinAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + getShowLimit()
                + StringDecoder.decode("") + getEcpmLimit()
                + StringDecoder.decode("") + getProjectId()
                + StringDecoder.decode("") + isSubPackage()
                + StringDecoder.decode("") + isSourceRequestUpload()
                + StringDecoder.decode("") + getCsjRequestId()
                + StringDecoder.decode("") + getPlacementRequestId()
                + StringDecoder.decode("") + isInstall()
                + StringDecoder.decode("") + getEventDataJsonObject()
                + StringDecoder.decode("") + getFillType()
                + StringDecoder.decode("") + getFillAdpos()
                + StringDecoder.decode("") + getSourceSessionId()
                + StringDecoder.decode("");
    }
}
