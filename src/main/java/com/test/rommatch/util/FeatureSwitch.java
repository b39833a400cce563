/*
 * Keeps one process-wide boolean switch that starts off, is flipped by enable and disable, and is
 * read by isEnabled.
 */
package com.test.rommatch.util;

public class FeatureSwitch {

    private static boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
