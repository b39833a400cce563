/*
 * Gate for the tool layer's Android logging: each writing method passes through the logEnabled
 * check, so nothing reaches the log until setLogEnabled(true). Debug-level calls end in logd,
 * info-level ones in log, and error ones in logError, which uses the fixed ToolLog tag; the many
 * aliases add no behaviour of their own.
 */
package com.obraren.tool.utils;

import android.util.Log;

/**
 * 日志工具，日志开关由 BucketConfig 构建时设置
 */
public class LogUtils2 {

    private static final String TAG = "ToolLog";

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isDebug() {
        // Reports the shared DebugUtils flag, not logEnabled.
        return DebugUtils.isDebug();
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            // String.valueOf logs a null message as "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        logd(tag, msg);
    }

    public static void debug(String msg) {
        logd(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        logd(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        logd(tag, msg);
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        log(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logMessage(String msg) {
        log(TAG, msg);
    }

    public static void error(String msg) {
        logError(msg);
    }

    public static void logError(String msg) {
        if (logEnabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
