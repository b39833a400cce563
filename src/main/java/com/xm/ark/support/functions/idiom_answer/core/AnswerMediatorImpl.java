/*
 * Coordinates one idiom question round between a topic view, an answer-option view and a page. A
 * chosen option is shown in the topic container and submitted through IdiomAnswerController; a
 * successful reply is passed to the page, and the next subject is loaded via setTopic. The
 * answering flag and the current topic id gate onChose, so only one submission runs at a time and
 * none runs before a topic is set.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

public class AnswerMediatorImpl implements IAnswerMediator {
    private ITopicContainer topicContainer;
    private IAnswerContainer answerContainer;
    private IPage page;
    private boolean answering;
    private int currentTopicId;

    /**
     * Null collaborators are skipped; each non-null container gets this mediator registered so its
     * user input reaches onChose.
     */
    public AnswerMediatorImpl(ITopicContainer topicContainer, IAnswerContainer answerContainer, IPage page) {
        if (topicContainer != null) {
            this.topicContainer = topicContainer;
            topicContainer.setMediator(this);
        }

        if (answerContainer != null) {
            this.answerContainer = answerContainer;
            answerContainer.setMediator(this);
        }

        if (page != null) {
            this.page = page;
        }
    }

    @Override
    public void destroy() {
        // Dropping the references lets late network callbacks fall through their null checks
        // instead of touching destroyed views.
        if (topicContainer != null) {
            topicContainer.destroy();
            topicContainer = null;
        }

        if (answerContainer != null) {
            answerContainer.destroy();
            answerContainer = null;
        }

        page = null;
    }

    @Override
    public void onChose(String answer) {
        // currentTopicId stays 0 until a valid subject arrives through setTopic, so choices made
        // before that are ignored.
        if (answering || currentTopicId == 0) {
            return;
        }

        if (topicContainer != null) {
            topicContainer.setAnswerWork(answer);
        }

        IdiomAnswerController.getIns(AppContextHolder.getContext()).submitAnswer(currentTopicId, answer, new ICommonRequestListener<AnswerResultData>() {
            @Override
            public void onFail(String errMessage) {
                AnswerMediatorImpl.this.submitFail();

                if (page != null) {
                    page.onAnswerFail();
                }
            }

            @Override
            public void onSuccess(AnswerResultData answerResultData) {
                if (answerResultData == null) {
                    return;
                }

                if (page != null) {
                    page.onAnswerSuccess(answerResultData);
                }

                AnswerMediatorImpl.this.setTopic(answerResultData.getNextIdiomSubject());
            }
        });

        // Set once the request is issued; setTopic or submitFail clears it to allow the next
        // choice.
        answering = true;
    }

    @Override
    public void setTopic(IdiomSubject idiomSubject) {
        // A subject missing idioms or options is ignored, leaving the previous topic id and the
        // answering flag unchanged.
        if (idiomSubject == null || idiomSubject.getIdioms() == null || idiomSubject.getOptions() == null) {
            return;
        }

        answering = false;
        currentTopicId = idiomSubject.getIdiomSubjectId();

        if (topicContainer != null) {
            topicContainer.setTopic(idiomSubject.getIdioms());
        }

        if (answerContainer != null) {
            answerContainer.setOptions(idiomSubject.getOptions());
        }
    }

    @Override
    public void submitFail() {
        answering = false;

        if (topicContainer != null) {
            // Passing an empty string clears the answer shown in the topic so the user can pick
            // again.
            topicContainer.setAnswerWork("");
        }
    }
}
