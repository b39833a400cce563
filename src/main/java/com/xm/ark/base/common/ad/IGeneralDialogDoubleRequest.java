/*
 * Starts a double request and reports its result through the given listener.
 */
package com.xm.ark.base.common.ad;

/**
 * 通用奖励弹窗的翻倍请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
