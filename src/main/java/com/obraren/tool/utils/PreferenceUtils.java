/*
 * Long-valued reads and writes on PreferenceStore, returning 0 for a missing key.
 */
package com.obraren.tool.utils;

/**
 * 长整型偏好值的读写
 */
public class PreferenceUtils {

    public static long getLong(String key) {
        return PreferenceStore.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        PreferenceStore.putLong(key, value);
    }
}
