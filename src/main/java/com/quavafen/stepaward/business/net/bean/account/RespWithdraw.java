package com.quavafen.stepaward.business.net.bean.account;

/**
 * 提现结果
 */
public class RespWithdraw {
}
