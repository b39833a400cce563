/*
 * Builds property sets for analytics events and user profiles and sends them through the Sensors
 * Data SDK's shared instance. Most event methods fill a JSONObject under decoded keys and pass it
 * to track2, which drops events with an empty name and sends a bare event when given null
 * properties. trackMappedEvent and trackMappedStatus first translate an internal type with
 * toReportCode and skip reporting when it yields 0. They then hand the code to trackDeviceEvent,
 * which adds the device model, OS version and the settings target from RomMatchManager.
 * trackProfile writes user-profile properties with profileSet instead of recording an event.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.charge_obraren.StringDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    public static void trackThreeFields(String str, int i, String str2) {
        // The int is autoboxed into the raw map, and the JSONObject(Map) constructor turns the
        // three entries into properties, so no JSONException handling is needed here.
        HashMap map = new HashMap();
        map.put(StringDecoder.decode(""), str);
        map.put(StringDecoder.decode(""), i);
        map.put(StringDecoder.decode(""), str2);
        JSONObject jSONObject = new JSONObject(map);
        track2(StringDecoder.decode(""), jSONObject);
    }

    public static void track2(String eventName, JSONObject jSONObject) {
        // TextUtils.isEmpty treats null and an empty name alike, so an unnamed event is dropped
        // instead of reaching the SDK.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Null properties select the SDK's single-argument track, which lets callers send an event
        // with no properties.
        if (jSONObject == null) {
            SensorsDataAPI.sharedInstance().track(eventName);
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, jSONObject);
        }
    }

    public static void trackMappedEvent(int i, final boolean enabled) {
        // Worked example: type 31 maps to code 3 and is reported, while type 4 maps to 0 and
        // nothing is sent.
        int code = toReportCode(i);
        if (code != 0) {
            trackDeviceEvent(StringDecoder.decode(""), code, enabled);
        }
    }

    public static void trackDeviceEvent(String eventName, int i, final boolean enabled) {
        JSONObject jSONObject = new JSONObject();
        // If any put throws, the catch only prints the trace and execution falls through to
        // track2, so the event is still sent with the properties added before the failure.
        try {
            jSONObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
            jSONObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            jSONObject.put(StringDecoder.decode(""), i);
            jSONObject.put(StringDecoder.decode(""), enabled);
            // Both branches write the same two keys, a flag and a value. With no settings target
            // the flag is false and the value is an empty string, so the property set keeps the
            // same shape either way.
            String analyticsTarget = RomMatchManager.getInstance().getSettingsTarget();
            if (analyticsTarget != null) {
                jSONObject.put(StringDecoder.decode(""), true);
                jSONObject.put(StringDecoder.decode(""), analyticsTarget);
            } else {
                jSONObject.put(StringDecoder.decode(""), false);
                jSONObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(eventName, jSONObject);
    }

    public static void trackProfile() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), RomMatchManager.getInstance().getConfigName());
            properties.put(StringDecoder.decode(""), RomMatchManager.getInstance().getRomConfigValue());
            properties.put(StringDecoder.decode(""), DeviceInfo.getModel());
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            properties.put(StringDecoder.decode(""), RomDetector.getRomVersion());
            // Both the key and the value are decoded constants here, so this profile property is
            // fixed rather than read from the device.
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            // profileSet sits inside the try, so a JSONException from any earlier put skips the
            // profile update entirely.
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackKeyValue(String str, int i) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), str);
            properties.put(StringDecoder.decode(""), i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event name is a decoded constant, so every call to this method reports under the
        // same event.
        track2(StringDecoder.decode(""), properties);
    }

    public static void trackMappedStatus(int i, final boolean enabled) {
        int code = toReportCode(i);
        if (code != 0) {
            trackDeviceEvent(StringDecoder.decode(""), code, enabled);
        }
    }

    /**
     * Uses the same device and settings-target layout as trackDeviceEvent, plus the two caller
     * flags and the launch count stored by PreferenceHelper.
     */
    public static void trackDeviceFlags(final boolean z, final boolean z2) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), z);
            properties.put(StringDecoder.decode(""), z2);
            properties.put(StringDecoder.decode(""), PreferenceHelper.getLaunchCount());
            properties.put(StringDecoder.decode(""), DeviceInfo.getModel());
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            String analyticsTarget = RomMatchManager.getInstance().getSettingsTarget();
            if (analyticsTarget != null) {
                properties.put(StringDecoder.decode(""), true);
                properties.put(StringDecoder.decode(""), analyticsTarget);
            } else {
                properties.put(StringDecoder.decode(""), false);
                properties.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), properties);
    }

    public static void trackStringTriple(String str, String str2, String str3) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), str);
            properties.put(StringDecoder.decode(""), str2);
            properties.put(StringDecoder.decode(""), str3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), properties);
    }

    public static void trackStringPair(final String str, String str2) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), str);
            properties.put(StringDecoder.decode(""), str2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), properties);
    }

    // Maps an internal type to the reported code; 0 means the type is not reported.
    public static int toReportCode(int type) {
        // The mapping is not monotonic (2 reports as 5, 3 as 2), so a code cannot be derived from
        // a type arithmetically. Each reported type needs its own explicit case.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 5;
            case 3:
                return 2;
            case 31:
                return 3;
            case 32:
                return 4;
            case 100:
                return 6;
            default:
                return 0;
        }
    }
}
