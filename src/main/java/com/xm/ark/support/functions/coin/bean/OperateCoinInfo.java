package com.xm.ark.support.functions.coin.bean;

import lombok.Data;

/**
 * 加减金币的结果
 */
@Data
public class OperateCoinInfo {

    /** 操作后钱包里的实际金币，未返回时为 -1 */
    private double actualCoin;
}
