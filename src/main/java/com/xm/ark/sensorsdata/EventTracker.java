/*
 * Singleton front end for Sensors Analytics tracking. Events are forwarded to SensorsDataTracker,
 * while app info and device info go straight to SensorsDataAPI as super properties and profile
 * fields. Each path catches exceptions from the analytics SDK and logs them instead of throwing.
 */
package com.xm.ark.sensorsdata;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 内部的神策埋点入口
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * Eagerly created single instance; the class keeps no mutable state.
     */
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 上报事件
     */
    public void track(String eventName, JSONObject properties) {
        SensorsDataTracker.getInstance().track(eventName, properties);
    }

    /**
     * 应用信息作为公共属性，随之后的每个事件上报
     */
    public void track(JSONObject appInfo) {
        try {
            SensorsDataAPI.sharedInstance().registerSuperProperties(appInfo);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }

    /**
     * 设备信息写入用户属性
     */
    public void trackDeviceInfo(JSONObject deviceInfo) {
        try {
            SensorsDataAPI.sharedInstance().profileSet(deviceInfo);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }

    /**
     * 上报带一个取值和埋点参数的事件
     */
    public void trackEvent(String eventName, String value, String trackingParam) {
        JSONObject properties = new JSONObject();
        try {
            // A null or empty value or trackingParam leaves its key out rather than sending an
            // empty string. If both are empty, the event goes out with an empty object.
            if (!TextUtils.isEmpty(value)) {
                properties.put("value", value);
            }
            if (!TextUtils.isEmpty(trackingParam)) {
                properties.put("tracking_param", trackingParam);
            }
        } catch (JSONException e) {
            // A failed put is logged, and the event is still sent with whatever properties were
            // added before it.
            LogUtils.loge(TAG, e);
        }
        track(eventName, properties);
    }
}
