package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到结果
 */
public class SignResponseData {
}
