/*
 * Singleton that logs each event name with its properties and hands the pair to
 * SensorsDataAPI.sharedInstance().track. Any exception from that call is logged and swallowed.
 */
package com.xm.ark.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 神策埋点：事件交给 Sensors Analytics SDK（由接入方初始化）
 */
public class SensorsDataTracker {

    private static final String TAG = "SensorsDataTracker";

    private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

    public static SensorsDataTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        // Logged before sending, so the line appears even when the SDK call fails.
        LogUtils.logi(TAG, eventName + " " + properties);
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }
}
