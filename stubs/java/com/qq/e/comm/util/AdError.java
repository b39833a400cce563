// Stand-in for the Tencent GDT ad SDK's error value.
package com.qq.e.comm.util;

public class AdError {

    /** the stand-in SDK's answer to every load */
    public static final AdError NO_AD = new AdError(-1, "no ad (stand-in SDK)");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
