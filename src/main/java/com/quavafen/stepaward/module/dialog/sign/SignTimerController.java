/*
 * Process-wide singleton for manual sign-in: it asks SignApi for the sign result, and on success
 * serializes the response to JSON and asks the support service to show its sign-in dialog; on
 * failure it toasts the returned message. It also stores whether the sign tab is visible.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.tool.network.response.IResponse;

import unnamed.SignApi;

/**
 * 签到弹窗：记录签到 tab 是否在前台，手动签到时请求签到结果并弹出签到弹窗
 */
public class SignTimerController {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile SignTimerController instance;

    private final Context context;
    private boolean signTabVisible;

    private SignTimerController(Context context) {
        // Keeps only the application context, so the singleton holds no activity for its lifetime.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; later callers get the same instance whatever
     * context they pass.
     */
    public static SignTimerController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController(context);
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        this.signTabVisible = visible;
    }

    /**
     * 手动签到
     *
     * @param source 入口
     */
    public void manualSignDialog(String source) {
        SignApi.requestSignResult(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                ModuleService.getService(ISupportService.class)
                        .showSignInDialog(JSON.toJSONString(data), new SceneAdPath(source, source));
            }

            @Override
            public void onFailure(String errCode, String msg) {
                ToastUtils2.show(context, msg);
            }
        });
    }
}
