/*
 * Wrappers over android.util.Log. log and info both write at info level, log(msg) under the fixed
 * StepAward tag, and d writes at debug level. A null message prints as null.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * 业务日志
 */
public class LogUtils2 {

    private static final String TAG = "StepAward";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
