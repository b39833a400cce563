/*
 * Lazily created singleton over a preferences file named debug_settings, opened with
 * AppContextHolder's context on first use. putString writes any key. getTestAdNum reads the key
 * whose name StringDecoder.decode produces.
 */
package com.xm.ark.debug;

import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 调试设置的保存
 */
public class SettingsStore {

    /**
     * 测试广告编号（InformationEdit 写入时用的同一个键）
     */
    private static final String KEY_TEST_AD_NUM = StringDecoder.decode("");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SettingsStore sInstance;

    private final SharePrefenceUtils prefs;

    private SettingsStore() {
        // Runs on the first getInstance call, so the app context must be available by then.
        prefs = new SharePrefenceUtils(AppContextHolder.getContext(), "debug_settings");
    }

    public static SettingsStore getInstance() {
        if (sInstance == null) {
            synchronized (SettingsStore.class) {
                if (sInstance == null) {
                    sInstance = new SettingsStore();
                }
            }
        }
        return sInstance;
    }

    public void putString(String key, String value) {
        prefs.putString(key, value);
    }

    public String getTestAdNum() {
        return prefs.getString(KEY_TEST_AD_NUM);
    }
}
