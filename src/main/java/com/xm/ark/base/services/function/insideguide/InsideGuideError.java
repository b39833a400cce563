/*
 * Immutable error for guided download and install that holds only an int code.
 */
package com.xm.ark.base.services.function.insideguide;

/**
 * 引导下载安装的错误
 */
public class InsideGuideError {

    private final int code;

    public InsideGuideError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
