package com.xm.ark.support.functions.idiom_answer.data;

import java.io.Serializable;
import java.util.List;

/**
 * 一道成语题
 */
@lombok.Data
public class IdiomSubject implements Serializable {

    /** 题目 ID */
    private int idiomSubjectId;

    /** 题面：成语，待填的字留空 */
    private List<String> idioms;

    /** 备选的字 */
    private List<String> options;
}
