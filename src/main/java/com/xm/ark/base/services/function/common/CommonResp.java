/*
 * Immutable code-and-message result, with a factory that turns a Volley error into one.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 通用结果：code 与 msg
 */
public class CommonResp {

    private int code;

    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 由网络错误生成结果：服务端错误带回服务端的 code 和信息，其余为 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            return new CommonResp(((QuavafenServerError) error).getErrorCode(), error.getMessage());
        }
        // A null error also lands here, since instanceof is false for null, and gives code -1 with
        // a null message; any non-server Volley error gives -1 with its own message.
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }
}
