/*
 * of() makes a new helper on each call, but all helpers share the single PreferenceStore. apply()
 * therefore commits every pending put, including ones made elsewhere.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;

/**
 * 写入应用键值存储的便捷类
 */
public class PrefsHelper {

    private final PreferenceStore store;

    private PrefsHelper(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    public static PrefsHelper of(Context context) {
        return new PrefsHelper(context);
    }

    public PrefsHelper putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
        return this;
    }

    public void apply() {
        store.save();
    }
}
