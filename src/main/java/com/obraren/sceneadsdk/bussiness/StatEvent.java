package com.obraren.sceneadsdk.bussiness;

import android.app.Application;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报
 */
class StatEvent {

    private final String name;
    private final JSONObject params;

    StatEvent(String name) {
        this.name = name;
        this.params = new JSONObject();
    }

    void send() {
        put(StringDecoder.decode(""), 201).put(StringDecoder.decode(""), StringDecoder.decode(""));
        Application context = AppContextHolder.getApplication();
        if (context != null) {
            StatisticsManager.getIns(context).doStatistics(name, params);
        }
    }

    StatEvent put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(null, e);
        }
        return this;
    }
}
