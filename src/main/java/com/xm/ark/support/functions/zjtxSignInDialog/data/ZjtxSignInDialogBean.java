/*
 * Serializable sign-in dialog configuration with Lombok-generated accessors; the explicit
 * showDouble method exposes the boolean flag under its own name alongside Lombok's isShowDouble.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗配置
 */
@Data
public class ZjtxSignInDialogBean implements Serializable {

    /** 奖励金币 */
    private int reward;
    /** 金币来源 */
    private String coinFrom;
    /** 来源标题 */
    private String fromTitle;
    /** 第七天红包图片 */
    private String redPackUrl;
    /** 奖励单位 */
    private String rewardUnit;
    /** 是否可翻倍 */
    private boolean showDouble;
    /** 可提现金额 */
    private String rmb;
    /** 已签到天数 */
    private int signDay;
    /** 弹窗名，用于曝光统计 */
    private String windowName;

    /**
     * Gives the same value as Lombok's isShowDouble.
     */
    public boolean showDouble() {
        return showDouble;
    }
}
