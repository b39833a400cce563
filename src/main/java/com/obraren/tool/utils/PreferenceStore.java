/*
 * Typed get and put calls on one named MMKV instance. store() looks the instance up by its id on
 * every call, so MMKV must be initialised before the first read or write. Missing keys yield the
 * given default, or "" for getString(key) and 0 for getInt(key).
 */
package com.obraren.tool.utils;

import com.tencent.mmkv.MMKV;

/**
 * 工具层的键值存储（MMKV，BucketManager.init 中初始化）
 */
public class PreferenceStore {

    /**
     * Changing this id points every read at a different, empty store.
     */
    private static final String STORE_ID = "tool_preference_store";

    private static MMKV store() {
        return MMKV.mmkvWithID(STORE_ID);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return store().decodeString(key, defValue);
    }

    public static void putString(String key, String value) {
        store().encode(key, value);
    }

    public static void save(String key, String value) {
        // Alias of putString.
        putString(key, value);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return store().decodeInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        store().encode(key, value);
    }

    public static long getLong(String key, long defValue) {
        return store().decodeLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        store().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().decodeBool(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        store().encode(key, value);
    }
}
