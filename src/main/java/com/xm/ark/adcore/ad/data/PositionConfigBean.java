/*
 * Holds one ad-position configuration as parsed by fastjson, where each @JSONField maps a JSON key
 * onto a field whose name may differ from it, and two lists of PositionConfigItem entries from the
 * "configs" and "bidConfigs" keys. The outer bean carries pool, strategy, crowd, module and
 * position identifiers plus cache switches and limits, and each nested item carries one ad source
 * with its own identifiers, timing and ranking values. Both classes define value-based equals and
 * hashCode over every field, so the outer bean's equality depends on its lists' item equality in
 * list order. PositionConfigItem also derives a lazily cached show-count record key, and equals,
 * hashCode and isEmpty all read state through the getters.
 */
package com.xm.ark.adcore.ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告位配置
 */
public class PositionConfigBean implements Serializable {
    /**
     * The JSON key is "configs", not the field name. The field starts as an empty list, so a
     * document without the key leaves an empty list rather than null. isEmpty still copes with
     * null, because setAdConfig can store null.
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    /**
     * 竞价组配置
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    /**
     * 广告池id
     */
    @JSONField(name = "adPoolId")
    private String adPoolId;

    /**
     * 广告池名称
     */
    @JSONField(name = "adPoolName")
    private String adPoolName;

    /**
     * 广告池轮询间隔
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;
    /**
     * 轮询策略ID
     */
    @JSONField(name = "stgId")
    private String stgId;
    /**
     * 轮询策略名称
     */
    @JSONField(name = "stgName")
    private String stgName;
    /**
     * 人群包ID
     */
    @JSONField(name = "crowdId")
    private String crowdId;
    /**
     * 模块 ID
     */
    @JSONField(name = "moduleId")
    private String moduleId;
    /**
     * 模块名称
     */
    @JSONField(name = "moduleName")
    private String moduleName;

    /**
     * 内部广告位ID
     */
    @JSONField(name = "vadPosId")
    private String vAdPosId;
    /**
     * 内部广告位名称
     */
    @JSONField(name = "vadPosName")
    private String vadPosName;
    /**
     * 外部广告位 ID
     */
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;

    /**
     * 受众ID
     */
    @JSONField(name = "audienceId")
    private String audienceId;

    /**
     * 广告类型
     */
    @JSONField(name = "adPositionType")
    private int adPositionType;

    /**
     * 广告类型名称
     */
    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;

    /**
     * 广告位名称
     */
    @JSONField(name = "adPosName")
    private String adPosName;
    /**
     * 缓存为空时自动推送
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;
    /**
     * 缓存不为空时自动竞价
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;
    /**
     * 缓存状态,false表示关闭广告缓存,true表示开启广告缓存
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;

    /**
     * true:开启高价广告缓存，false:关闭高价广告缓存
     */
    @JSONField(name = "highStatus")
    private boolean enableCacheHighEcpmAdPool;

    /**
     * 是否为缓存广告池
     */
    private boolean isCache = false;
    /**
     * 最大可展示次数
     */
    @JSONField(name = "showLimit")
    private int showLimit = 0;

    /**
     * ecpm 限制
     */
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * 是否本地缓存的配置
     */
    private boolean isLocalCacheConfig;

    /**
     * 静音模式 0 未设置  1 开启静音  2 关闭静音
     */
    private int muted = 0;


    /**
     * Matches the "not set" value in the muted comments. It is also the default of the muted field
     * in both this class and PositionConfigItem.
     */
    public static final int MUTED_NO_CONFIG =
            0;
    /**
     * The value the muted comments give for mute turned on.
     */
    public static final int MUTED_CONFIG_ON =
            1;
    /**
     * The value the muted comments give for mute turned off. No setter here checks that muted
     * stays within these three values.
     */
    public static final int MUTED_CONFIG_OFF =
            2;



    /**
     * Returns the live list, not a copy. Items a caller adds or removes change this bean's equals,
     * hashCode, toString and isEmpty results.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Stores the reference as given, including null. isEmpty counts a null list as size zero.
     * equals treats two null lists as equal and a null list as unequal to any list.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Items from the "bidConfigs" key, the bidding-group entries. This is the live list, as with
     * getAdConfig.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    /**
     * Like setAdConfig, null is accepted, and isEmpty counts it as zero entries.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    /**
     * Plain int filled from "intervalTime". It stays 0 when the key is absent, and no check here
     * rejects negative values.
     */
    public int getIntervalTime() {
        return intervalTime;
    }

