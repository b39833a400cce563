/*
 * Maps the global ad configuration JSON onto fields with fastjson, including timing settings per
 * ad type and show-limit settings. PositionLimit keeps two settings as raw JSON strings and parses
 * them only on first access, into a PlatformLimit object and an integer map. It caches each
 * result, so later calls return the same object. Win and loss prices stay strings.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class GlobalConfigBean {

    /**
     * 项目ID
     */
    @JSONField(name = "projectId")
    public String projectId;

    public static class ConfigItem {
        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "id")
        public int itemId;
        /**
         * 过期时间
         */
        @JSONField(name = "expireTime")
        public int expireTime;
        /**
         * 超时时间
         */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * 分层比价的最佳等待时间
         */
        @JSONField(name = "stratifyBestWaiting")
        public int stratifyBestWaiting;

        /**
         * Builds an item with expireTime 30 and overTime 5000; every other int field, adType and
         * itemId included, stays 0.
         */
        public static ConfigItem createDefault() {
            ConfigItem configItem = new ConfigItem();
            configItem.expireTime = 30;
            configItem.overTime = 5000;
            return configItem;
        }
    }

    public static class PositionLimit {
        /**
         * 平台动态限制详情的缓存
         */
        private PlatformLimit cachedPlatformLimit;

        private Map<Integer, Integer> positionTypeLimitCache;

        public static class PlatformLimit {
            @JSONField(name = "bdLimit")
            public int bdLimit;

            @JSONField(name = "ksLimit")
            public int ksLimit;

            @JSONField(name = "gdtLimit")
            public int gdtLimit;

            @JSONField(name = "csjLimit")
            public int csjLimit;
            /**
             * 总展示次数
             */
            @JSONField(name = "totalLimit")
            public int totalLimit;
        }

        /**
         * 广告上限配置, JSON字符串
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;

        /**
         * 各个平台的广告显示上限, JSON字符串
         */
        @JSONField(name = "platformLimit")
        public String platformLimit;

        /**
         * 上限开关 0:关闭 非0:开启
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;

        public PlatformLimit getPlatformLimit() {
            // A null source string returns null on every call. Once the cache is filled it is
            // never refreshed, so changing platformLimit afterwards does not change the result. If
            // the parse itself yields null, the cache stays empty and the next call parses again.
            if (platformLimit == null) {
                return null;
            }
            if (cachedPlatformLimit == null) {
                cachedPlatformLimit = JSON.parseObject(platformLimit, PlatformLimit.class);
            }
            return cachedPlatformLimit;
        }

        public Map<Integer, Integer> getPositionTypeLimitMap() {
            if (positionTypeLimit == null) {
                return null;
            }
            if (positionTypeLimitCache == null) {
                // TypeReference keeps the Integer key and value types through generic erasure, so
                // a JSON key such as "3" becomes the Integer 3 rather than a string.
                positionTypeLimitCache = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            return positionTypeLimitCache;
        }

        public boolean isLimited() {
            // Any non-zero status, for example 2 or -1, counts as limits switched on.
            return positionTypeLimitStatus != 0;
        }
    }

    /**
     * 广告配置列表
     */
    @JSONField(name = "configs")
    public List<ConfigItem> configs;

    /**
     * APP广告配置
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * 平台动态限制
     */
    @JSONField(name = "adShowLimitConfig")
    public PositionLimit adShowLimitConfig;

    /**
     * 展示胜出/失败上送的价格
     */
    @JSONField(name = "wiPrice")
    public String winPrice; // 展示胜出上送的价格；

    @JSONField(name = "faPrice")
    public String lossPrice; // 展示失败上送的价格
}
