/*
 * Builds JSON property sets about the app and the device and hands them to the EventTracker
 * singleton, and offers helpers that copy or merge keys between JSONObjects. Both report methods
 * read the app key and channel id from AppContextHolder. reportAppInfo skips tracking if a put
 * fails, while reportDeviceInfo still sends whatever was added before the failure. getManufacturer
 * matches the build manufacturer against a fixed brand list, and two size helpers pick one of two
 * ints by an identifier.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AppContextHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsDataAUtils {
    /**
     * Fixed list of brand spellings; when the device manufacturer equals one of them ignoring
     * case, getManufacturer returns the list's own entry, so callers get one casing per brand.
     */
    private static final List<String> knownBrands = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

    public static void reportAppInfo() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), AppContextHolder.getAppKey());
            properties.put(StringDecoder.decode(""), AppContextHolder.getChannelId());
            properties.put(StringDecoder.decode(""), AppUtils.getAppName());

            // Reached only if all three puts succeeded; a JSONException skips tracking entirely.
            EventTracker.getInstance().track(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        // A null manufacturer falls back to a decoded default; other values are trimmed so
        // surrounding spaces do not stop a match.
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }

        try {
            // 尝试匹配已知品牌
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String brand : knownBrands) {
                    if (brand.equalsIgnoreCase(manufacturer)) {
                        return brand;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // With no match, or an empty value, the trimmed string comes back as read, e.g. " acme "
        // becomes "acme".
        return manufacturer;
    }

    /**
     * 上报设备数据
     */
    public static void reportDeviceInfo() {
        // Created outside the try so that, if a put throws, the properties added so far are still
        // sent below.
        JSONObject properties = new JSONObject();
        try {
            // The app key and the channel id are each stored under two separate keys.
            properties.put(StringDecoder.decode(""), AppContextHolder.getAppKey());
            properties.put(StringDecoder.decode(""), AppContextHolder.getAppKey());
            properties.put(StringDecoder.decode(""), AppContextHolder.getChannelId());
            properties.put(StringDecoder.decode(""), AppContextHolder.getChannelId());
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());

            // 操作系统版本号，如 19
            properties.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().trackDeviceInfo(properties);
    }

    /**
     * Copies every source key into target, first removing a target key equal to it ignoring case,
     * so "Name" in source replaces "name" in target instead of sitting beside it. Any exception
     * ends the merge silently, leaving target partly updated.
     */
    public static void mergeJSONObject(JSONObject source, JSONObject target) {
        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Iterator<String> targetIte = target.keys();
                while (targetIte.hasNext()) {
                    String targetKey = targetIte.next();
                    // Empty source keys skip the case-insensitive removal but are still put below.
                    if (!TextUtils.isEmpty(key)) {
                        if (key.toLowerCase().equals(targetKey.toLowerCase())) {
                            target.remove(targetKey);
                            // Only the first case-insensitive match is removed before this inner
                            // loop ends.
                            break;
                        }
                    }
                }
                target.put(key, source.get(key));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Plain key-by-key copy with no case folding: same-named target entries are overwritten, a
     * null source leaves target untouched, and an exception stops the copy midway.
     */
    public static void copyJson(JSONObject source, JSONObject target) {
        if (source == null) {
            return;
        }

        try {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                target.put(key, source.get(key));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns ifZeroOrTwo when identifier is 0 or 2, otherwise the other value; e.g. (1, 100, 200)
     * gives 100 and (2, 100, 200) gives 200.
     */
    public static int getNaturalHeight(int identifier, int otherwise,
                                        int ifZeroOrTwo) {
        return ((identifier == 0 || identifier == 2) ? ifZeroOrTwo : otherwise);
    }

    /**
     * Same choice as getNaturalHeight but with the two value parameters in the opposite order, so
     * (0, 100, 200) gives 100 here.
     */
    public static int getNaturalWidth(int identifier, int ifZeroOrTwo,
                                           int otherwise) {
        return ((identifier == 0 || identifier == 2) ? ifZeroOrTwo : otherwise);
    }
}
