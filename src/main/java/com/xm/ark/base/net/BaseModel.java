/*
 * Base for response models parsed by Gson; success and code stay false and 0 when the JSON lacks
 * them.
 */
package com.xm.ark.base.net;

/**
 * 接口返回数据的基类（由 Gson 解析）
 */
public class BaseModel {

    private boolean success;

    private int code;

    public BaseModel() {
    }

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
}
