/*
 * Holds content-aggregation settings as public fields and is Serializable, so it can be passed
 * whole. fastjson's JSONField names map the five ad id fields to different JSON keys. Two
 * accessors derive values on read: getChannelId turns the first channel id into an int with a
 * fallback, and getSessionId creates and keeps a session id unless one was already set.
 */
package com.xm.ark.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.StatisticsConfigApplier;

/**
 * 内容聚合配置
 *
 */
public class ContentConfig implements Serializable {

    /**
     * 广告参数
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    /**
     * fastjson reads and writes this field under the annotation name, so changing that name breaks
     * parsing of existing payloads, while renaming the field does not.
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;


    /**
     * 用户id
     */
    public String audienceId;
    /**
     * 自然渠道id
     */
    public List<String> channelIds;
    /**
     * 广告平台标识
     */
    public String platform;
    /**
     * 自定义渠道聚合用户标识
     */
    public String sourceId;
    /**
     * 自然渠道ID
     */
    public String stgId;
    /**
     * 广告推广ID
     */
    public String promoteId;
    public String prdId;
    /**
     * 内容样式
     */
    public String style;
    /**
     * 内容type
     */
    public String type;
    /**
     * 内容广告位id
     */
    public String contentPosId;
    /**
     * 内容广告位name
     */
    public String contentPosName;


    /**
     * 默认内容广告位id
     */
    public String adPosId;

    /**
     * Only the first entry of channelIds counts. A null or empty list, an empty first string or a
     * non-numeric value such as "abc" all return DEFAULT_CHANNEL_BAIDU (1090), while "12" returns
     * 12.
     */
    public int getChannelId() {
        int result = IContentConstants.DEFAULT_CHANNEL_BAIDU;
        if (channelIds == null || channelIds.isEmpty()) {
            return result;
        }
        String id = channelIds.get(0);
        if (TextUtils.isEmpty(id)) {
            return result;
        }
        // Catching Exception also covers values such as "1.5" or numbers beyond the int range,
        // which fall back to 1090.
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return result;
        }

    }

    /**
     * 为空时生成新的session_id
     */
    private String sessionId;

    /**
     * The first read with a null or empty sessionId stores a new id from
     * StatisticsConfigApplier.newSessionId, and later reads return that same id. Setting an empty
     * value makes the next read generate a new one. The method is not synchronized.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = StatisticsConfigApplier.newSessionId();
        }
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
