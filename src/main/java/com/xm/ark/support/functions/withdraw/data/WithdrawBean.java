package com.xm.ark.support.functions.withdraw.data;

import lombok.Data;

/**
 * 提现结果
 */
@Data
public class WithdrawBean {

    /** 提示语 */
    private String msg;
    /** 剩余金币 */
    private int remainderCoin;
    /** 可提现金额 */
    private double extractableMoney;
}
