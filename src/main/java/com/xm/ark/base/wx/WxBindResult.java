/*
 * Mutable bean for a bind outcome: a success flag, a numeric code, a message and an untyped data
 * payload. Until they are set, the fields hold false, 0, null and null.
 */
package com.xm.ark.base.wx;

/**
 * 绑定微信的结果（返回给 H5 的 JSON）
 */
public class WxBindResult {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Typed as Object, so any value can be attached and readers must cast what they get back.
     */
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
