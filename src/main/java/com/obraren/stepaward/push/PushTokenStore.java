/*
 * Process-wide store, created lazily, that keeps one registration id per push channel in
 * preferences, keyed by the channel number.
 */
package com.obraren.stepaward.push;

import android.content.Context;

import com.quavafen.stepaward.business.utils.PreferenceStore;

/**
 * 各推送通道的注册 id（按通道类型保存）
 */
public class PushTokenStore {

    /**
     * The channel number is appended, e.g. channel 1 is stored under "push_reg_id_1".
     */
    private static final String KEY_PREFIX = "push_reg_id_";

    private static volatile PushTokenStore instance;

    private final PreferenceStore store;

    private PushTokenStore(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    public static PushTokenStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTokenStore.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton holds no activity.
                    instance = new PushTokenStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void saveRegId(int pushType, String regId) {
        store.putString(KEY_PREFIX + pushType, regId);
        // Each save writes at once, and a later id for the same channel overwrites the earlier
        // one.
        store.save();
    }
}
