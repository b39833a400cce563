/*
 * Shared onResp handling that ignores a null response and otherwise only logs the response type,
 * error code and error string together with the callback's toString.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * {@link IWxCallback#onResp(BaseResp)} 的默认处理：只记录微信返回的结果
 */
public class WxCallbackHelper {

    private static final String TAG = "WxCallback";

    public static void onResp(IWxCallback callback, BaseResp resp) {
        if (resp == null) {
            return;
        }
        LogUtils.logi(TAG, callback + " onResp type=" + resp.getType() + " errCode=" + resp.errCode + " errStr=" + resp.errStr);
    }
}
