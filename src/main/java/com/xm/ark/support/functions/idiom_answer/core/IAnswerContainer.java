/*
 * Option area of the idiom quiz: it is linked to an IAnswerMediator, receives the option strings
 * and can be destroyed.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import java.util.List;

/**
 * 选项区
 */
public interface IAnswerContainer {

    void destroy();

    void setMediator(IAnswerMediator answerMediator);

    void setOptions(List<String> options);
}
