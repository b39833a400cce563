/*
 * Lazily created singleton that holds the last config stored by AdConfigCenter. Readers get null
 * until the first successful request.
 */
package com.xm.ark.adcore.config;

import android.content.Context;

import com.xm.ark.adcore.config.data.ConfigBean;

/**
 * 最近一次取得的 SDK 功能配置
 */
public final class ConfigManager {

    private static volatile ConfigManager sInstance;

    /**
     * volatile so a config set on the response thread is visible to readers on other threads.
     */
    private volatile ConfigBean config;

    private ConfigManager() {
    }

    public static ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * @return 尚未取得时为空
     */
    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Package-private, so only classes in this config package can replace the config.
     */
    void setConfig(ConfigBean config) {
        this.config = config;
    }
}
