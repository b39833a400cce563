/*
 * Getter/setter holder describing one loaded ad for the integrating app: its source as a string,
 * its AdSourceType, position type, ecpm, stgId, session id, position id and app package name.
 * Nothing is validated; unset fields stay null, or 0 for the numeric ones.
 */
package com.xm.ark.adcore.ad.data;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 已加载广告的信息（给接入方）
 */
public class AdInfo {

    private String sourceType;
    private AdSourceType adSourceType;
    private int positionType;
    private double ecpm;
    private String stgId;
    private String sessionId;
    private String positionId;
    private String appPackageName;

    /**
     * 广告源（平台）标识
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 广告类型（激励视频、全屏视频、信息流…）
     */
    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
