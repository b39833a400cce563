/*
 * Fluent withdraw request: newRequest, success and fail return the request for chaining, so
 * listeners are attached before calling one of the void actions withdraw, withdrawTasks or
 * customizeWithdrawApply.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求
 */
public interface IWithdraw {

    /**
     * 开始一次新的请求
     */
    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int applyId, double extMoney, int type);

    void customizeWithdrawApply(String outsideOrder, int applyId, double extMoney, int type);
}