    /**
     * Stores the value unchecked. It feeds equals and hashCode directly as an int term.
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Backed by the field filled from the JSON key "vadPosId". That key differs in case from the
     * field name vAdPosId, so renaming the field does not change the key that is read.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    /**
     * Filled from "cpAdPosId", the external position id per the field comment.
     */
    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    /**
     * Filled from "audienceId". The outer equals, hashCode and toString include it, but
     * PositionConfigItem has no such field.
     */
    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    /**
     * Plain int from "adPositionType". It defaults to 0 when the key is absent.
     */
    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    /**
     * Backed by the JSON key "cacheAfterShow", although the field is named cacheEmptyAutoPush. It
     * defaults to false when the key is missing.
     */
    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    /**
     * Backed by the JSON key "priceRatioStatus", although the field is named
     * cacheNotEmptyAutoBidding. It defaults to false.
     */
    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    /**
     * Backed by the JSON key "supportCacheStatus". Per the field comment, false means ad caching
     * is off and true means it is on.
     */
    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    /**
     * Backed by the JSON key "highStatus". It switches the high-price ad cache per the field
     * comment, and defaults to false.
     */
    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * Defaults to 0 from its initialiser, and is read from "showLimit" when present.
     */
    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    /**
     * Starts at Integer.MAX_VALUE and keeps that value unless "ecpmLimit" is present or the setter
     * is called.
     */
    public int getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Stores any int. equals and hashCode use the raw value, so Integer.MAX_VALUE contributes like
     * any other number.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public boolean isLocalCacheConfig() {
        return isLocalCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        isLocalCacheConfig = localCacheConfig;
    }

    /**
     * Returns the raw int. Per the field comment, 0, 1 and 2 correspond to MUTED_NO_CONFIG,
     * MUTED_CONFIG_ON and MUTED_CONFIG_OFF.
     */
    public int getMuted() {
        return muted;
    }

    /**
     * Any int is stored without a range check. A value outside 0 to 2 is kept as is and compared
     * by equals like any other.
     */
    public void setMuted(int muted) {
        this.muted = muted;
    }

    /**
     * One ad-source entry held in the outer bean's adConfig or bidConfigs lists. It is
     * Serializable like its parent, and its equals is what ArrayList.equals calls element by
     * element when two outer beans are compared.
     */
    public static class PositionConfigItem implements Serializable {
        /**
         * 广告平台
         */
        @JSONField(name = "adPlatform")
        private String adPlatform;

        /**
         * 广告ID
         */
        @JSONField(name = "adId")
        private String adId;

        /**
         * 广告名称
         */
        @JSONField(name = "adName")
        private String adName;

        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        private int adType;

        /**
         * 广告类型名称
         */
        @JSONField(name = "adTypeName")
        private String adTypeName;

        /**
         * 广告形态
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;

        private String adProductID;

        /**
         * Used as the middle part of the record-show-count key when vAdPosId is null or empty.
         */
        private String adPositionID;

        /**
         * When non-empty, this takes the place of adPositionID as the middle part of the
         * record-show-count key.
         */
        private String vAdPosId;

        private String vadPosName;

        private String cpAdPosId;

        private String stgId;

        private String stgName;

        /**
         * Always the first part of the record-show-count key. A null value becomes the text "null"
         * under Java string concatenation.
         */
        private String crowdId;

        private String moduleId;

        private String moduleName;

        private String adPositionTypeName;

        private String adPosName;

        private int adPositionType;

        /**
         * Deprecated, yet still compared in equals and folded into hashCode. Setting it therefore
         * still changes item equality.
         */
        @Deprecated
        private boolean useModule;

        /**
         * Initialised to 3, so an item built without this value still carries 3 and equality sees
         * 3.
         */
        private int screenAdCountDown = 3;

        /**
         * Read from "bestWaiting". It defaults to 10000 when absent. hashCode folds this long into
         * an int.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10000;

        private long parentBestWaiting;

        /**
         * A boxed Double filled from the JSON key "ecpm". It stays null when the key is absent,
         * and equals and hashCode both allow for that null.
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm;

        /**
         * Plain int, default 0. It is one of the primitive fields equals compares before any
         * object field.
         */
        private int errorClickRate;

        /**
         * The JSON key "outSort" fills this field. toString prints it next to weightL.
         */
        @JSONField(name = "outSort")
        private int priorityS;

        /**
         * The JSON key "inSort" fills this field, with 0 when the key is missing.
         */
        @JSONField(name = "inSort")
        private int weightL;

        /**
         * Read from "property". It takes part in equals and hashCode as a plain int term.
         */
        @JSONField(name = "property")
        private int property;

        /**
         * Defaults to false. hashCode maps it to 79 when true and 97 when false.
         */
        private boolean multiLvPrice;

        /**
         * Explicitly false by default. equals and hashCode handle it the same way as multiLvPrice.
         */
        private boolean useIcon = false;

        /**
         * 可展示广告次数
         */
        private int maxShowCount = 0;

        /**
         * 单条广告 Ecpm 限制
         */
        private int ecpmLimit = Integer.MAX_VALUE;

        /**
         * 保存展示记录的key
         */
        private String recordShowCountKey;

        /**
         * 静音模式 0 未设置  1 开启静音  2 关闭静音
         */
        private int muted = 0;

        /**
         * Raw per-item mute value, independent of the outer bean's muted field. toString prints it
         * last.
         */
        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        /**
         * Integer.MAX_VALUE is the default. getRecordShowCountKey treats that value as the signal
         * to return null.
         */
        public int getEcpmLimit() {
            return ecpmLimit;
        }

        /**
         * The guard in getRecordShowCountKey runs on every call. Setting this back to
         * Integer.MAX_VALUE makes that method return null again, even after a key has been cached.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        /**
         * A value of 0 here also makes getRecordShowCountKey return null, whatever ecpmLimit
         * holds.
         */
        public int getMaxShowCount() {
            return maxShowCount;
        }

