/*
 * Fetches the SDK feature config over the network and parses it with fastjson. A lazily created
 * singleton holds the application context and a ConfigNetController. When the response parses, the
 * bean is stored in ConfigManager before the listener's onSuccess runs, so listeners can also read
 * it from there.
 */
package com.xm.ark.adcore.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 请求 SDK 功能配置，成功后存入 ConfigManager
 */
public final class AdConfigCenter {

    /**
     * volatile makes the double-checked locking in getInstance work: other threads never see a
     * partly built instance.
     */
    private static volatile AdConfigCenter sInstance;

    private final Context context;
    private final ConfigNetController netController;

    private AdConfigCenter(Context context) {
        // Keeps the application context so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
        this.netController = new ConfigNetController(this.context);
    }

    public static AdConfigCenter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdConfigCenter.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigCenter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * @param listener 可为空
     */
    public void requestConfig(ICommonRequestListener<ConfigBean> listener) {
        netController.requestConfig(response -> {
            ConfigBean config;
            try {
                // A parse exception reports onFail and stores nothing, so the previous config
                // stays in place.
                config = JSON.parseObject(response.toString(), ConfigBean.class);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onFail(e.getMessage());
                }
                return;
            }
            ConfigManager.getInstance(context).setConfig(config);
            if (listener != null) {
                listener.onSuccess(config);
            }
        }, error -> {
            if (listener != null) {
                // A null error is reported with a null message.
                listener.onFail(error != null ? error.getMessage() : null);
            }
        });
    }
}
