/*
 * Writes to Android's Log. Info and debug messages are dropped until enableDebug is called, while
 * warn and error always go out.
 */
package unnamed;

import android.util.Log;

public final class Logger {

    /**
     * Starts false. Once enableDebug sets it, it stays true for the life of the process.
     */
    private static boolean  debugEnabled = false;

    public static void info(String tag, String msg) {

        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {

        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }


    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void enableDebug() {
        debugEnabled = true;
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
