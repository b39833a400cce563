/*
 * Stores a process-wide foreground flag; volatile, so other threads see each write at once.
 */
package com.obraren.tool.utils;

/**
 * 应用是否处于前台
 */
public class ForegroundState {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

}
