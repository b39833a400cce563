/*
 * Process-wide wrapper over one SharedPreferences file named after the package. Reads go straight
 * to the file, while puts collect in one shared Editor until save() applies them. A value that has
 * been put but not yet saved is therefore not visible to the getters.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的键值存储，写入后调用 save() 提交
 */
public class PreferenceStore {

    private static volatile PreferenceStore instance;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later context arguments are
                    // ignored.
                    instance = new PreferenceStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Opens the editor lazily, so any number of puts from any caller share one batch.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public synchronized void putString(String key, String value) {
        editor().putString(key, value);
    }

    public synchronized void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public synchronized void save() {
        if (editor != null) {
            editor.apply();
            // Dropping the editor after apply makes the next put start a fresh batch; apply writes
            // asynchronously.
            editor = null;
        }
    }
}
