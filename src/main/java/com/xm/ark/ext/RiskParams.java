/*
 * Immutable value object carrying the risk switch and the two huoShan strings, all set once in the
 * constructor and read back through getters.
 */
package com.xm.ark.ext;

/**
 * 风控初始化参数：是否开启风控，火山引擎的 appId 与 license
 */
public class RiskParams {

    private final boolean riskEnabled;
    private final String huoShanAppId;
    private final String huoShanLicense;

    /**
     * Nothing is checked here, so either string may be null or empty.
     */
    public RiskParams(boolean riskEnabled, String huoShanAppId, String huoShanLicense) {
        this.riskEnabled = riskEnabled;
        this.huoShanAppId = huoShanAppId;
        this.huoShanLicense = huoShanLicense;
    }

    public boolean isRiskEnabled() {
        return riskEnabled;
    }

    public String getHuoShanAppId() {
        return huoShanAppId;
    }

    public String getHuoShanLicense() {
        return huoShanLicense;
    }
}
