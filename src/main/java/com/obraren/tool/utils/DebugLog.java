/*
 * Forwards debug-level messages to LogUtils2.logd, so its log switch applies.
 */
package com.obraren.tool.utils;

public class DebugLog {

    public static void log(String tag, String msg) {
        LogUtils2.logd(tag, msg);
    }
}
