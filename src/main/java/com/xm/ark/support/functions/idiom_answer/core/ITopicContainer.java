/*
 * Topic area of the idiom quiz: it is linked to an IAnswerMediator, shows a list of idiom strings
 * and fills in the chosen answer.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import java.util.List;

/**
 * 题面区
 */
public interface ITopicContainer {

    void destroy();

    void setMediator(IAnswerMediator answerMediator);

    /**
     * 把选中的字填进空位，空串清空
     */
    void setAnswerWork(String answer);

    void setTopic(List<String> idioms);
}
