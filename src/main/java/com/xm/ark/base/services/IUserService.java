/*
 * Declares the account module service: binding a login code and user info, adding and subtracting
 * coins under daily limits, fetching and querying user info, logging in, reporting binding state,
 * and reading the attribution and CTime values. Results come back through Volley Response
 * listeners, ICommonRequestListener or the nested IAddCoinCallback. The nested EmptyService
 * reports failure through the callbacks of six methods. bindUuidFormAid and updateUserCdid only
 * log and leave their listeners uncalled. The query methods return false, zero or null.
 */
package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 用于外部调用用户相关接口的业务接口
 *
 */
@Keep
public interface IUserService extends IModuleService {

    /**
     * 用微信code绑定当前用户
     *
     * @param code
     */
    void bindWeChat(String code, String city, String language, String country);

    /**
     * 账户余额增加s
     *
     * @param coin                   增加的金币数量
     * @param dayLimitType           对应后台每日奖励量类型
     * @param amountPerDayEveryScene 每日奖励上限值
     */
    void addCoin(int coin, int dayLimitType, String amountPerDayEveryScene, IAddCoinCallback iAddCoinCallback);

    /**
     * 账户余额减小
     *
     * @param coin         减小的数值
     * @param amountPerDay 每日奖励上限值
     */
    void subtractCoin(int coin, int dayLimitType, String amountPerDay);

    /**
     * 从服务端获取用户信息
     *
     * @param requestListener
     */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> requestListener);

    /**
     * 获取微信用户信息，没有返回null
     *
     * @return
     */
    WxUserLoginResult getWxUserInfo();

    /**
     * Both this method and updateUserCdid take Volley success and error listeners, and
     * EmptyService calls neither.
     */
    void bindUuidFormAid(String uuid, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener);

    /**
     * 用户登录
     * @param resultListener  成功监听
     * @param errorListener   错误监听
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> resultListener, Response.ErrorListener errorListener);

    /**
     * 保存支付宝信息到账户
     *
     * @param jsonObject 支付宝相关信息
     */
    void saveAliInfoToAccount(String jsonObject);

    /**
     * 是否绑定微信信息
     *
     * @return
     */
    boolean hasBindWxInfo();

    /**
     * 是否绑定支付宝信息
     *
     * @return
     */
    boolean hasBindAliInfo();

    /**
     * 是否绑定积分墙信息
     *
     * @return
     */
    boolean hasBindIntegralWallInfo();

    /**
     * 查询用户登录信息
     *
     * @param resultListener
     * @param errorListener
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> resultListener, Response.ErrorListener errorListener);

    void addJddFirstCoin(SceneAdPath scene);

    long getUserAttributionTime();
    
    void saveUserSecondAttributionTime(long time);

    long getUserInfoCTime();

    /**
     * 将微信用户信息绑定到当前用户
     *
     * @param wxLoginResult  调用微信登录授权接口返回的值
     * @param resultListener
     * @param errorListener
     */
    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> resultListener, Response.ErrorListener errorListener);

    /**
     * 将微信信息保存到当前用户
     * @param lastWxUserInfo
     * @param responseListener
     */
    void bindWeChatInfoToAccount(WxUserInfo lastWxUserInfo, Response.Listener<WxBindResult> responseListener);

    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {


        /**
         * serviceErrorMsg
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");

        /**
         * There is no listener parameter, so the warning is the only trace of the call.
         */
        @Override
        public void bindWeChat(String code, String city, String language, String country) {
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void addCoin(int coin, int dayLimitType, String limitAmountDay, IAddCoinCallback iAddCoinCallback) {
            // A null callback is tolerated; otherwise onFail runs synchronously on the caller's
            // thread before the warning is logged, and onSuccess is never reached here.
            if (iAddCoinCallback != null) {
                iAddCoinCallback.onFail(COMMON_ERROR);
            }
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void subtractCoin(int coin, int dayLimitType, String limitAmountDay) {
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> requestListener) {
            if (requestListener != null) {
                // Failure is delivered before the method returns, so a listener must not assume it
                // runs after the call completes.
                requestListener.onFail(COMMON_ERROR);
            }
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            // Unlike most methods here, no warning is logged.
            return null;
        }

        @Override
        public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> resultListener, Response.ErrorListener errorListener) {
            // Here the warning is logged before the error listener fires, the reverse of addCoin;
            // with a null errorListener the caller hears nothing.
            LogUtils.logw(null, COMMON_ERROR);
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
        }

        /**
         * Discards the JSON text without logging.
         */
        @Override
        public void saveAliInfoToAccount(String jsonObject) {
        }

        @Override
        public boolean hasBindWxInfo() {
            // All three binding checks answer false, so callers see the user as unbound.
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            return false;
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> resultListener, Response.ErrorListener errorListener) {
            // queryUserInfo fails the same way, and its result listener is never called.
            LogUtils.logw(null, COMMON_ERROR);
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
        }

        @Override
        public void addJddFirstCoin(SceneAdPath scene) {
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public long getUserAttributionTime() {
            // Both time getters return zero and saveUserSecondAttributionTime discards its value,
            // so a saved time is never read back.
            return 0;
        }
        @Override
        public void saveUserSecondAttributionTime(long time) {
        	
        }


        @Override
        public long getUserInfoCTime() {
            return 0;
        }

        /**
         * Same failure path as loginByAdHead: log, then a VolleyError carrying the shared message.
         */
        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> resultListener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo lastWxUserInfo, Response.Listener<WxBindResult> responseListener) {
            LogUtils.logw(null, COMMON_ERROR);
            if (responseListener != null) {
                // Instead of an error callback, this overload reports failure as a normal response
                // with success false, code -1 and a decoded message.
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                // onResponse fires synchronously, so the listener runs before this method returns.
                responseListener.onResponse(wxBindResult);
            }
        }
    }


    /**
     * 添加金币回调接口
     */
    public interface IAddCoinCallback {
        /**
         * Receives the outcome of addCoin, either onSuccess with a UserInfoBean or onFail with a
         * message; EmptyService only ever calls onFail.
         */
        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String msg);
    }
}
