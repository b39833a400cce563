/*
 * Lazily created singleton. Once init gives it the application context, it reads a JSON config
 * from PreferenceStore and parses it into a FloatWindowABBean. requestBean hands the result to the
 * callback synchronously on the caller's thread. isSkipped and isEnabled treat a null bean as
 * skipped and not enabled.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.utils.PreferenceStore;

/**
 * 主页悬浮按钮实验：配置保存在本地键值存储中
 */
public class FloatWindowManager {

    private static final String KEY_CONFIG = "float_window_ab_config";

    public interface BeanCallback {
        void onBean(FloatWindowABBean bean);
    }

    private static volatile FloatWindowManager instance;

    private Context context;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context means the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 取实验配置；未初始化或没有配置时回调 null
     */
    public void requestBean(BeanCallback callback) {
        FloatWindowABBean bean = null;
        if (context != null) {
            String json = PreferenceStore.getInstance(context).getString(KEY_CONFIG, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Malformed JSON is caught and printed, leaving bean null as if no config were
                    // stored.
                    bean = JSON.parseObject(json, FloatWindowABBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The callback is called in every case, with null when not initialised, when the stored
        // value is empty or when it cannot be parsed.
        callback.onBean(bean);
    }

    public boolean isSkipped(FloatWindowABBean bean) {
        return bean == null || bean.isSkip();
    }

    public boolean isEnabled(FloatWindowABBean bean) {
        return bean != null && bean.isEnable();
    }
}
