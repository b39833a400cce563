/*
 * Mediator for the idiom quiz: both container types accept it through setMediator, and it receives
 * the chosen character, the topic and submit failures.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

/**
 * 协调题面、选项和页面
 */
public interface IAnswerMediator {

    void destroy();

    /**
     * 选了一个字
     */
    void onChose(String answer);

    void setTopic(IdiomSubject idiomSubject);

    void submitFail();
}
