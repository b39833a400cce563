/*
 * Holds the home-data response that IdiomAnswerController parses with fastjson. Lombok's @Data
 * generates the accessors, among them the getAdShowIntervalAnswerTimes getter that the controller
 * reads.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

/**
 * 成语答题首页数据初始化接口返回的数据结构
 */
@lombok.Data
public class HomeDataBean implements Serializable {

    /**
     * 一个题目
     */
    private IdiomSubject idiomSubject;

    /**
     * 是否有未领取的额外奖励
     */
    private boolean haveUnreceivedExtReward;

    /**
     * 下次额外奖励所需要的答题次数
     */
    private int nextExtRewardSurplusAnswerTimes;

    /**
     * 用户答题情况
     */
    private UserAnswerInfo userAnswerInfo;

    /**
     * 答对多少次展示一次广告
     */
    private int adShowIntervalAnswerTimes;

    /**
     * 激励任务信息
     */
    private AdModuleExcitationBean excitation;

    @Override
    public String toString() {
        // Joins decoded labels with each field's getter value, covering every field of the bean.
        return StringDecoder.decode("") + getIdiomSubject()
                + StringDecoder.decode("") + isHaveUnreceivedExtReward()
                + StringDecoder.decode("") + getUserAnswerInfo()
                + StringDecoder.decode("")
                + getNextExtRewardSurplusAnswerTimes() + StringDecoder.decode("")
                + getAdShowIntervalAnswerTimes() + StringDecoder.decode("") + getExcitation()
                + StringDecoder.decode("");
    }

}
