/*
 * Volley error carrying a server error code and message. getMessage is overridden to return only
 * what setMessage stored, so the message is null until set and the code is 0 until setErrorCode.
 */
package com.xm.ark.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误（状态码不是成功码）
 */
public class QuavafenServerError extends VolleyError {

    private int errorCode;

    private String message;

    public QuavafenServerError() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
