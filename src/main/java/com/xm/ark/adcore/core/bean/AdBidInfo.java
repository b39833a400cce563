/*
 * Immutable snapshot of one cached ad's bid data, set once in the constructor: eCPM price,
 * placement, source, priority and cache time.
 */
package com.xm.ark.adcore.core.bean;

/**
 * 推送竞价信息：缓存中广告的价格、来源与缓存时间
 */
public class AdBidInfo {

    /**
     * A boxed Double, so the constructor accepts null here and callers that unbox it must check
     * for null first.
     */
    private final Double ecpm;
    private final String placementId;
    private final String sourceId;
    private final String priority;
    private final long cacheTime;

    public AdBidInfo(Double ecpm, String placementId, String sourceId, String priority, long cacheTime) {
        this.ecpm = ecpm;
        this.placementId = placementId;
        this.sourceId = sourceId;
        this.priority = priority;
        this.cacheTime = cacheTime;
    }

    public Double getEcpm() {
        return ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPriority() {
        return priority;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
