/*
 * Writes an info log line; a null message is logged as the text "null".
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

public class CrashLog {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
