/*
 * A mutable record that an AdWorker fills in for one load session. It holds the position config,
 * the request and load start times, the statistics bean, the unit request count and type, the fill
 * count and whether the session was reported. Every field starts null, zero or false.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * AdWorker 一次加载会话的状态与计数
 */
public class AdSessionState {

    private PositionConfigBean adPosConfig;
    private long startRequestTime;
    private long loadStartTime;
    private StatisticsAdBean statisticsAdBean;
    private int unitRequestNum;
    private int fillCount;
    private String unitRequestType;
    private boolean loaded;
    /**
     * Set only by callers through setReported; nothing here changes it.
     */
    private boolean reported;

    public PositionConfigBean getAdPosConfig() {
        return adPosConfig;
    }

    public void setAdPosConfig(PositionConfigBean adPosConfig) {
        this.adPosConfig = adPosConfig;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        // loaded is derived here and has no setter of its own. A positive fill count marks the
        // session loaded, and zero or a negative count clears it. For example, setFillCount(2)
        // gives true and setFillCount(0) gives false.
        this.loaded = fillCount > 0;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    /**
     * 会话中是否已有填充
     */
    public boolean isLoaded() {
        return loaded;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