        /**
         * Like setEcpmLimit, changing this only toggles whether a key is returned. It does not
         * rebuild a key that is already cached.
         */
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        /**
         * getRecordShowCountKey reads vAdPosId through this getter to choose the middle part of
         * the key.
         */
        public String getVAdPosId() {
            return vAdPosId;
        }

        /**
         * Changing this after the record key has been built leaves the cached key unchanged.
         */
        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        /**
         * crowdId leads the record key. Updating it later does not alter a key that is already
         * cached.
         */
        public String getCrowdId() {
            return crowdId;
        }

        /**
         * Same caching rule as setVAdPosId: an existing record key keeps the old crowd id.
         */
        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        /**
         * Deprecated accessor, but equals and hashCode still call it, so its value affects item
         * identity.
         */
        @Deprecated
        public boolean isUseModule() {
            return useModule;
        }

        @Deprecated
        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        /**
         * adPositionID is the fallback middle part of the record key when vAdPosId is empty.
         */
        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        /**
         * Returns 10000 unless JSON or the setter supplied another value.
         */
        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public long getParentBestWaiting() {
            return parentBestWaiting;
        }

        /**
         * equals compares this long directly. hashCode folds its high and low 32-bit halves
         * together.
         */
        public void setParentBestWaiting(long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
        }

        /**
         * May return null when "ecpm" was missing. Unboxing that result into a primitive double
         * throws NullPointerException under Java rules.
         */
        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public boolean isMultiLvPrice() {
            return multiLvPrice;
        }

        public void setMultiLvPrice(boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
        }

        /**
         * adId is always the last part of the record key, whichever of vAdPosId or adPositionID
         * sits in the middle.
         */
        public String getAdId() {
            return adId;
        }

        /**
         * Setting adId after the key was cached does not change the cached key.
         */
        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        /**
         * Starts at 2 from its initialiser, and is read from "adStyle" when present.
         */
        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
        /**
         * Builds the key used to record how often this item has been shown. It is only built when
         * both a show count and a real ecpm limit are set. For example, maxShowCount 3 with
         * ecpmLimit left at Integer.MAX_VALUE gives null, while maxShowCount 3 with ecpmLimit 500
         * builds a key.
         */
        public String getRecordShowCountKey() {
            // Zero means no show cap, so no key is produced. This check runs before the cache is
            // read, so it applies even after a key has been stored.
            if (maxShowCount == 0) {
                return null;
            }

            // The default ecpm limit also suppresses the key. Both guards must pass on every call
            // for the cached key to be returned.
            if (ecpmLimit == Integer.MAX_VALUE) {
                return null;
            }

            // Built once and then reused. Later changes to crowdId, vAdPosId, adPositionID or adId
            // are not reflected in a key that already exists.
            if (recordShowCountKey == null) {
                // Read through the getter so the same value is tested and then placed in the key.
                String vadPosId = getVAdPosId();

                // TextUtils.isEmpty is true for both null and a zero-length string. With crowdId
                // "c1", an empty vAdPosId, adPositionID "p9" and adId "a3", the key is "c1", a
                // separator, "p9", a separator and "a3".
                if (TextUtils.isEmpty(vadPosId)) {
                    // 没有设置内部广告位
                    recordShowCountKey = this.crowdId + StringDecoder.decode("") + this.adPositionID + StringDecoder.decode("") + this.adId;
                } else {
                    // 内部广告位
                    recordShowCountKey = this.crowdId + StringDecoder.decode("") + vadPosId + StringDecoder.decode("") + this.adId;
                }
            }

            // Returns the cached key, which is non-null whenever both guards have passed.
            return recordShowCountKey;
        }


