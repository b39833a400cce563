/*
 * Quiz page told the submit outcome: success carries a non-null AnswerResultData, and failure
 * carries nothing.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import androidx.annotation.NonNull;

import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;

/**
 * 答题页
 */
public interface IPage {

    void onAnswerSuccess(@NonNull AnswerResultData resultData);

    void onAnswerFail();
}
