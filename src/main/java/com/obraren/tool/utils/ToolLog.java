/*
 * Forwards info-level messages to LogUtils2.log, so its log switch applies.
 */
package com.obraren.tool.utils;

public class ToolLog {

    public static void log(String tag, String msg) {
        LogUtils2.log(tag, msg);
    }
}