        /**
         * Compares every field, primitives first and then objects. The first difference returns
         * false, and the last object field, recordShowCountKey, decides the final result.
         */
        @Override
        public boolean equals(final Object o) {
            // The same reference is equal without reading any field, which also avoids building
            // the record key.
            if (o == this) {
                return true;
            }
            // The instanceof check also rejects null, so equals(null) returns false.
            if (!(o instanceof PositionConfigItem)) {
                return false;
            }
            final PositionConfigItem other = (PositionConfigItem) o;
            // Asking the other object whether it accepts this one keeps equality symmetric if a
            // subclass overrides canEqual to narrow it.
            if (!other.canEqual((Object) this)) {
                return false;
            }
            // The deprecated flag is still compared, so two items that differ only in useModule
            // are unequal.
            if (this.isUseModule() != other.isUseModule()) {
                return false;
            }
            if (this.getAdPositionType() != other.getAdPositionType()) {
                return false;
            }
            if (this.getAdType() != other.getAdType()) {
                return false;
            }
            if (this.getAdStyle() != other.getAdStyle()) {
                return false;
            }
            if (this.getErrorClickRate() != other.getErrorClickRate()) {
                return false;
            }
            if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) {
                return false;
            }
            // A plain long comparison. A default item holds 10000 here.
            if (this.getBestWaiting() != other.getBestWaiting()) {
                return false;
            }
            if (this.getParentBestWaiting() != other.getParentBestWaiting()) {
                return false;
            }
            if (this.getPriorityS() != other.getPriorityS()) {
                return false;
            }
            if (this.getWeightL() != other.getWeightL()) {
                return false;
            }
            if (this.isMultiLvPrice() != other.isMultiLvPrice()) {
                return false;
            }
            if (this.isUseIcon() != other.isUseIcon()) {
                return false;
            }
            if (this.getMaxShowCount() != other.getMaxShowCount()) {
                return false;
            }
            if (this.getEcpmLimit() != other.getEcpmLimit()) {
                return false;
            }
            if (this.getProperty() != other.getProperty()) {
                return false;
            }
            if (this.getMuted() != other.getMuted()) {
                return false;
            }
            // Each labelled block that follows runs the same null-aware test. Breaking out of the
            // block means the values match, while falling through to return false means they
            // differ.
            final Double this$thirdEcpm = this.getThirdEcpm();
            final Double other$thirdEcpm = other.getThirdEcpm();
            thirdEcpmCheck:
            {
                // Two nulls count as equal. A null on one side only falls through to the return
                // false.
                if (this$thirdEcpm == null) {
                    if (other$thirdEcpm == null) {
                        break thirdEcpmCheck;
                    }
                } else if (this$thirdEcpm.equals(other$thirdEcpm)) {
                    break thirdEcpmCheck;
                }
                return false;
            }
            // String fields use the same pattern, typed as Object, with String.equals deciding
            // content equality.
            final Object this$adProductID = this.getAdProductID();
            final Object other$adProductID = other.getAdProductID();
            adProductIdCheck:
            {
                if (this$adProductID == null) {
                    if (other$adProductID == null) {
                        break adProductIdCheck;
                    }
                } else if (this$adProductID.equals(other$adProductID)) {
                    break adProductIdCheck;
                }
                return false;
            }
            final Object this$adPositionID = this.getAdPositionID();
            final Object other$adPositionID = other.getAdPositionID();
            adPositionIdCheck:
            {
                if (this$adPositionID == null) {
                    if (other$adPositionID == null) {
                        break adPositionIdCheck;
                    }
                } else if (this$adPositionID.equals(other$adPositionID)) {
                    break adPositionIdCheck;
                }
                return false;
            }
            final Object this$vAdPosId = this.getVAdPosId();
            final Object other$vAdPosId = other.getVAdPosId();
            vAdPosIdCheck:
            {
                if (this$vAdPosId == null) {
                    if (other$vAdPosId == null) {
                        break vAdPosIdCheck;
                    }
                } else if (this$vAdPosId.equals(other$vAdPosId)) {
                    break vAdPosIdCheck;
                }
                return false;
            }
            final Object this$vadPosName = this.getVadPosName();
            final Object other$vadPosName = other.getVadPosName();
            vadPosNameCheck:
            {
                if (this$vadPosName == null) {
                    if (other$vadPosName == null) {
                        break vadPosNameCheck;
                    }
                } else if (this$vadPosName.equals(other$vadPosName)) {
                    break vadPosNameCheck;
                }
                return false;
            }
            final Object this$stgId = this.getStgId();
            final Object other$stgId = other.getStgId();
            stgIdCheck:
            {
                if (this$stgId == null) {
                    if (other$stgId == null) {
                        break stgIdCheck;
                    }
                } else if (this$stgId.equals(other$stgId)) {
                    break stgIdCheck;
                }
                return false;
            }
            final Object this$stgName = this.getStgName();
            final Object other$stgName = other.getStgName();
            stgNameCheck:
            {
                if (this$stgName == null) {
                    if (other$stgName == null) {
                        break stgNameCheck;
                    }
                } else if (this$stgName.equals(other$stgName)) {
                    break stgNameCheck;
                }
                return false;
            }
            final Object this$crowdId = this.getCrowdId();
            final Object other$crowdId = other.getCrowdId();
            crowdIdCheck:
            {
                if (this$crowdId == null) {
                    if (other$crowdId == null) {
                        break crowdIdCheck;
                    }
                } else if (this$crowdId.equals(other$crowdId)) {
                    break crowdIdCheck;
                }
                return false;
            }
            final Object this$moduleId = this.getModuleId();
            final Object other$moduleId = other.getModuleId();
            moduleIdCheck:
            {
                if (this$moduleId == null) {
                    if (other$moduleId == null) {
                        break moduleIdCheck;
                    }
                } else if (this$moduleId.equals(other$moduleId)) {
                    break moduleIdCheck;
                }
                return false;
            }
            final Object this$moduleName = this.getModuleName();
            final Object other$moduleName = other.getModuleName();
            moduleNameCheck:
            {
                if (this$moduleName == null) {
                    if (other$moduleName == null) {
                        break moduleNameCheck;
                    }
                } else if (this$moduleName.equals(other$moduleName)) {
                    break moduleNameCheck;
                }
                return false;
            }
            final Object this$cpAdPosId = this.getCpAdPosId();
            final Object other$cpAdPosId = other.getCpAdPosId();
            cpAdPosIdCheck:
            {
                if (this$cpAdPosId == null) {
                    if (other$cpAdPosId == null) {
                        break cpAdPosIdCheck;
                    }
                } else if (this$cpAdPosId.equals(other$cpAdPosId)) {
                    break cpAdPosIdCheck;
                }
                return false;
            }
            final Object this$adPosName = this.getAdPosName();
            final Object other$adPosName = other.getAdPosName();
            adPosNameCheck:
            {
                if (this$adPosName == null) {
                    if (other$adPosName == null) {
                        break adPosNameCheck;
                    }
                } else if (this$adPosName.equals(other$adPosName)) {
                    break adPosNameCheck;
                }
                return false;
            }
            final Object this$adPositionTypeName = this.getAdPositionTypeName();
            final Object other$adPositionTypeName = other.getAdPositionTypeName();
            adPositionTypeNameCheck:
            {
                if (this$adPositionTypeName == null) {
                    if (other$adPositionTypeName == null) {
                        break adPositionTypeNameCheck;
                    }
                } else if (this$adPositionTypeName.equals(other$adPositionTypeName)) {
                    break adPositionTypeNameCheck;
                }
                return false;
            }
            final Object this$adPlatform = this.getAdPlatform();
            final Object other$adPlatform = other.getAdPlatform();
            adPlatformCheck:
            {
                if (this$adPlatform == null) {
                    if (other$adPlatform == null) {
                        break adPlatformCheck;
                    }
                } else if (this$adPlatform.equals(other$adPlatform)) {
                    break adPlatformCheck;
                }
                return false;
            }
            final Object this$adId = this.getAdId();
            final Object other$adId = other.getAdId();
            adIdCheck:
            {
                if (this$adId == null) {
                    if (other$adId == null) {
                        break adIdCheck;
                    }
                } else if (this$adId.equals(other$adId)) {
                    break adIdCheck;
                }
                return false;
            }
            final Object this$adName = this.getAdName();
            final Object other$adName = other.getAdName();
            adNameCheck:
            {
                if (this$adName == null) {
                    if (other$adName == null) {
                        break adNameCheck;
                    }
                } else if (this$adName.equals(other$adName)) {
                    break adNameCheck;
                }
                return false;
            }
            final Object this$adTypeName = this.getAdTypeName();
            final Object other$adTypeName = other.getAdTypeName();
            adTypeNameCheck:
            {
                if (this$adTypeName == null) {
                    if (other$adTypeName == null) {
                        break adTypeNameCheck;
                    }
                } else if (this$adTypeName.equals(other$adTypeName)) {
                    break adTypeNameCheck;
                }
                return false;
            }
            // Goes through getRecordShowCountKey, so calling equals can build and cache the record
            // key on both objects.
            final Object this$recordShowCountKey = this.getRecordShowCountKey();
            final Object other$recordShowCountKey = other.getRecordShowCountKey();
            // As the last field, this comparison returns the overall result directly instead of
            // breaking out of a block.
            if (this$recordShowCountKey == null) {
                if (other$recordShowCountKey == null) {
                    return true;
                }
            } else if (this$recordShowCountKey.equals(other$recordShowCountKey)) {
                return true;
            }
            return false;
        }

