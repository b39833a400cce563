/*
 * Snapshot of device, location and app-usage values copied from a StatsPayloadBuilder. toJson
 * writes them into a JSONObject with short keys, leaves out null values and empty strings, and
 * turns the devices list into a JSON array.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatsPayload {

    private final String manufacturer;

    private final String imei;

    private final String androidId;

    private final String oaid;

    private final double longitude;

    private final double latitude;

    private final String appMarket;

    private final String appSecret;

    private final long appStartTime;

    private final long appDuration;

    private final String deviceSn;

    private final String deviceModel;

    /**
     * Raw List holding the builder's own reference; toJson casts it to List<String> and iterates
     * it.
     */
    private final List devices;

    StatsPayload(StatsPayloadBuilder builder) {
        manufacturer = builder.manufacturer;
        imei = builder.imei;
        androidId = builder.androidId;
        oaid = builder.oaid;
        longitude = builder.longitude;
        latitude = builder.latitude;
        appMarket = builder.appMarket;
        appSecret = builder.appSecret;
        appStartTime = builder.appStartTime;
        appDuration = builder.appDuration;
        deviceSn = builder.deviceSn;
        deviceModel = builder.deviceModel;
        devices = builder.devices;
    }

    /**
     * Drops null values and empty strings. Non-string values always pass, so a zero coordinate or
     * a zero time is still written. A JSONException from put, such as a NaN double, is swallowed
     * and leaves that key out.
     */
    private void putIfPresent(JSONObject jsonObject, String key, Object value) {
        if (jsonObject == null) {
            return;
        }
        if (value == null) {
            return;
        }
        if (value instanceof String && ((String) value).isEmpty()) {
            return;
        }
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        putIfPresent(jsonObject, "m", manufacturer);
        putIfPresent(jsonObject, "i", imei);
        putIfPresent(jsonObject, "a", androidId);
        putIfPresent(jsonObject, "o", oaid);
        // Autoboxed doubles and longs are never null, so these four keys are always present.
        putIfPresent(jsonObject, "lg", longitude);
        putIfPresent(jsonObject, "lt", latitude);
        putIfPresent(jsonObject, "am", appMarket);
        putIfPresent(jsonObject, "as", appSecret);
        putIfPresent(jsonObject, "ast", appStartTime);
        putIfPresent(jsonObject, "ad", appDuration);
        putIfPresent(jsonObject, "ds", deviceSn);
        putIfPresent(jsonObject, "dm", deviceModel);
        // The array is always created and putIfPresent does not drop empty arrays, so an empty
        // list still yields "devices": [].
        JSONArray jsonArray = new JSONArray();
        for (String device : (List<String>) devices) {
            jsonArray.put(device);
        }
        putIfPresent(jsonObject, "devices", jsonArray);
        return jsonObject;
    }
}
