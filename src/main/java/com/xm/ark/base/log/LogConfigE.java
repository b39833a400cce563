/*
 * Enum of log categories. Each constant holds a value, used to recognise it in a log tag, and a
 * desc, and both are produced by StringDecoder.decode when the enum class initializes.
 * LogManagement treats values() as the full set of categories, so initEnableLog disables any new
 * constant unless it is listed.
 */
package com.xm.ark.base.log;

import com.obraren.step_obraren.StringDecoder;

/**
 * 日志分类：value 是日志 tag 中用于识别的部分，desc 是说明
 */
public enum LogConfigE {

    USER_TAG(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_LOAD(StringDecoder.decode(""), StringDecoder.decode("")),
    HIGH_ECPM(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_SOURCE(StringDecoder.decode(""), StringDecoder.decode("")),
    NET_REQUEST(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_STATIST_LOG(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_STAT_UPLOAD_TAG(StringDecoder.decode(""), StringDecoder.decode("")),
    RECORD_AD_SHOW_COUNT(StringDecoder.decode(""), StringDecoder.decode("")),
    INNER_SENSORS_DATA(StringDecoder.decode(""), StringDecoder.decode("")),
    WIND_CONTROL(StringDecoder.decode(""), StringDecoder.decode("")),
    INSIDE_GUIDE(StringDecoder.decode(""), StringDecoder.decode("")),
    LOCK_SCREEN(StringDecoder.decode(""), StringDecoder.decode("")),
    PUSH(StringDecoder.decode(""), StringDecoder.decode("")),
    BEHAVIOR(StringDecoder.decode(""), StringDecoder.decode("")),
    PLUGIN(StringDecoder.decode(""), StringDecoder.decode("")),
    AD_LOADER_INTERCEPT(StringDecoder.decode(""), StringDecoder.decode(""));

    /**
     * Part of the log tag that identifies this category; it is fixed after construction.
     */
    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
