/*
 * Logs every non-null Volley error. It shows the message in the single shared toast only for a
 * QuavafenServerError with a non-empty message and a non-null context; other errors are only
 * logged.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 网络错误统一处理：服务端返回的错误信息提示给用户
 */
public class NetErrorHandler {

    public static void handleNetError(Context context, VolleyError error) {
        if (error == null) {
            return;
        }
        LogUtils.loge(null, error);
        if (context != null && error instanceof QuavafenServerError && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.showSingleToast(context, error.getMessage());
        }
    }
}
