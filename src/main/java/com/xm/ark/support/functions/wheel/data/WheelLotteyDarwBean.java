package com.xm.ark.support.functions.wheel.data;

import lombok.Data;

/**
 * 转盘抽奖结果
 */
@Data
public class WheelLotteyDarwBean {

    /** 抽中的奖项 id（WheelDataBean.Configs.id） */
    private int id;
    /** 奖励金币 */
    private int reward;
    /** 剩余抽奖次数 */
    private int remainCount;
}
