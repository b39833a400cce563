package com.xm.ark.support.functions.jindou_pendant.data;

import lombok.Data;

/**
 * 金豆挂件配置 / 领取结果
 */
@Data
public class JindouFloatConfig {

    /** 每次可得金豆 */
    private int coin;
    /** 每日可点击次数 */
    private int config;
    /** 今日剩余次数 */
    private int remain;
}
