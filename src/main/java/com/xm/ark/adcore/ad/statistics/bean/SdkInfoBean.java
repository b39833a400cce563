/*
 * Lombok @Data generates the getters, setters, equals, hashCode and toString for all fields, so
 * none are written by hand.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * 第三方 SDK 的基础信息与生命周期时间
 */
@Data
public class SdkInfoBean {
    private String sdkId;
    private String sdkVersion;
    private int sdkVersionCode;
    private String sdkType;
    private String sdkPackage;
    private String sdkToken;
    private String sdkExtra;
    private String sdkKey;
    private String sdkSecret;
    private String appId;
    private String hostAppId;
    private String appName;
    private String channel;
    private String deviceId;
    private String userId;
    private String userName;
    /**
     * Creation, start and end times of the SDK; the bean does not check their order.
     */
    private long sdkCreateTime;
    private long sdkStartTime;
    private long sdkEndTime;
}
