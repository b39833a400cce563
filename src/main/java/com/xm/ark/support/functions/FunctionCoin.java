/*
 * Exposes static coin, withdrawal and withdraw-page helpers, with each coin or withdrawal call
 * forwarding to the CoinProvider singleton with the same listeners. The two addCoin overloads and
 * subtractCoin turn a zero amount into a null argument before forwarding. The two launch methods
 * build a JSON page description and open it through AppContextHolder.openPage.
 */
package com.xm.ark.support.functions;

import android.content.Context;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {

    // region Coin

    /**
     * 生成金币
     *
     * @param openId
     * @param activityId
     * @param listener
     */
    public static void generateCoin(String openId, int activityId, CallBackListener<JSONObject>
            listener, CallBackErrorListener errorListener) {
        // Results and errors arrive only through the listeners passed in, since nothing is
        // returned.
        CoinProvider.getInstance().generateCoin(openId, activityId, listener, errorListener);
    }

    /**
     * 用户操作金币，代领、加币、点击/浏览广告
     *
     * @param activityId 活动id
     * @param keyId      操作码
     * @param coinNum    变动金币数量
     * @param listener
     */
    public static void addCoin(String activityId, int keyId, double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Delegates with a null openId, so the zero-amount rule of the full overload applies here
        // too.
        addCoin(activityId, keyId, coinNum, null, listener, errorListener);
    }


    /**
     * 获取活动配置列表
     *
     * @param listener
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
    }

    /**
     * 获取活动详情配置
     *
     * @param activityId
     * @param listener
     */
    public static void getCoinConfig(String activityId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfig(activityId, listener, errorListener);
    }

    /**
     * 核销金币 减少金币
     *
     * @param activityId 活动id
     * @param keyId      变动码
     * @param coinNum    变动金币数量
     * @param listener   服务器处理回调
     */
    public static void subtractCoin(String activityId, int keyId, double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Only an amount equal to 0, including -0.0, is sent as null; any other value, such as
        // 0.5, is sent as given, so CoinProvider gets null instead of 0.0.
        if (coinNum == 0) {
            CoinProvider.getInstance().subtractCoin(activityId, keyId, null, listener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(activityId, keyId, coinNum, listener, errorListener);
        }
    }

    /**
     * 查询当前用户金币详情
     *
     * @param activityId 活动id
     * @param listener   回调
     */
    public static void getUserCoinInfo(String activityId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(activityId, listener, errorListener);
    }

    /**
     * 获取当前用户金币详情列表
     *
     * @param activityId 活动码
     * @param listener   回调
     */
    public static void getUserCoinDetailInfo(String activityId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(activityId, listener, errorListener);
    }
    // endregion

    // region 提现

    /**
     * 获取提现列表
     *
     * @param activityId
     * @param listener
     */
    public static void getWithdrawList(String activityId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(activityId, listener, errorListener);
    }


    /**
     * 获取所有提现详情列表
     *
     * @param listener
     */
    public static void getAllWithdrawList(String activityId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getAllWithdrawList(activityId, listener, errorListener);
    }

    /**
     * 申请并且核销提现
     *
     * @param activityId 活动id
     * @param withdrawId 提现聚合ID
     */
    public static void withdrawApplyWithdrawId(String activityId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // This overload takes no custom amount; the int-first overload below adds one.
        CoinProvider.getInstance().withdrawApplyWithdrawId(activityId, withdrawId, listener, errorListener);
    }

    // endregion


    /**
     * 用户操作金币，代领、加币、点击/浏览广告
     *
     * @param activityId
     * @param keyId
     * @param coinNum
     * @param openId
     * @param listener
     */
    public static void addCoin(String activityId, int keyId, double coinNum, String openId, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // Same zero rule as subtractCoin: coinNum 0 forwards null, while coinNum 10 forwards 10.0.
        if (coinNum == 0) {
            CoinProvider.getInstance().addCoin(activityId, keyId, null, openId, listener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(activityId, keyId, coinNum, openId, listener, errorListener);
        }
    }

    /**
     * 申请自定数额并且核销提现
     *
     * @param activityId 活动id
     * @param n          自定数量
     * @param withdrawId 提现聚合ID
     */
    public static void withdrawApplyWithdrawId(int n, String activityId, String withdrawId, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        // The custom amount n is passed through unchanged, with no zero check as in the coin
        // methods.
        CoinProvider.getInstance().withdrawApplyWithdrawId(n, activityId, withdrawId, listener, errorListener);
    }

    public static void launchWithDrawActivity(Context context, String needCoin) {
        try {
            // screenConfig is added to js before it is filled; JSONObject keeps the reference, so
            // the later puts still appear in js.toString().
            JSONObject js = new JSONObject();
            JSONObject screenConfig = new JSONObject();
            js.put(StringDecoder.decode(""), StringDecoder.decode(""));
            js.put(StringDecoder.decode(""), screenConfig);
            // The URL is host2 plus a decoded path with needCoin appended at the end, e.g.
            // needCoin "100" ends the URL with 100, and a null needCoin appends the text null.
            screenConfig.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + needCoin);
            // launchWithDrawDialog puts the integer 1 in this put instead of true.
            screenConfig.put(StringDecoder.decode(""), true);
            AppContextHolder.openPage(context, js.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the puts of launchWithDrawActivity with identical arguments, except that the second
     * screenConfig value is the integer 1 rather than true.
     */
    public static void launchWithDrawDialog(Context context, String needCoin) {
        try {
            JSONObject js = new JSONObject();
            JSONObject screenConfig = new JSONObject();
            js.put(StringDecoder.decode(""), StringDecoder.decode(""));
            js.put(StringDecoder.decode(""), screenConfig);
            screenConfig.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + needCoin);
            screenConfig.put(StringDecoder.decode(""), 1);
            AppContextHolder.openPage(context, js.toString());
        } catch (Exception e) {
            // As above, exceptions are swallowed after printing.
            e.printStackTrace();
        }
    }
}
