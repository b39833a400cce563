/*
 * Logcat helpers for the statistics SDK. Debug and info output depend on one shared volatile
 * switch that starts off, while errors are always logged.
 */
package unnamed;

import android.util.Log;

/**
 * 统计 SDK 的日志（可关闭）
 */
final class StatsLog {

    private static volatile boolean enabled;

    static void setEnabled(boolean enable) {
        enabled = enable;
    }

    static void log(String tag, String method, String msg) {
        if (enabled) {
            Log.d(tag, method + " " + msg);
        }
    }

    static void logError(String tag, String method, String msg, Throwable t) {
        Log.e(tag, method + " " + msg, t);
    }

    /**
     * 初始化过程的日志
     */
    static final class Sdk {

        /**
         * Joins the method and the parts with single spaces into one info line; with no parts only
         * the method is logged.
         */
        static void info(String tag, String method, String... parts) {
            if (enabled) {
                StringBuilder sb = new StringBuilder(method);
                for (String part : parts) {
                    sb.append(' ').append(part);
                }
                Log.i(tag, sb.toString());
            }
        }

        static void error(String tag, String method, String msg, Throwable t) {
            Log.e(tag, method + " " + msg, t);
        }
    }
}
