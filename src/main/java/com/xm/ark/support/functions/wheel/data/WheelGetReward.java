package com.xm.ark.support.functions.wheel.data;

/**
 * 转盘奖励领取结果
 */
public class WheelGetReward {
}
