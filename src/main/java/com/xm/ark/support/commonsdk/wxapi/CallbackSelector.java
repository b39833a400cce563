/*
 * Routes a WeChat authorization result to one of two groups of listeners, chosen by an origin
 * code. Each router handles a result the same way. A successful result that was not bound before
 * is first sent to the user service to bind it to the account, and the listeners are told only
 * when that request succeeds or fails. Results that were bound already, and failed results, go to
 * the listeners at once. Sending a login result empties the router's listener list, so each
 * registration gets at most one login result. The lists are the caller's own objects, assigned
 * without copying, so the caller sees them emptied.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

class CallbackSelector {
    private final IWxCallback sdkCallback;
    private final IWxCallback webCallback;

    CallbackSelector(List<IWxCallback> webCallbacks,
                            List<IWxCallback> sdkCallbacks,
                            IWxCallback primaryCallback) {
        sdkCallback = new SDKCallback(sdkCallbacks);
        webCallback = new WebCallback(primaryCallback, webCallbacks);
    }

    /**
     * Maps the origin code to a router. 1 picks the SDK router and 2 picks the web router. Any
     * other value, such as 0 or 3, falls back to the SDK router, so this never returns null.
     */
    IWxCallback selectCallback(int from) {
        if (from == 1) {
            return sdkCallback;
        } else if (from == 2) {
            return webCallback;
        }
        return sdkCallback;
    }

    private final static class WebCallback implements IWxCallback {

        private final List<IWxCallback> callbacks;
        /**
         * 主Callback
         */
        private IWxCallback primaryCallback;

        public WebCallback(IWxCallback primaryCallback, List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
            this.primaryCallback = primaryCallback;
        }

        @Override
        public void loginCallback(WxUserLoginResult userLoginResult) {
        }

        /**
         * Builds a failure result from a failed bind request. A QuavafenServerError keeps its own
         * error code and any other VolleyError becomes -1. The message comes from the error, and
         * the result goes through the same dispatch as a success, so the listeners are cleared in
         * either case.
         */
        private void notifyError(VolleyError volleyError) {
            //绑定请求失败
            WxLoginResult wxLoginResult = new WxLoginResult();
            if (volleyError instanceof QuavafenServerError) {
                wxLoginResult.setResultCode(((QuavafenServerError) volleyError).getErrorCode());
            } else {
                wxLoginResult.setResultCode(-1);
            }
            wxLoginResult.setErrMsg(volleyError.getMessage());
            dispatchResult(wxLoginResult);
        }

        /**
         * The primary listener is called first and is never removed, so it sees every result. The
         * listed listeners are then called in list order, skipping null entries, and the list is
         * emptied. A later result reaches only the primary listener unless new listeners were
         * added to the list.
         */
        private void dispatchResult(WxLoginResult wxLoginResult) {
            if (primaryCallback != null) {
                primaryCallback.onWxLoginAuthorizeResult(wxLoginResult);
            }
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(wxLoginResult);
                }
            }
            callbacks.clear();
        }

        private void onBindSuccess(WxLoginResult wxLoginResult, WxUserLoginResult wxUserLoginResult) {
            LogUtils.logi(null, StringDecoder.decode("") + wxUserLoginResult);
            dispatchResult(wxLoginResult);
        }

        /**
         * Forwards raw SDK responses without clearing the list, so a forwarded response does not
         * use up the registrations that the login result still needs.
         */
        @Override
        public void onResp(BaseResp resp) {
            if (primaryCallback != null) {
                primaryCallback.onResp(resp);
            }
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(resp);
                }
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            // A null result, or one whose isSuccess is false, takes the failure branch. Only a
            // success can lead to the account bind.
            boolean bindSuccess = wxLoginResult != null && wxLoginResult.isSuccess();
            if (bindSuccess) {
                // 绑定过，直接通知即可
                if (wxLoginResult.isHasBindBefore()) {
                    dispatchResult(wxLoginResult);
                } else {
                    final WxLoginResult authorizedResult = wxLoginResult;
                    // The account is not bound yet, so the listeners are told later from the bind
                    // callbacks, not here. On success the original authorization result is
                    // dispatched and the bind response is only logged. On failure, notifyError
                    // builds a replacement result.
                    ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(wxLoginResult, wxUserLoginResult -> onBindSuccess(authorizedResult, wxUserLoginResult),
                            volleyError -> notifyError(volleyError));
                }
            } else {
                // A missing result is replaced by one with code -1, so listeners never receive
                // null.
                if (wxLoginResult == null) {
                    wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(-1);
                    wxLoginResult.setErrMsg(StringDecoder.decode(""));
                }
                dispatchResult(wxLoginResult);
            }
        }


    }

    /**
     * Same flow as the web router but with no primary listener. After the first dispatched login
     * result, nothing is notified until the list is filled again.
     */
    private final static class SDKCallback implements IWxCallback {

        private final List<IWxCallback> callbacks;

        public SDKCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void loginCallback(WxUserLoginResult userLoginResult) {
        }

        private void notifyError(VolleyError volleyError) {
            //绑定请求失败
            WxLoginResult wxLoginResult = new WxLoginResult();
            if (volleyError instanceof QuavafenServerError) {
                wxLoginResult.setResultCode(((QuavafenServerError) volleyError).getErrorCode());
            } else {
                wxLoginResult.setResultCode(-1);
            }
            wxLoginResult.setErrMsg(volleyError.getMessage());
            dispatchResult(wxLoginResult);
        }

        private void dispatchResult(WxLoginResult wxLoginResult) {
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(wxLoginResult);
                }
            }
            callbacks.clear();
        }

        private void onBindSuccess(WxLoginResult wxLoginResult, WxUserLoginResult wxUserLoginResult) {
            LogUtils.logi(null, StringDecoder.decode("") + wxUserLoginResult);
            dispatchResult(wxLoginResult);
        }

        @Override
        public void onResp(BaseResp resp) {
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(resp);
                }
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            boolean bindSuccess = wxLoginResult != null && wxLoginResult.isSuccess();
            if (bindSuccess) {
                // 绑定过，直接通知即可
                if (wxLoginResult.isHasBindBefore()) {
                    dispatchResult(wxLoginResult);
                } else {
                    final WxLoginResult authorizedResult = wxLoginResult;
                    ModuleService.getService(IUserService.class).bindWeChatInfoToAccount(wxLoginResult, wxUserLoginResult -> onBindSuccess(authorizedResult, wxUserLoginResult),
                            volleyError -> notifyError(volleyError));
                }
            } else {
                if (wxLoginResult == null) {
                    wxLoginResult = new WxLoginResult();
                    wxLoginResult.setResultCode(-1);
                    wxLoginResult.setErrMsg(StringDecoder.decode(""));
                }
                dispatchResult(wxLoginResult);
            }
        }


    }

}