        /**
         * Accepts any PositionConfigItem, including subclasses. A subclass that overrides it
         * restricts which objects equals accepts.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof PositionConfigItem;
        }

        /**
         * Folds the same fields equals compares, in the same order, by multiplying by 59 and
         * adding each term. Booleans add 79 or 97 and nulls add 43. Start 1 with useModule false
         * gives 59 plus 97, which is 156, and adPositionType 0 then gives 156 times 59, which is
         * 9204. Int overflow simply wraps.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + (this.isUseModule() ? 79 : 97);
            result = result * 59 + this.getAdPositionType();
            result = result * 59 + this.getAdType();
            result = result * 59 + this.getAdStyle();
            result = result * 59 + this.getErrorClickRate();
            result = result * 59 + this.getScreenAdCountDown();
            final long $bestWaiting = this.getBestWaiting();
            // XOR of the long with its upper 32 bits, narrowed to int. The default 10000 has zero
            // upper bits, so it contributes exactly 10000.
            result = result * 59 + (int) ($bestWaiting ^ ($bestWaiting >>> 32));
            final long $parentBestWaiting = this.getParentBestWaiting();
            result = result * 59 + (int) ($parentBestWaiting ^ ($parentBestWaiting >>> 32));
            result = result * 59 + this.getPriorityS();
            result = result * 59 + this.getWeightL();
            result = result * 59 + (this.isMultiLvPrice() ? 79 : 97);
            result = result * 59 + (this.isUseIcon() ? 79 : 97);
            result = result * 59 + this.getMaxShowCount();
            result = result * 59 + this.getEcpmLimit();
            result = result * 59 + this.getProperty();
            result = result * 59 + this.getMuted();
            final Double $thirdEcpm = this.getThirdEcpm();
            // A null thirdEcpm contributes 43. A non-null value uses Double.hashCode, which agrees
            // with Double.equals.
            result = result * 59 + (($thirdEcpm == null) ? 43 : $thirdEcpm.hashCode());
            final Object $adProductID = this.getAdProductID();
            result = result * 59 + (($adProductID == null) ? 43 : $adProductID.hashCode());
            final Object $adPositionID = this.getAdPositionID();
            result = result * 59 + (($adPositionID == null) ? 43 : $adPositionID.hashCode());
            final Object $vAdPosId = this.getVAdPosId();
            result = result * 59 + (($vAdPosId == null) ? 43 : $vAdPosId.hashCode());
            final Object $vadPosName = this.getVadPosName();
            result = result * 59 + (($vadPosName == null) ? 43 : $vadPosName.hashCode());
            final Object $stgId = this.getStgId();
            result = result * 59 + (($stgId == null) ? 43 : $stgId.hashCode());
            final Object $stgName = this.getStgName();
            result = result * 59 + (($stgName == null) ? 43 : $stgName.hashCode());
            final Object $crowdId = this.getCrowdId();
            result = result * 59 + (($crowdId == null) ? 43 : $crowdId.hashCode());
            final Object $moduleId = this.getModuleId();
            result = result * 59 + (($moduleId == null) ? 43 : $moduleId.hashCode());
            final Object $moduleName = this.getModuleName();
            result = result * 59 + (($moduleName == null) ? 43 : $moduleName.hashCode());
            final Object $cpAdPosId = this.getCpAdPosId();
            result = result * 59 + (($cpAdPosId == null) ? 43 : $cpAdPosId.hashCode());
            final Object $adPosName = this.getAdPosName();
            result = result * 59 + (($adPosName == null) ? 43 : $adPosName.hashCode());
            final Object $adPositionTypeName = this.getAdPositionTypeName();
            result = result * 59 + (($adPositionTypeName == null) ? 43 : $adPositionTypeName.hashCode());
            final Object $adPlatform = this.getAdPlatform();
            result = result * 59 + (($adPlatform == null) ? 43 : $adPlatform.hashCode());
            final Object $adId = this.getAdId();
            result = result * 59 + (($adId == null) ? 43 : $adId.hashCode());
            final Object $adName = this.getAdName();
            result = result * 59 + (($adName == null) ? 43 : $adName.hashCode());
            final Object $adTypeName = this.getAdTypeName();
            result = result * 59 + (($adTypeName == null) ? 43 : $adTypeName.hashCode());
            // Like equals, this reads the record key through its getter and may cache it. The term
            // is 43 whenever either guard makes the key null.
            final Object $recordShowCountKey = this.getRecordShowCountKey();
            result = result * 59 + (($recordShowCountKey == null) ? 43 : $recordShowCountKey.hashCode());
            return result;
        }

        /**
         * Prints only nine fields: product id, position id, vAdPosId, platform, ad id, ecpm,
         * priorityS, weightL and muted. They are joined with separator strings from
         * StringDecoder.decode, and null values print as "null".
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getAdProductID() + StringDecoder.decode("") + this.getAdPositionID() + StringDecoder.decode("") + this.getVAdPosId() + StringDecoder.decode("") + this.getAdPlatform() + StringDecoder.decode("") + this.getAdId() + StringDecoder.decode("") + this.getThirdEcpm() + StringDecoder.decode("") + this.getPriorityS() + StringDecoder.decode("") + this.getWeightL() + StringDecoder.decode("") + this.getMuted() + StringDecoder.decode("");
        }
    }

    /**
     * Compares the bean's scalar fields first, then the two lists, then the string identifiers.
     * The last one, adPosName, decides the final result.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Rejects null and any object that is not a PositionConfigBean before casting.
        if (!(o instanceof PositionConfigBean)) {
            return false;
        }
        final PositionConfigBean other = (PositionConfigBean) o;
        // The canEqual handshake keeps equality symmetric with subclasses, as in
        // PositionConfigItem.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        if (this.getIntervalTime() != other.getIntervalTime()) {
            return false;
        }
        if (this.getAdPositionType() != other.getAdPositionType()) {
            return false;
        }
        if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) {
            return false;
        }
        if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) {
            return false;
        }
        if (this.isEnableCache() != other.isEnableCache()) {
            return false;
        }
        if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) {
            return false;
        }
        if (this.isCache() != other.isCache()) {
            return false;
        }
        if (this.getShowLimit() != other.getShowLimit()) {
            return false;
        }
        // A bean whose ecpmLimit is still Integer.MAX_VALUE equals another only if that one is
        // also unchanged or set to the same value.
        if (this.getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) {
            return false;
        }
        if (this.getMuted() != other.getMuted()) {
            return false;
        }
        // ArrayList.equals checks size and then calls PositionConfigItem.equals pairwise in order.
        // The same items in a different order therefore make two beans unequal.
        final Object this$adConfig = this.getAdConfig();
        final Object other$adConfig = other.getAdConfig();
        adConfigCheck:
        {
            if (this$adConfig == null) {
                if (other$adConfig == null) {
                    break adConfigCheck;
                }
            } else if (this$adConfig.equals(other$adConfig)) {
                break adConfigCheck;
            }
            return false;
        }
        // Bid items are compared the same way as adConfig, so this may also build record keys on
        // the items.
        final Object this$bidConfigs = this.getBidConfigs();
        final Object other$bidConfigs = other.getBidConfigs();
        bidConfigsCheck:
        {
            if (this$bidConfigs == null) {
                if (other$bidConfigs == null) {
                    break bidConfigsCheck;
                }
            } else if (this$bidConfigs.equals(other$bidConfigs)) {
                break bidConfigsCheck;
            }
            return false;
        }
        final Object this$adPoolId = this.getAdPoolId();
        final Object other$adPoolId = other.getAdPoolId();
        adPoolIdCheck:
        {
            if (this$adPoolId == null) {
                if (other$adPoolId == null) {
                    break adPoolIdCheck;
                }
            } else if (this$adPoolId.equals(other$adPoolId)) {
                break adPoolIdCheck;
            }
            return false;
        }
        final Object this$adPoolName = this.getAdPoolName();
        final Object other$adPoolName = other.getAdPoolName();
        adPoolNameCheck:
        {
            if (this$adPoolName == null) {
                if (other$adPoolName == null) {
                    break adPoolNameCheck;
                }
            } else if (this$adPoolName.equals(other$adPoolName)) {
                break adPoolNameCheck;
            }
            return false;
        }
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        stgIdCheck:
        {
            if (this$stgId == null) {
                if (other$stgId == null) {
                    break stgIdCheck;
                }
            } else if (this$stgId.equals(other$stgId)) {
                break stgIdCheck;
            }
            return false;
        }
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        stgNameCheck:
        {
            if (this$stgName == null) {
                if (other$stgName == null) {
                    break stgNameCheck;
                }
            } else if (this$stgName.equals(other$stgName)) {
                break stgNameCheck;
            }
            return false;
        }
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        crowdIdCheck:
        {
            if (this$crowdId == null) {
                if (other$crowdId == null) {
                    break crowdIdCheck;
                }
            } else if (this$crowdId.equals(other$crowdId)) {
                break crowdIdCheck;
            }
            return false;
        }
        final Object this$moduleId = this.getModuleId();
        final Object other$moduleId = other.getModuleId();
        moduleIdCheck:
        {
            if (this$moduleId == null) {
                if (other$moduleId == null) {
                    break moduleIdCheck;
                }
            } else if (this$moduleId.equals(other$moduleId)) {
                break moduleIdCheck;
            }
            return false;
        }
        final Object this$moduleName = this.getModuleName();
        final Object other$moduleName = other.getModuleName();
        moduleNameCheck:
        {
            if (this$moduleName == null) {
                if (other$moduleName == null) {
                    break moduleNameCheck;
                }
            } else if (this$moduleName.equals(other$moduleName)) {
                break moduleNameCheck;
            }
            return false;
        }
        final Object this$vAdPosId = this.getVAdPosId();
        final Object other$vAdPosId = other.getVAdPosId();
        vAdPosIdCheck:
        {
            if (this$vAdPosId == null) {
                if (other$vAdPosId == null) {
                    break vAdPosIdCheck;
                }
            } else if (this$vAdPosId.equals(other$vAdPosId)) {
                break vAdPosIdCheck;
            }
            return false;
        }
        final Object this$vadPosName = this.getVadPosName();
        final Object other$vadPosName = other.getVadPosName();
        vadPosNameCheck:
        {
            if (this$vadPosName == null) {
                if (other$vadPosName == null) {
                    break vadPosNameCheck;
                }
            } else if (this$vadPosName.equals(other$vadPosName)) {
                break vadPosNameCheck;
            }
            return false;
        }
        final Object this$cpAdPosId = this.getCpAdPosId();
        final Object other$cpAdPosId = other.getCpAdPosId();
        cpAdPosIdCheck:
        {
            if (this$cpAdPosId == null) {
                if (other$cpAdPosId == null) {
                    break cpAdPosIdCheck;
                }
            } else if (this$cpAdPosId.equals(other$cpAdPosId)) {
                break cpAdPosIdCheck;
            }
            return false;
        }
        // audienceId exists only on the outer bean, so it is compared here but not in
        // PositionConfigItem.
        final Object this$audienceId = this.getAudienceId();
        final Object other$audienceId = other.getAudienceId();
        audienceIdCheck:
        {
            if (this$audienceId == null) {
                if (other$audienceId == null) {
                    break audienceIdCheck;
                }
            } else if (this$audienceId.equals(other$audienceId)) {
                break audienceIdCheck;
            }
            return false;
        }
        final Object this$adPositionTypeName = this.getAdPositionTypeName();
        final Object other$adPositionTypeName = other.getAdPositionTypeName();
        adPositionTypeNameCheck:
        {
            if (this$adPositionTypeName == null) {
                if (other$adPositionTypeName == null) {
                    break adPositionTypeNameCheck;
                }
            } else if (this$adPositionTypeName.equals(other$adPositionTypeName)) {
                break adPositionTypeNameCheck;
            }
            return false;
        }
        // As the final check, the adPosName comparison returns true or false directly.
        final Object this$adPosName = this.getAdPosName();
        final Object other$adPosName = other.getAdPosName();
        if (this$adPosName == null) {
            if (other$adPosName == null) {
                return true;
            }
        } else if (this$adPosName.equals(other$adPosName)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any PositionConfigBean. A subclass that overrides it narrows what equals will
     * accept.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PositionConfigBean;
    }

    /**
     * Uses the same 59-multiplier scheme and field order as equals. Starting from 1, intervalTime
     * 0 gives 59, adPositionType 0 gives 3481, and cacheEmptyAutoPush false gives 3481 times 59
     * plus 97, which is 205476.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getIntervalTime();
        result = result * 59 + this.getAdPositionType();
        result = result * 59 + (this.isCacheEmptyAutoPush() ? 79 : 97);
        result = result * 59 + (this.isCacheNotEmptyAutoBidding() ? 79 : 97);
        result = result * 59 + (this.isEnableCache() ? 79 : 97);
        result = result * 59 + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97);
        result = result * 59 + (this.isCache() ? 79 : 97);
        result = result * 59 + this.getShowLimit();
        result = result * 59 + this.getEcpmLimit();
        result = result * 59 + (this.isLocalCacheConfig() ? 79 : 97);
        result = result * 59 + this.getMuted();
        final Object $adConfig = this.getAdConfig();
        // ArrayList.hashCode combines each item's hashCode, so hashing the bean also hashes every
        // item and can cache their record keys.
        result = result * 59 + (($adConfig == null) ? 43 : $adConfig.hashCode());
        final Object $bidConfigs = this.getBidConfigs();
        result = result * 59 + (($bidConfigs == null) ? 43 : $bidConfigs.hashCode());
        final Object $adPoolId = this.getAdPoolId();
        result = result * 59 + (($adPoolId == null) ? 43 : $adPoolId.hashCode());
        final Object $adPoolName = this.getAdPoolName();
        result = result * 59 + (($adPoolName == null) ? 43 : $adPoolName.hashCode());
        final Object $stgId = this.getStgId();
        result = result * 59 + (($stgId == null) ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * 59 + (($stgName == null) ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * 59 + (($crowdId == null) ? 43 : $crowdId.hashCode());
        final Object $moduleId = this.getModuleId();
        result = result * 59 + (($moduleId == null) ? 43 : $moduleId.hashCode());
        final Object $moduleName = this.getModuleName();
        result = result * 59 + (($moduleName == null) ? 43 : $moduleName.hashCode());
        final Object $vAdPosId = this.getVAdPosId();
        result = result * 59 + (($vAdPosId == null) ? 43 : $vAdPosId.hashCode());
        final Object $vadPosName = this.getVadPosName();
        result = result * 59 + (($vadPosName == null) ? 43 : $vadPosName.hashCode());
        final Object $cpAdPosId = this.getCpAdPosId();
        result = result * 59 + (($cpAdPosId == null) ? 43 : $cpAdPosId.hashCode());
        // audienceId is hashed here to match its comparison in equals. Equal beans therefore
        // produce equal hashes.
        final Object $audienceId = this.getAudienceId();
        result = result * 59 + (($audienceId == null) ? 43 : $audienceId.hashCode());
        final Object $adPositionTypeName = this.getAdPositionTypeName();
        result = result * 59 + (($adPositionTypeName == null) ? 43 : $adPositionTypeName.hashCode());
        final Object $adPosName = this.getAdPosName();
        result = result * 59 + (($adPosName == null) ? 43 : $adPosName.hashCode());
        return result;
    }

    /**
     * Renders every outer field, joined with separator strings from StringDecoder.decode. The two
     * lists print through ArrayList.toString, which calls each item's nine-field toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getAdConfig() + StringDecoder.decode("") + this.getBidConfigs() + StringDecoder.decode("") + this.getAdPoolId() + StringDecoder.decode("") + this.getAdPoolName() + StringDecoder.decode("") + this.getIntervalTime() + StringDecoder.decode("") + this.getStgId() + StringDecoder.decode("") + this.getStgName() + StringDecoder.decode("") + this.getCrowdId() + StringDecoder.decode("") + this.getModuleId() + StringDecoder.decode("") + this.getModuleName() + StringDecoder.decode("") + this.getVAdPosId() + StringDecoder.decode("") + this.getVadPosName() + StringDecoder.decode("") + this.getCpAdPosId() + StringDecoder.decode("") + this.getAudienceId() + StringDecoder.decode("") + this.getAdPositionType() + StringDecoder.decode("") + this.getAdPositionTypeName() + StringDecoder.decode("") + this.getAdPosName() + StringDecoder.decode("") + this.isCacheEmptyAutoPush() + StringDecoder.decode("") + this.isCacheNotEmptyAutoBidding() + StringDecoder.decode("") + this.isEnableCache() + StringDecoder.decode("") + this.isEnableCacheHighEcpmAdPool() + StringDecoder.decode("") + this.isCache() + StringDecoder.decode("") + this.getShowLimit() + StringDecoder.decode("") + this.getEcpmLimit() + StringDecoder.decode("") + this.isLocalCacheConfig() + StringDecoder.decode("") + this.getMuted() + StringDecoder.decode("");
    }

    /**
     * True only when neither list holds an entry. For example, an empty adConfig with one bid item
     * gives false, while a null adConfig with an empty bidConfigs gives true.
     */
    public boolean isEmpty() {
        int adConfigSize = 0;
        int bidConfigSize = 0;


        // A null list, which is possible after setAdConfig(null), is counted as size zero instead
        // of throwing.
        if (adConfig != null) {
            adConfigSize = adConfig.size();
        }

        // Same null guard for the bidding list.
        if (bidConfigs != null) {
            bidConfigSize = bidConfigs.size();
        }
        // Only the sizes are checked. A list holding one null element still counts as non-empty.
        return adConfigSize == 0 && bidConfigSize == 0;
    }
}
