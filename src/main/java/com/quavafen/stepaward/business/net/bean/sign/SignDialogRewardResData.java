package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到浮层领奖结果
 */
public class SignDialogRewardResData {
}
