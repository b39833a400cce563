/*
 * Static fields shared across the process; reset() restores the initial values, setting active
 * back to true.
 */
package com.quavafen.stepaward.business.utils;

/**
 * 本次运行的会话状态
 */
public class SessionState {

    /** 签到天数 */
    public static int signCount;
    /** 签到（福利）tab 是否在前台 */
    public static boolean signTabVisible;
    /** 会话是否有效 */
    public static boolean active = true;

    public static void reset() {
        signCount = 0;
        signTabVisible = false;
        active = true;
    }
}
