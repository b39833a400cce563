package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励信息
 */
public class GuideRewardInfo {
}
