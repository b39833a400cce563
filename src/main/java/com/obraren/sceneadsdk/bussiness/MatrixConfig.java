package com.obraren.sceneadsdk.bussiness;

import androidx.annotation.NonNull;

import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 矩阵配置
 */
class MatrixConfig {

    /**
     * 服务入口
     */
    private List<AppEntry> apps;

    /**
     * 定时间隔（毫秒数）
     */
    private long intervalMillis;

    @NonNull
    static MatrixConfig parse(JSONObject object) {
        MatrixConfig config = new MatrixConfig();
        //解析APP
        if (object.has(StringDecoder.decode(""))) {
            List<AppEntry> entries = new ArrayList<>();
            JSONArray array = object.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AppEntry entry = new AppEntry();
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        entry.packageName = obj.optString(StringDecoder.decode(""));
                        long def = TimeUnit.HOURS.toSeconds(1);
                        long sec = obj.optLong(StringDecoder.decode(""), def);
                        entry.intervalMillis = TimeUnit.SECONDS.toMillis(sec);
                        entries.add(entry);
                    }
                }
            }
            config.apps = entries;
        }
        //解析间隔时间
        if (object.has(StringDecoder.decode(""))) {
            long sec = object.optInt(StringDecoder.decode(""));
            config.intervalMillis = TimeUnit.SECONDS.toMillis(sec);
        }
        return config;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + apps + StringDecoder.decode("") + intervalMillis;
    }

    List<AppEntry> getApps() {
        return apps;
    }

    long getIntervalMillis() {
        return intervalMillis;
    }
}
