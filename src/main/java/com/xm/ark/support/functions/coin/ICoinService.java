/*
 * Asynchronous coin wallet API: every method returns void and reports its outcome through a
 * success listener and an error listener. The calls cover balance and config reads, adding,
 * subtracting and generating coins, detail and withdrawal lists, and withdrawal applications.
 * Every method takes a user id except getCoinConfigList and the second withdrawApplyWithdrawId.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币钱包接口
 */
public interface ICoinService {

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    void getCoinConfig(String userId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    /**
     * Only addCoin carries orderData; subtractCoin takes the same user, coin type and amount
     * without it.
     */
    void addCoin(String userId, int coinType, Double coinCount, String orderData,
                 CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void subtractCoin(String userId, int coinType, Double coinCount,
                      CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * generateCoin and the detail and withdrawal list calls deliver a raw JSONObject or JSONArray
     * rather than a bean.
     */
    void generateCoin(String userId, int coinType, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    /**
     * Overloaded: this form applies by user id, while the other takes an account type and
     * aliAccountName instead.
     */
    void withdrawApplyWithdrawId(String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                 CallBackErrorListener errorListener);

    void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(int accountType, String withdrawId, String aliAccountName,
                                 CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);
}
