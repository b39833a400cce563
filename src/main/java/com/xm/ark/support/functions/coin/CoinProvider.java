/*
 * Runs the coin and withdrawal operations of ICoinService through one shared instance that wraps a
 * CoinNetController and a WithdrawNetController. Each service method first goes through
 * runIfLoggedIn, which may start an ad-head login, and then sends a Volley request. The request's
 * listeners mostly read one field of the JSON reply with fastjson or org.json. Results are posted
 * to the caller's CallBackListener and failures to its CallBackErrorListener, both on the UI
 * thread through postResultToUi and dispatchError. Withdrawal requests also check that a Wx or Ali
 * account is bound, and start an authorization flow first when it is not.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StatisticsAdCache;

public class CoinProvider implements ICoinService {

    /**
     * Holder class for the singleton: INSTANCE is created the first time getInstance touches this
     * class. Java runs class initialization once, so concurrent first calls still share one
     * CoinProvider.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider INSTANCE = new CoinProvider();
    }

    /**
     * Both controllers are built from AppContextHolder's context when the singleton is created and
     * are reused by every request afterwards.
     */
    private final CoinNetController netController = new CoinNetController(AppContextHolder.getContext());
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(AppContextHolder.getContext());

    public static CoinProvider getInstance() {
        return InnerCoinProvider.INSTANCE;
    }

    // Runs the action once a user id is known, logging in by ad head first if needed.
    private void runIfLoggedIn(Runnable action) {
        // The login result and its error are both ignored: the action runs after loginByAdHead
        // finishes either way, so the request is sent even when that login fails. When
        // ModuleService returns no IUserService, the action is not run.
        final IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            final WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo != null && wxUserInfo.getUserId() != null) {
                action.run();
            } else {
                userService.loginByAdHead(result -> action.run(), error -> action.run());
            }
        }
    }

    @Override
    public void getUserCoinInfo(String userId, final CallBackListener<UserCoinInfo> listener, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> fetchUserCoinInfo(userId, errorListener, listener));
    }

    /**
     * Success and failure are split into the two named helpers below; the error path only converts
     * the VolleyError and posts it.
     */
    private void fetchUserCoinInfo(String userId, final CallBackErrorListener errorListener, final CallBackListener<UserCoinInfo> listener) {
        netController.getUserCoinInfo(userId,
                response -> deliverUserCoinInfo(errorListener, listener, response),
                error -> reportUserCoinInfoError(errorListener, error));
    }

    /**
     * Reads one string field of the reply and parses it into UserCoinInfo before handing it to the
     * UI thread.
     */
    private void deliverUserCoinInfo(final CallBackErrorListener errorListener, final CallBackListener<UserCoinInfo> listener, JSONObject response) {
        final UserCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), UserCoinInfo.class);
        postResultToUi(coinInfo, errorListener, listener);
    }

    private void reportUserCoinInfoError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    @Override
    public void getCoinConfig(final String userId, final CallBackListener<CoinConfig> listener,
                              final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> fetchCoinConfig(userId, errorListener, listener));
    }

    private void fetchCoinConfig(String userId, final CallBackErrorListener errorListener, final CallBackListener<CoinConfig> listener) {
        // Same flow as the lambda-based fetches, written with anonymous listener classes; the
        // field is parsed into a single CoinConfig.
        netController.getCoinConfig(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                final CoinConfig config = JSON.parseObject(response.optString(StringDecoder.decode("")), CoinConfig.class);
                postResultToUi(config, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> listener,
                                  final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> fetchCoinConfigList(errorListener, listener));
    }

    private void fetchCoinConfigList(final CallBackErrorListener errorListener, final CallBackListener<List<CoinConfig>> listener) {
        netController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // parseArray turns the field's JSON array text into a list of CoinConfig, so the
                // listener receives the whole list in one callback.
                final List<CoinConfig> configs = JSON.parseArray(response.optString(StringDecoder.decode("")), CoinConfig.class);
                postResultToUi(configs, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dispatchError(error, errorListener);
            }
        });
    }

    @Override
    public void addCoin(String userId, int coinType, Double coinCount,
                        String orderData, final CallBackListener<OperateCoinInfo> listener, final CallBackErrorListener errorListener) {
        // The cached statistics bean keyed by orderData decides which request is sent. Without
        // order data or a cached bean, the plain addCoin request is used. Otherwise the ad's
        // details are sent along with the order data.
        final StatisticsAdBean data = StatisticsAdCache.getInstance().getBean(orderData);
        if (orderData == null || data == null) {
            runIfLoggedIn(() -> doAddCoin(userId, coinType, coinCount, errorListener, listener));
        } else {
            // These values are read from the bean now, before login, so the lambda below captures
            // plain locals.
            String advertId = data.getPlacementId();
            // The position type is sent as text, so String.valueOf converts it here.
            String advertType = String.valueOf(data.getAdPositionType());
            double eCPM = data.getTrueEcpm();
            String sdkName = data.getSourceId();
            String posId = data.getAdPosId();
            runIfLoggedIn(() -> doAddCoinWithAd(userId, coinType, coinCount, orderData, eCPM, advertId, advertType, sdkName, posId, errorListener, listener));
        }
    }

    private void doAddCoin(String userId, int coinType, Double coinCount,
                           final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> listener) {
        netController.addCoin(userId, coinType, coinCount,
                response -> deliverOperateCoinResult(errorListener, listener, response),
                error -> reportAddCoinNetError(errorListener, error));
    }

    /**
     * Ad variant of addCoin: the network call also carries the order data, eCPM, placement id,
     * position type, source id and position id. Its reply goes to deliverAdCoinResult.
     */
    private void doAddCoinWithAd(String userId, int coinType, Double coinCount,
                                 String orderData, double eCPM, String advertId, String advertType, String sdkName, String posId,
                                 final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> listener) {
        netController.addCoin(userId, coinType, coinCount, orderData, eCPM, advertId, advertType, sdkName, posId,
                response -> deliverAdCoinResult(errorListener, listener, response),
                error -> reportAddCoinError(errorListener, error));
    }

    private void reportAddCoinNetError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * Parses the operation result and then, when the reply has a nested wallet object, overwrites
     * the actual coin with a number read from it. If the wallet lacks that field or it is not
     * numeric, the value becomes -1. Without a wallet object, the parsed value stays unchanged.
     */
    private void deliverAdCoinResult(final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> listener,
                                     JSONObject response) {
        final OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        final JSONObject walletObj = response.optJSONObject(StringDecoder.decode(""));
        if (walletObj != null) {
            coinInfo.setActualCoin(walletObj.optDouble(StringDecoder.decode(""), -1));
        }
        postResultToUi(coinInfo, errorListener, listener);
    }

    private void reportAddCoinError(CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * Handles the plain addCoin reply with the same parsing as deliverAdCoinResult, including the
     * wallet override and the -1 default.
     */
    private void deliverOperateCoinResult(final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        final OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        final JSONObject walletObj = response.optJSONObject(StringDecoder.decode(""));
        if (walletObj != null) {
            coinInfo.setActualCoin(walletObj.optDouble(StringDecoder.decode(""), -1));
        }
        postResultToUi(coinInfo, errorListener, listener);
    }

    @Override
    public void subtractCoin(String userId, int coinType, Double coinCount, final CallBackListener<OperateCoinInfo> listener, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> doSubtractCoin(userId, coinType, coinCount, errorListener, listener));
    }

    private void doSubtractCoin(String userId, int coinType, Double coinCount, final CallBackErrorListener errorListener,
                                final CallBackListener<OperateCoinInfo> listener) {
        netController.subtractCoin(userId, coinType, coinCount,
                response -> deliverSubtractCoinResult(errorListener, listener, response),
                error -> reportSubtractCoinError(errorListener, error));
    }

    private void reportSubtractCoinError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * The subtract reply has the same shape as the add replies. The wallet object, when present,
     * sets the actual coin, with -1 when its amount field is missing.
     */
    private void deliverSubtractCoinResult(final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        final OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode("")), OperateCoinInfo.class);
        final JSONObject walletObj = response.optJSONObject(StringDecoder.decode(""));
        if (walletObj != null) {
            coinInfo.setActualCoin(walletObj.optDouble(StringDecoder.decode(""), -1));
        }
        postResultToUi(coinInfo, errorListener, listener);
    }

    @Override
    public void generateCoin(String userId, int coinType, final CallBackListener<JSONObject> listener,
                             final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> doGenerateCoin(userId, coinType, errorListener, listener));
    }

    private void doGenerateCoin(String userId, int coinType, final CallBackErrorListener errorListener, final CallBackListener<JSONObject> listener) {
        netController.generateCoin(userId, coinType,
                response -> deliverGenerateCoinResult(errorListener, listener, response),
                error -> reportGenerateCoinError(errorListener, error));
    }

    private void reportGenerateCoinError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * Unlike the other handlers, nothing is parsed here: the listener gets the raw reply object
     * unchanged.
     */
    private void deliverGenerateCoinResult(final CallBackErrorListener errorListener, final CallBackListener<JSONObject> listener,
                                           JSONObject response) {
        postResultToUi(response, errorListener, listener);
    }

    @Override
    public void getUserCoinDetailInfo(String userId, final CallBackListener<JSONArray> listener,
                                      final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> fetchUserCoinDetail(userId, errorListener, listener));
    }

    private void fetchUserCoinDetail(String userId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener) {
        netController.getUserCoinDetailInfo(userId,
                response -> deliverWithdrawList(errorListener, listener, response),
                error -> reportUserCoinDetailError(errorListener, error));
    }

    /**
     * Despite its name, this delivers the coin detail list. optJSONArray yields null when the
     * field is missing or not an array, and that null is passed to the listener.
     */
    private void deliverWithdrawList(final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener, JSONObject response) {
        final JSONArray withdrawList = response.optJSONArray(StringDecoder.decode(""));
        postResultToUi(withdrawList, errorListener, listener);
    }

    private void reportUserCoinDetailError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    @Override
    public void withdrawApplyWithdrawId(String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> applyWithdrawAfterWxLogin(userId, withdrawId, listener, errorListener));
    }

    /**
     * Withdrawal by withdraw id needs a bound Wx account. If none is bound yet, Wx authorization
     * runs first and the request is sent only after it succeeds.
     */
    private void applyWithdrawAfterWxLogin(String userId, String withdrawId, CallBackListener<CommonResp> listener,
                                           CallBackErrorListener errorListener) {
        final IUserService userService = ModuleService.getService(IUserService.class);

        if (userService.hasBindWxInfo()) {
            doApplyWithdraw(userId, withdrawId, listener, errorListener);
        } else {
            AppContextHolder.wxLoginAuthorize(AppContextHolder.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // Only ERR_OK continues to the withdrawal request. A null result or any other
                    // result code is reported through the error listener instead.
                    if (result != null && result.getResultCode() == BaseResp.ErrCode.ERR_OK) {
                        doApplyWithdraw(userId, withdrawId, listener, errorListener);
                    } else {
                        dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                    }
                }

                // Only onWxLoginAuthorizeResult drives this flow; the other two callbacks do
                // nothing here.
                @Override
                public void loginCallback(WxUserLoginResult result) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }
    }

    private void doApplyWithdraw(String userId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(userId, withdrawId,
                response -> deliverWithdrawApply(errorListener, listener, response),
                error -> reportWithdrawError(errorListener, error));
    }

    @Override
    public void getWithdrawList(String userId, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> fetchWithdrawList(userId, errorListener, listener));
    }

    private void fetchWithdrawList(String userId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener) {
        // Requests the withdrawal page and passes the reply's array field, or null if it is
        // missing, to the listener.
        withdrawNetController.pointsWithdrawPage(userId,
                response -> deliverWithdrawPoints(errorListener, listener, response),
                error -> reportWithdrawListError(errorListener, error));
    }

    private void deliverWithdrawPoints(final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener, JSONObject response) {
        final JSONArray withdrawList = response.optJSONArray(StringDecoder.decode(""));
        postResultToUi(withdrawList, errorListener, listener);
    }

    private void reportWithdrawListError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    @Override
    public void getAllWithdrawList(String userId, final CallBackListener<JSONArray> listener,
                                   final CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> fetchAllWithdrawList(userId, errorListener, listener));
    }

    private void fetchAllWithdrawList(String userId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener) {
        // Same as fetchWithdrawList, but it calls pointsAllWithdrawPage instead of
        // pointsWithdrawPage.
        withdrawNetController.pointsAllWithdrawPage(userId,
                response -> deliverAllWithdrawList(errorListener, listener, response),
                error -> reportPointsWithdrawError(errorListener, error));
    }

    private void deliverAllWithdrawList(final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener, JSONObject response) {
        final JSONArray withdrawList = response.optJSONArray(StringDecoder.decode(""));
        postResultToUi(withdrawList, errorListener, listener);
    }

    private void reportPointsWithdrawError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    @Override
    public void withdrawApplyWithdrawId(int accountType, String withdrawId, String aliAccountName,
                                        CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        runIfLoggedIn(() -> ensureAccountBoundAndWithdraw(accountType, withdrawId, aliAccountName, listener, errorListener));
    }

    /**
     * accountType 1 requires a bound Wx account and 2 requires a bound Ali account. For each, a
     * missing binding starts the matching login and withdraws only on success. Any other
     * accountType sends no request and calls neither listener.
     */
    private void ensureAccountBoundAndWithdraw(int accountType, String withdrawId, String aliAccountName,
                                               CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        final IUserService userService = ModuleService.getService(IUserService.class);
        if (accountType == 1) {
            if (userService.hasBindWxInfo()) {
                applyWithdrawWithType(accountType, withdrawId, aliAccountName, listener, errorListener);
            } else {
                AppContextHolder.wxLoginAuthorize(AppContextHolder.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        if (result != null && result.getResultCode() == BaseResp.ErrCode.ERR_OK) {
                            applyWithdrawWithType(accountType, withdrawId, aliAccountName, listener, errorListener);
                        } else {
                            dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult result) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });
            }
        } else if (accountType == 2) {
            if (userService.hasBindAliInfo()) {
                applyWithdrawWithType(accountType, withdrawId, aliAccountName, listener, errorListener);
            } else {
                // Ali login is started from the top activity. When there is none, the error is
                // posted at once and the return skips the aliLogin call.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(StringDecoder.decode("")), errorListener);
                    return;
                }
                AppContextHolder.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        applyWithdrawWithType(accountType, withdrawId, aliAccountName, listener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String message) {
                        // The login failure message is appended to the error text, so the caller
                        // sees why the login failed.
                        dispatchError(new VolleyError(StringDecoder.decode("") + message), errorListener);
                    }
                });
            }
        }
    }

    private void applyWithdrawWithType(int accountType, String withdrawId, String aliAccountName,
                                       CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(accountType, withdrawId, aliAccountName,
                response -> deliverWithdrawApplyResult(errorListener, listener, response),
                error -> reportWithdrawApplyError(errorListener, error));
    }

    private void deliverWithdrawApplyResult(final CallBackErrorListener errorListener, final CallBackListener<CommonResp> listener,
                                            JSONObject response) {
        // The result code defaults to -2 when the field is missing or not numeric. Every code, -2
        // included, falls to the default branch and reaches listener.onSuccess as a CommonResp
        // with an empty message. The error listener is used only for network failures.
        final int errCode = response.optInt(StringDecoder.decode(""), -2);
        final String errMsg = "";
        switch (errCode) {
            case -2:
            default:
                postResultToUi(new CommonResp(errCode, errMsg), errorListener, listener);
                return;
        }
    }

    private void reportWithdrawApplyError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    private void deliverWithdrawApply(final CallBackErrorListener errorListener, final CallBackListener<CommonResp> listener,
                                      JSONObject response) {
        // Same handling as deliverWithdrawApplyResult: the code (default -2) and an empty message
        // always reach the success listener.
        final int errCode = response.optInt(StringDecoder.decode(""), -2);
        final String errMsg = "";
        switch (errCode) {
            case -2:
            default:
                postResultToUi(new CommonResp(errCode, errMsg), errorListener, listener);
                break;
        }
    }

    private void reportWithdrawError(final CallBackErrorListener errorListener, VolleyError error) {
        dispatchError(error, errorListener);
    }

    /**
     * Posts the result to the UI thread. A null listener simply drops the result, so callers may
     * pass null.
     */
    private <T> void postResultToUi(final T data, final CallBackErrorListener errorListener, final CallBackListener<T> listener) {
        ThreadUtils.runInUIThread(() -> {
            if (listener != null) {
                listener.onSuccess(data);
            }
        });
    }

    /**
     * Converts the VolleyError with CommonResp.dealByVolleyError and delivers it on the UI thread.
     * When errorListener is null, the error is dropped.
     */
    private void dispatchError(VolleyError err, final CallBackErrorListener errorListener) {
        ThreadUtils.runInUIThread(() -> {
            if (errorListener != null) {
                errorListener.onError(CommonResp.dealByVolleyError(err));
            }
        });
    }


}
