package com.xm.ark.support.functions.idiom_answer.data;

import java.io.Serializable;

/**
 * 领取额外奖励的结果
 */
@lombok.Data
public class GetExtraRewardResultBean implements Serializable {

    /** 领取的档位 */
    private int level;

    /** 奖励金币 */
    private int awardCoin;

    /** 是否还有未领取的额外奖励 */
    private boolean haveUnreceivedExtReward;
}
