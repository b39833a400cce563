/*
 * Declares the integer codes reported when a scene ad cannot be shown: an unknown failure, an ad
 * that has already been shown, a request still loading, and a fault in the ad code itself.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

@Keep
public class ErrorCode {

    /*********************************场景广告错误 code 和 msg ***********************************/

    /**
     * 未知异常
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 已经展示过
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;
    /**
     * Only the already-shown code has a paired message string, and it is built once when the class
     * is loaded.
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");

    /**
     * 正在请求中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    /**
     * 场景广告code本身的问题
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
}
