// Stand-in for the third-party key-value store helper com.alpha.io.util.SoMMKVUtils (not on the class path).
// Only the members the program calls: get(), init(Application), put/get of booleans and ints.
// Backed by the application's SharedPreferences; values written before init() are kept in memory only.
package com.alpha.io.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SoMMKVUtils {

    private static final String STORE_NAME = "so_mmkv_store";
    private static final SoMMKVUtils INSTANCE = new SoMMKVUtils();

    private final Map<String, Object> memory = new HashMap<>();
    private SharedPreferences preferences;

    private SoMMKVUtils() {
    }

    public static SoMMKVUtils get() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (application == null || preferences != null) {
            return;
        }
        preferences = application.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        if (!memory.isEmpty()) {
            SharedPreferences.Editor editor = preferences.edit();
            for (Map.Entry<String, Object> entry : memory.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) value);
                }
            }
            editor.apply();
            memory.clear();
        }
    }

    public synchronized void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public synchronized void putInt(String key, int value) {
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        Object value = memory.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized int getInt(String key, int defaultValue) {
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        Object value = memory.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
