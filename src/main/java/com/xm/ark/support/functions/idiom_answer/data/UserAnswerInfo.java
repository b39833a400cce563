package com.xm.ark.support.functions.idiom_answer.data;

import java.io.Serializable;

/**
 * 用户答题情况
 */
@lombok.Data
public class UserAnswerInfo implements Serializable {

    /** 今日剩余答题次数 */
    private int daySurplusAnswerTimes;

    /** 答对次数 */
    private int answerRightTimes;
}
