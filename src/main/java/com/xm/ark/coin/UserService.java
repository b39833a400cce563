/*
 * Implements IUserService by forwarding each call to one of three helpers. Coin operations go to
 * UserCoinClient's per-application instance; most account, WeChat, Alipay, cdid and attribution
 * calls go to a WxAccountManager created in init; the integral-wall check and the WxUserInfo bind
 * overload go to the shared WxBindManager. init must run before any method that uses
 * mWxBindManager, since that field is only assigned there. The class keeps no other state of its
 * own.
 */
package com.xm.ark.coin;

import android.app.Application;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.CoinResultListener;
import unnamed.UserCoinClient;
import unnamed.WxAccountManager;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Holds a WxAccountManager, not a WxBindManager; it stays null until init runs.
     */
    private WxAccountManager mWxBindManager;

    @Override
    public void init(Application application) {
        // The base init runs first; mApplication, passed to UserCoinClient by the coin calls,
        // comes from BaseModuleService.
        super.init(application);
        mWxBindManager = new WxAccountManager(application);
    }

    /**
     * 金币增加
     */
    @Override
    public void addCoin(int type, int coinType, String desc, IAddCoinCallback callback) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        // The client's result listener is adapted to the caller's IAddCoinCallback; with a null
        // callback the result is dropped.
        UserCoinClient.getInstance(mApplication).addCoin(type, coinType, desc, new CoinResultListener() {
            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onSuccess(UserInfoBean userInfo) {
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }
        });
    }

    @Override
    public void addJddFirstCoin(SceneAdPath adPath) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        UserCoinClient.getInstance(mApplication).addJddFirstCoin(adPath);
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindWeChatInfoToAccount(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // This overload uses WxAccountManager and the WxLoginResult type, while the WxUserInfo
        // overload at the end of the class goes to WxBindManager instead.
        mWxBindManager.bindWeChatInfoToAccount(loginResult, listener, errorListener);
    }

    @Override
    public void bindWeChat(String openId, String nickname, String avatar, String unionId) {
        mWxBindManager.bindWeChat(openId, nickname, avatar, unionId);
    }

    /**
     * 登录
     */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.loginByAdHead(listener, errorListener);
    }

    /**
     * 用户信息查询
     */
    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.queryUserInfo(listener, errorListener);
    }

    /**
     * 获取微信用户信息
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        return mWxBindManager.getWxUserInfo();
    }

    /**
     * 判断是否绑定微信
     */
    @Override
    public boolean hasBindWxInfo() {
        return mWxBindManager.hasBindWxInfo();
    }

    /**
     * 是否绑定支付宝信息
     */
    @Override
    public boolean hasBindAliInfo() {
        return mWxBindManager.hasBindAliInfo();
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        // Reports WxBindManager's in-memory bind flag, which turns true only after a bind through
        // the WxUserInfo overload receives code 0.
        return WxBindManager.getInstance().isWxBind();
    }

    /**
     * 绑定支付宝
     */
    @Override
    public void saveAliInfoToAccount(String aliResult) {
        mWxBindManager.saveAliInfoToAccount(aliResult);
    }

    /**
     * 更新用户cdid
     */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mWxBindManager.updateUserCdid(cdid, listener, errorListener);
    }

    /**
     * 获取归因时间
     */
    @Override
    public long getUserAttributionTime() {
        return mWxBindManager.getUserAttributionTime();
    }

    /**
     * 保存归因时间
     */
    @Override
    public void saveUserSecondAttributionTime(long timestamp) {
        mWxBindManager.saveUserSecondAttributionTime(timestamp);
    }

    @Override
    public void bindUuidFormAid(String androidId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mWxBindManager.bindUuidFromAid(androidId, listener, errorListener);
    }

    /**
     * 金币消耗
     */
    @Override
    public void subtractCoin(int type, int coinType, String desc) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        UserCoinClient.getInstance(mApplication).subtractCoin(type, coinType, desc);
    }

    /**
     * 获取用户信息时间戳
     */
    @Override
    public long getUserInfoCTime() {
        return mWxBindManager.getUserInfoCTime();
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> callback) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        // Without a callback only a refresh is triggered; with one, the fetched UserInfoBean is
        // delivered to it.
        if (callback == null) {
            UserCoinClient.getInstance(mApplication).refreshUserInfo();
        } else {
            UserCoinClient.getInstance(mApplication).getUserInfoFromNet(callback);
        }
    }


    /**
     * 绑定微信
     */
    @Override
    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        // Routes to the shared WxBindManager, which refuses any bind after one success and reports
        // every outcome through the listener.
        WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo, listener);
    }
}
