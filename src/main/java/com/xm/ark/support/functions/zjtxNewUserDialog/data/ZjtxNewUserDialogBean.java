package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 新人红包弹窗配置
 */
@Data
public class ZjtxNewUserDialogBean implements Serializable {

    /** 奖励金币 */
    private int reward;
    /** 金币来源 */
    private String coinFrom;
    /** 来源标题 */
    private String fromTitle;
    /** 红包标题 */
    private String redpackTitle;
    /** 兑换说明 */
    private String exchange;
}
