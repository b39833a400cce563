/*
 * Implements the WeChat login and payment entry points on the Tencent open SDK and routes SDK
 * responses back to registered callbacks. callWxLoginAuthorize stores the caller's callback and
 * answers at once from stored user info when the user service reports a bound account. Otherwise
 * it sends a SendAuth request, and the later outcome comes back through notifyOnResp or
 * notifyResult, which hand it to the callback mSelector picks for the given from value. pay keeps
 * one pending IWXPayCallBack in a field that notifyOnResp consumes and clears when a pay-type
 * response arrives.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>微信能力实现类</p>
 * <p>{@link BaseModuleService}</p>
 * <p>{@link Keep}</p>
 *
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * Only one pending pay callback is held: a second pay() before the first response replaces it,
     * and notifyOnResp or a failed sendReq sets it back to null so a result is delivered once.
     */
    private IWXPayCallBack mIWXPayCallback;
    /**
     * 供web页面使用
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * 供登录页面使用
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Must stay declared above mSelector, because field initializers run in textual order and
     * moving it below would hand CallbackSelector a null proxy. setWebWxLoginCallback changes the
     * proxy's target, not this field, so the selector keeps a valid reference.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * 选择回调
     *
     * @see CallbackSelector
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);


    /**
     * Turns stored WxUserLoginResult data into a success WxLoginResult with code 0 and
     * hasBindBefore true, so a repeat authorization needs no SDK round trip.
     */
    private void notifySuccess(int from, WxUserLoginResult wxUserInfo) {
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(0);
        WxLoginResult.UserInfo info = new WxLoginResult.UserInfo();
        info.setSex(wxUserInfo.getSex());
        info.setIconUrl(wxUserInfo.getHeadImgUrl());
        info.setNickName(wxUserInfo.getWeixinName());
        result.setUserInfo(info);
        result.setAccessToken(wxUserInfo.getAccessToken());
        result.setUnionId(wxUserInfo.getWeixinUnionId());
        result.setOpenId(wxUserInfo.getWeixinOpenId());
        result.setHasBindBefore(true);
        LogUtils.logw(null, StringDecoder.decode(""));
        notifyResult(from, result);
    }

    /**
     * 微信授权
     *
     * @param context
     * @param from
     * @param webWxLoginCallback
     */
    @Override
    public void callWxLoginAuthorize(Context context, int from, IWxCallback webWxLoginCallback) {
        // from == 1 puts the callback in the login list, and every other value, e.g. 0 or 2, puts
        // it in the web list.
        boolean wxLogin = from == 1;
        if (wxLogin) {
            mLoginCallbackList.add(webWxLoginCallback);
        } else {
            mWebCallback.add(webWxLoginCallback);
        }

        IUserService userService = ModuleService.getService(IUserService.class);

        // 判断是否之前已经调用过微信登录
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            // hasBindWxInfo alone is not enough: a null info object falls through to a fresh SDK
            // authorization.
            if (wxUserInfo != null) {
                notifySuccess(from, wxUserInfo);
                return;
            }
        }

        String packageName = StringDecoder.decode("");
        // If the package named by the decoded string is not installed, the caller gets resultCode
        // -1 through notifyResult and no request is sent.
        if (!AppUtils.isAppInstall(context, packageName)) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            String errMsg = StringDecoder.decode("");
            wxLoginResult.setErrMsg(errMsg);
            LogUtils.logw(null, wxLoginResult.getErrMsg());
            notifyResult(from, wxLoginResult);
            return;
        }

        IWXAPI mIWxapi = WXAPIFactory.createWXAPI(context, AppContextHolder.getInstance().getWxAppId(), true);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        // sendReq only starts the authorization and the outcome arrives later through
        // notifyOnResp; tempFrom is a single static slot, so an overlapping call with another from
        // value overwrites it.
        mIWxapi.sendReq(req);

        //记录是来自于哪里的调用
        WXEntryActivity.tempFrom = from;
    }

    /**
     * Pay-type responses go to the pending pay callback only when one is set; any other response,
     * or a pay response with no pending callback, is passed to the callback mSelector picks for
     * from.
     */
    @Override
    public void notifyOnResp(int from, BaseResp resp) {

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            int code;
            String msg = StringDecoder.decode("");
            // Maps SDK error codes to pay codes: ERR_OK to 0, ERR_USER_CANCEL to 1, ERR_COMM to 2,
            // and anything else to 3, which keeps the SDK's errStr when it is non-empty; e.g. a
            // cancelled payment yields payFail(1, msg).
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    msg = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    msg = StringDecoder.decode("");
                    break;
                default:
                    code = 3;
                    if (resp.errStr != null && !"".equals(resp.errStr)) {
                        msg = resp.errStr;
                    } else {
                        msg = StringDecoder.decode("");
                    }
                    break;
            }
            if (code == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(code, msg);
            }
            // Cleared after delivery, so a later pay response falls through to the selector
            // instead of firing this callback twice.
            mIWXPayCallback = null;
        } else {
            mSelector.selectCallback(from).onResp(resp);
        }
    }

    /**
     * 回调处理
     *
     * @param type   来源
     * @param result 数据
     */
    @Override
    public void notifyResult(int type, WxLoginResult result) {
        // A null result is replaced by a failure result with code -1, so the selected callback
        // always receives an object.
        if (null == result) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.selectCallback(type).onWxLoginAuthorizeResult(result);

    }

    /**
     * Parses paymentData with fastjson into AppWXPayBean, and reports pay code 2 both when the
     * package is missing and when the installed app's API level is below
     * Build.PAY_SUPPORTED_SDK_INT.
     */
    @Override
    public void pay(Context context, String paymentData, IWXPayCallBack iwxPayCallBack) {
        final AppWXPayBean payBean = JSON.parseObject(paymentData, AppWXPayBean.class);
        String packageName = StringDecoder.decode("");
        if (!AppUtils.isAppInstall(context, packageName)) {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, payBean.appid, false);

        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // Stored before sendReq so that notifyOnResp finds it when the response arrives.
            mIWXPayCallback = iwxPayCallBack;
            PayReq payReq = new PayReq();
            payReq.appId = payBean.appid;
            payReq.partnerId = payBean.partnerId;
            payReq.prepayId = payBean.prepayId;
            payReq.packageValue = payBean.replacePackage;
            payReq.nonceStr = payBean.nonceStr;
            payReq.timeStamp = payBean.timestamp;
            payReq.sign = payBean.sign;

            // A false return from sendReq is reported as code 3 and the pending callback is
            // dropped.
            if (!api.sendReq(payReq)) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
        }

    }

    @Override
    public void setWebWxLoginCallback(IWxCallback wxLoginCallback) {
        mWebApplicationCallbackProxy.setIWxCallback(wxLoginCallback);
    }

    /**
     * 获取来源，1 保持为 1，其他值一律转换为 2
     *
     * @param from 来源
     * @return int
     */
    public static int toFrom(int from) {
        // For example toFrom(1) returns 1, while toFrom(0) and toFrom(5) both return 2.
        return from == 1 ? 1 : 2;
    }
}
