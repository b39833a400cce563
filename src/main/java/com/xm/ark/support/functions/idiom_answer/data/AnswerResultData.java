package com.xm.ark.support.functions.idiom_answer.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;

import java.io.Serializable;

/**
 * 提交答案的结果
 */
@lombok.Data
public class AnswerResultData implements Serializable {

    /** 奖励金币，答错为 0 */
    private int awardCoin;

    /** 下次额外奖励所需要的答题次数 */
    private int nextExtRewardSurplusAnswerTimes;

    /** 是否有未领取的额外奖励 */
    private boolean haveUnreceivedExtReward;

    /** 用户答题情况 */
    private UserAnswerInfo userAnswerInfo;

    /** 激励任务信息 */
    private AdModuleExcitationBean excitation;

    /** 下一题 */
    private IdiomSubject nextIdiomSubject;
}
