/*
 * Holds one process-wide debug flag read back three ways; it stays false, the Java default, until
 * setDebug is called.
 */
package com.obraren.tool.utils;

/**
 * 调试状态，由 BucketConfig 构建时设置
 */
public class DebugUtils {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isRelease() {
        return !debug;
    }

    /**
     * 调试包连接测试环境
     */
    public static boolean isTestEnvironment() {
        return debug;
    }
}
