/*
 * Immutable event pairing a result code in what with an optional reward bean; the one-argument
 * constructor leaves data null, so anyone reading getData must check for null first.
 */
package com.xm.ark.support.functions.idiom_answer.event;

import com.xm.ark.support.functions.idiom_answer.data.GetExtraRewardResultBean;

/**
 * what: 1 领取成功，2 失败
 */
public class GetExtraRewardResultEvent {

    private final int what;
    private final GetExtraRewardResultBean data;

    public GetExtraRewardResultEvent(int what) {
        this(what, null);
    }

    public GetExtraRewardResultEvent(int what, GetExtraRewardResultBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public GetExtraRewardResultBean getData() {
        return data;
    }
}
