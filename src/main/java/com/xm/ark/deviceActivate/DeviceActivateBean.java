/*
 * Plain holder for a device activation result, with public mutable fields and no validation.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备激活结果
 */
public class DeviceActivateBean {

    /**
     * 是否自然渠道
     */
    public boolean isNatureChannel;

    /**
     * 活动渠道
     */
    public String activityChannel;

    public String winningIdea;
}
