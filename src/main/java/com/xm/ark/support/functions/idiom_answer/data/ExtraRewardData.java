package com.xm.ark.support.functions.idiom_answer.data;

import java.io.Serializable;
import java.util.List;

/**
 * 额外奖励列表
 */
@lombok.Data
public class ExtraRewardData implements Serializable {

    /** 用户答对次数 */
    private int userAnswerRightTimes;

    /** 各档奖励 */
    private List<ExtraRewardBean> userExtRewardList;
}
