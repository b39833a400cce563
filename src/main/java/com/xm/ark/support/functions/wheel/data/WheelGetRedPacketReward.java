package com.xm.ark.support.functions.wheel.data;

import lombok.Data;

/**
 * 转盘红包领取结果
 */
@Data
public class WheelGetRedPacketReward {

    /** 获得的金币 */
    private int awardCoin;
}
