/*
 * Runs withdrawals through a WithdrawOutsideController and first performs a Wx or Ali login when
 * the user has no bound account for the chosen channel. Callers build a request with create(),
 * optionally set withdrawId, fail and success, and then call withdraw, customizeWithdrawApply or
 * withdrawTasks. Each apply or withdraw first checks that the app params and Wx app id and secret
 * are present and throws NullPointerException otherwise. A login failure is reported through the
 * same fail listener the controller receives, so the caller sees one failure path.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackHelper;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 提现Provider实现，未绑定微信/支付宝时先登录授权再提现
 */
public final class WithdrawProvider implements IWithdraw, IParam {

    /**
     * A new provider, with its own fresh controller request, is built on every call.
     */
    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    private final WithdrawOutsideController outsideController;
    /**
     * Kept locally because login failures are reported here and not by the controller.
     */
    private         ResultListener<WithdrawError> failListener;

    private WithdrawProvider() {
        // The controller starts with a fresh request so no earlier parameters carry over.
        outsideController = new WithdrawOutsideController(AppContextHolder.getApplication()).newRequest();
    }

    @Override
    public IWithdraw withdrawId(int withdrawId) {
        // Stores the id as a request parameter on the controller and returns this for chaining.
        outsideController.param(StringDecoder.decode(""), withdrawId);
        return this;
    }

    @Override
    public void customizeWithdrawApply(int applyId, double extMoney, int type) {
        // Same as the four-argument form with no outside order.
        customizeWithdrawApply(null, applyId, extMoney, type);
    }

    @Override
    public void customizeWithdrawApply(String outsideOrder, int applyId, double extMoney, int type) {
        // These checks apply to both channels, so an Ali withdrawal still needs the Wx app id and
        // secret.
        if (AppContextHolder.getParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AppContextHolder.getParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AppContextHolder.getParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // applyId 1 takes the Wx path and 2 the Ali path; any other value does nothing and reports
        // no failure.
        if (applyId == 1) {
            // 微信提现
            if (userService.hasBindWxInfo()) {
                outsideController.customizeWithdrawApply(outsideOrder, applyId, extMoney, type);
            } else {
                // The apply is sent only after the login callback reports ERR_OK, using the same
                // arguments captured from this call.
                AppContextHolder.wxLogin(AppContextHolder.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult loginResp) {
                        if (loginResp != null && loginResp.getResultCode() == BaseResp.ErrCode.ERR_OK) {
                            outsideController.customizeWithdrawApply(outsideOrder, applyId, extMoney, type);
                        } else {
                            // A null response gives a failure with an empty message.
                            notifyFailure(new WithdrawError(loginResp == null ? "" : loginResp.getErrMsg()));
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult loginResult) {
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                        // Raw responses are handed to WxCallbackHelper along with this callback,
                        // which presumably dispatches them to the methods above.
                        WxCallbackHelper.onResp(this, resp);
                    }
                });
            }
        } else if (applyId == 2) {
            // 支付宝提现
            if (userService.hasBindAliInfo()) {
                outsideController.customizeWithdrawApply(outsideOrder, applyId, extMoney, type);
            } else {
                // The Ali login is started from the activity currently on top.
                AppContextHolder.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginFailure(String result) {
                        notifyFailure(new WithdrawError(result));
                    }

                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        outsideController.customizeWithdrawApply(outsideOrder, applyId, extMoney, type);
                    }
                });
            }
        }
    }

    @Override
    public void withdraw() {
        if (AppContextHolder.getParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AppContextHolder.getParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AppContextHolder.getParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // Only the Wx channel exists here; with no bound Wx info the user logs in first and
        // withdrawal continues on success.
        if (ModuleService.getService(IUserService.class).hasBindWxInfo()) {
            // 微信提现
            outsideController.withdraw();
        } else {
            AppContextHolder.wxLogin(AppContextHolder.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult loginResp) {
                    if (loginResp != null && loginResp.getResultCode() == BaseResp.ErrCode.ERR_OK) {
                        // Goes through continueWithdraw, which makes the same controller call as
                        // the bound path.
                        continueWithdraw();
                    } else {
                        notifyFailure(new WithdrawError(loginResp == null ? "" : loginResp.getErrMsg()));
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult loginResult) {
                }

                @Override
                public void onResp(BaseResp resp) {
                    WxCallbackHelper.onResp(this, resp);
                }
            });
        }
    }

    @Override
    public void withdrawTasks() {
        outsideController.withdrawTasks();
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> failed) {
        // Given both to this provider, for login failures, and to the controller, for its own
        // failures.
        failListener = failed;
        outsideController.fail(failed);
        return this;
    }

    void notifyFailure(WithdrawError error) {
        if (failListener != null) {
            failListener.onResult(error);
        }
    }

    void continueWithdraw() {
        outsideController.withdraw();
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> onSuccess) {
        outsideController.success(onSuccess);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        // Resets the controller request and clears the local fail listener, so fail must be set
        // again for the next request.
        outsideController.newRequest();
        failListener = null;
        return this;
    }
}
