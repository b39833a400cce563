/*
 * Runs Alipay authorization login and links the result to the user account. If the user service
 * already holds an Alipay id, callAliLoginAuthorize returns it at once. Otherwise it fetches a
 * compressed sign from the server, decompresses it, and runs AuthTask.authV2 on a background
 * thread. On the success status it posts the open id and user id through bindAli before saving the
 * id and calling back. Each step reports progress or failure through the tracking helpers, and
 * init must run before any login so the net controller exists.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝授权登陆
 **/
@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {
    /**
     * Created in init; a login that reaches the network before init would fail with a
     * NullPointerException.
     */
    private AliLoginNetController aliLoginNetController;

    private static final String TAG = StringDecoder.decode("");

    @Override
    public void init(Application app) {
        super.init(app);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    /**
     * Time of the last accepted sign request in milliseconds, zero until the first request. It is
     * not reset on failure. For example, a request at 5000 blocks calls until 5999, and one at
     * 6000 passes because 1000 is not below the limit.
     */
    private long aiLoginTime = 0;

    /**
     * 打开授权页
     *
     * @param activity 上下文
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback aliCallback) {

        IUserService service = ModuleService.getService(IUserService.class);
        // When an id is already bound, no network or Alipay call happens. The callback fires
        // synchronously on the caller's thread with the stored id, and a successful binding event
        // is tracked without an open id.
        if (service.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), service.getWxUserInfo().getAliUserId(), null);

            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(service.getWxUserInfo().getAliUserId());
            aliCallback.onLoginSuccessful(aliLoginResult);
            return;
        }

        getAiLoginSign(activity, aliCallback);
    }

    private void getAiLoginSign(final Activity activity, final IAliCallback aliCallback) {
        // 1 秒内的重复请求直接忽略
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1 * 1000) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            return;
        }
        aiLoginTime = System.currentTimeMillis();

        aliLoginNetController.getAiLoginSign(jsonObject -> {
            try {
                // A null response, a missing key or a getString failure is reported as a sign
                // failure; a present value is decompressed and used as the auth info.
                if (jsonObject != null && jsonObject.has(StringDecoder.decode(""))) {
                    String compressedInfo = jsonObject.getString(StringDecoder.decode(""));
                    String aliLoginInfo = CompressorUtils.decompress(compressedInfo);
                    aliLogin(activity, aliLoginInfo, aliCallback);
                } else {
                    loginSignFailure(StringDecoder.decode(""), aliCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecoder.decode(""), aliCallback);
            }

        }, error -> loginSignFailure(StringDecoder.decode(""), aliCallback));
    }

    private void loginSignFailure(String errorMsg, IAliCallback aliCallback) {
        // Notifies the callback first, then tracks a type 3 failure with the same message.
        aliCallback.onLoginFailure(errorMsg);
        aliLoginTrack(3, errorMsg, null, null);

    }

    private void aliLogin(Activity activity, String authInfo, IAliCallback aliCallback) {
        // authV2 blocks until the user finishes the Alipay flow, so the work runs as a runnable on
        // CommonCachedExecutors. Callbacks raised directly inside it run on that executor thread,
        // not the caller's.
        Runnable authRunnable = () -> {
            try {
                // Loads a class by name first; if it cannot be found, the catch below reports a
                // failure instead of going on to AuthTask.
                Class.forName(StringDecoder.decode(""));
                //支付宝页面跳转
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    // Tracks a type 1 event whose text depends on whether Alipay is installed on
                    // the device.
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }

                AuthTask authTask = new AuthTask(activity);

                Map<String, String> result = authTask.authV2(authInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();

                LogUtils.logi(TAG, StringDecoder.decode("") + resultStatus);
                // Only one status string counts as success; any other status goes to the failure
                // branch, where the tracked message also carries the result memo.
                if (StringDecoder.decode("").equals(resultStatus)) {

                    String openId = authResult.getAlipayOpenId();
                    String userId = authResult.getUserId();
                    aliLoginTrack(2, StringDecoder.decode(""), userId, openId);

                    //绑定支付宝id，然后通过userService更新用户信息并回调参数aliLoginResult
                    aliLoginNetController.bindAli(openId, userId, jsonObject -> {
                        // Bind success: the user id is saved to the account before the callback,
                        // so a service lookup made inside the callback already sees it.
                        IUserService service = ModuleService.getService(IUserService.class);
                        service.saveAliInfoToAccount(userId);
                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(userId);
                        aliCallback.onLoginSuccessful(aliLoginResult);

                        String msg = StringDecoder.decode("");
                        LogUtils.logi(TAG, msg);
                        bindingAliUserIdTrack(true, msg, userId, openId);
                    }, error -> {
                        // Bind failure: the id is not saved, and the callback receives the error
                        // text.
                        String msg = StringDecoder.decode("") + error.toString();
                        LogUtils.logi(TAG, msg);
                        aliCallback.onLoginFailure(msg);
                        bindingAliUserIdTrack(false, msg, userId, openId);
                    });

                } else {
                    String errorMsg = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                    aliCallback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                    aliLoginTrack(3, errorMsg, null, null);
                }

            } catch (ClassNotFoundException e) {
                String msg = StringDecoder.decode("");
                aliCallback.onLoginFailure(msg);
                aliLoginTrack(3, msg, null, null);
            }

        };

        CommonCachedExecutors.runInThread(authRunnable);

    }


    /**
     * 支付宝登陆
     *
     * @param type   1:唤起alipay
     *               2:获取授权数据
     *               3:失败
     * @param info   描述
     * @param userId 支付宝用户id
     * @param openId 支付宝用户openid
     */
    private void aliLoginTrack(int type, String info, String userId, String openId) {

        // Payload with the type, the info and one fixed field. User and open ids are added only
        // when non-empty, so failure events carry neither, and a JSONException still lets the
        // partial payload be sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), info);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(StringDecoder.decode(""), openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppContextHolder.trackEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 用来记录绑定到服务器的情况
     */
    private void bindingAliUserIdTrack(boolean isSuccess, String message, String userId, String openId) {
        // Same shape as aliLoginTrack but with a success flag instead of a type; empty ids are
        // left out, and the event is sent through AppContextHolder.trackEvent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), isSuccess);
            jsonObject.put(StringDecoder.decode(""), message);
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(StringDecoder.decode(""), openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppContextHolder.trackEvent(StringDecoder.decode(""), jsonObject);

    }
}
