package com.xm.ark.support.functions.coin.bean;

/**
 * 金币活动配置
 */
public class CoinConfig {
}
