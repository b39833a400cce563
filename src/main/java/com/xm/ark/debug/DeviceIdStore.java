/*
 * Saves a debug device id into the debug settings store under one fixed key.
 */
package com.xm.ark.debug;

/**
 * 保存调试时指定的设备 id
 */
public class DeviceIdStore {

    private static final String KEY_DEVICE_ID = "debug_device_id";

    public static void save(String deviceId) {
        SettingsStore.getInstance().putString(KEY_DEVICE_ID, deviceId);
    }
}
