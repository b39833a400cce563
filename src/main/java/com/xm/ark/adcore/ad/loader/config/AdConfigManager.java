/*
 * Single access point for ad configuration. Position configs come from PositionConfigCache. Global
 * settings have no source, so they return fixed defaults.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import unnamed.PositionConfigCache;

/**
 * 广告的全局配置与广告位配置的读取。
 * 全局配置（广告代码位表、各广告位类型的分层等待时间、策略ID）没有来源，用默认值
 */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public PositionConfigBean getAdPosConfig(String adPosId) {
        // Delegates directly to the position config cache with the given id.
        return PositionConfigCache.get(adPosId);
    }

    /**
     * 没有代码位表，传入的都按广告位ID处理
     */
    public boolean isAdCodeId(String id) {
        return false;
    }

    public String getAdPosIdByAdCode(String adCode) {
        // An identity mapping, which matches isAdCodeId always answering false.
        return adCode;
    }

    public GlobalConfigBean.ConfigItem getPositionTypeConfig(int adPositionType) {
        // Returns a default item with only its adType overwritten by the requested position type.
        GlobalConfigBean.ConfigItem item = GlobalConfigBean.ConfigItem.createDefault();
        item.adType = adPositionType;
        return item;
    }

    public String getStrategyId() {
        // No strategy id is configured, so callers always receive null.
        return null;
    }
}
