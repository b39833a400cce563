/*
 * Process-wide holder for activation settings, reached through one shared instance; every field is
 * volatile so a write on one thread is seen by readers on other threads.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备激活下发的配置：隐私协议的类型与样式、埋点参数、登录状态
 */
public class ActivateConfig {

    private static final ActivateConfig INSTANCE = new ActivateConfig();

    private volatile int agreementType;

    private volatile int privacyStyle;

    private volatile String trackingParam;

    private volatile boolean login;

    private volatile boolean logout;

    public static ActivateConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 隐私协议类型，0 为默认
     */
    public int getAgreementType() {
        return agreementType;
    }

    /**
     * 隐私弹窗样式，0 为默认样式
     */
    public int getPrivacyStyle() {
        return privacyStyle;
    }

    /**
     * 埋点附带的参数
     */
    public String getTrackingParam() {
        return trackingParam;
    }

    /**
     * The two flags are written one after the other, so a reader on another thread can briefly see
     * the new login value with the old logout value.
     */
    public void updateLoginState(boolean login, boolean logout) {
        this.login = login;
        this.logout = logout;
    }
}
