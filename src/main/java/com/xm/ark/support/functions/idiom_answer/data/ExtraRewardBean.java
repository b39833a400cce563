package com.xm.ark.support.functions.idiom_answer.data;

import java.io.Serializable;

/**
 * 一档额外奖励
 */
@lombok.Data
public class ExtraRewardBean implements Serializable {

    /** 档位 */
    private int level;

    /** 需要答对的次数 */
    private int answerTimesLimit;

    /** 奖励金币 */
    private int awardCoin;

    /** 1 可领取 */
    private int status;
}
