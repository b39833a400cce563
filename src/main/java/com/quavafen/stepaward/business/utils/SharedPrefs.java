/*
 * Static int getters and setters over the app-wide PreferenceStore, looked up from the application
 * context on every call; putInt saves right after writing, so each value is stored at once.
 */
package com.quavafen.stepaward.business.utils;

import com.blankj.utilcode.util.Utils;

/**
 * 应用键值存储的静态入口
 */
public class SharedPrefs {

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(Utils.getApp());
    }

    public static int getInt(String key, int defValue) {
        return store().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        PreferenceStore store = store();
        store.putInt(key, value);
        store.save();
    }
}
