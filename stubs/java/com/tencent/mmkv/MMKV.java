// Stand-in for MMKV (com.tencent:mmkv), whose storage lives in a native library that the JVM
// can't load: a working key-value store with the members the tree calls, kept in
// SharedPreferences (one file per MMKV id), so values are stored and read back for real.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class MMKV {

    public static final int MULTI_PROCESS_MODE = 2;

    private static final String FILE_PREFIX = "mmkv_";

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * @return the folder the values are kept in
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, 0);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        Context context = sContext != null ? sContext : Utils.getApp();
        return new MMKV(context.getSharedPreferences(FILE_PREFIX + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, value ? "1" : "0");
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public int decodeInt(String key, int defaultValue) {
        return (int) decodeLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return decodeLong(key, defaultValue ? 1 : 0) != 0;
    }

    public long decodeLong(String key, long defaultValue) {
        String value = mPreferences.getString(key, null);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    // Like MMKV, a value carries no type: read as another type than it was written, it gives
    // that type's reading of it, or the default when it has none.
    private boolean put(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
