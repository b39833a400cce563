/*
 * Sends analytics events through the SensorsData SDK, with one static method per event shape. Each
 * method builds a fresh JSONObject, puts its arguments under property keys obtained from
 * StringDecoder.decode, and then passes the object and a decoded event name to
 * SensorsDataAPI.sharedInstance().track. The class keeps no state of its own, so the only thing
 * calls share is the SDK singleton. Methods differ in the count, order and types of their
 * arguments and in which exceptions they catch.
 */
package com.quavafen.wallpaper.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.charge_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    /**
     * Seven properties: strings keep their text, and value3 and value5 are stored as JSON numbers.
     * track runs only after every put has succeeded, so a JSONException from any put sends no
     * event at all rather than a partial one.
     */
    public static void trackSevenFieldEvent(String value, String value2, int value3, String value4, long value5, String value6, String value7) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            properties.put(StringDecoder.decode(""), value4);
            properties.put(StringDecoder.decode(""), value5);
            properties.put(StringDecoder.decode(""), value6);
            properties.put(StringDecoder.decode(""), value7);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            // Only JSONException is caught, so a runtime exception thrown by decode or by the SDK
            // call goes on to the caller.
            exception.printStackTrace();
        }
    }

    /**
     * Keys are paired with arguments by position, so callers must pass string, int, string, long,
     * string, string in exactly this order. Swapped strings would still compile but would land
     * under the wrong keys.
     */
    public static void trackMixedFieldEvent(String value, int value2, String value3, long value4, String value5, String value6) {
        try {
            JSONObject properties = new JSONObject();
            // JSONObject.put replaces an earlier mapping for the same key, so every decoded key in
            // one method must differ for all six values to reach the event.
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            properties.put(StringDecoder.decode(""), value4);
            properties.put(StringDecoder.decode(""), value5);
            properties.put(StringDecoder.decode(""), value6);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two string properties followed by one track call, the same body as trackStringPairEvent and
     * trackTwoValueEvent.
     */
    public static void trackStringPairEventLogged(String value, String value2) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * value2 goes in as a JSON int and value4 as a JSON long. A count above Integer.MAX_VALUE, for
     * example 3000000000, therefore fits only in value4.
     */
    public static void trackIntLongFieldEvent(String value, int value2, String value3, long value4, String value5) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            properties.put(StringDecoder.decode(""), value4);
            properties.put(StringDecoder.decode(""), value5);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same parameter list as trackSixFieldEvent, but this catch takes every Exception, so runtime
     * failures from decode or the SDK never reach the caller either.
     */
    public static void trackSixFieldEventWithLong(String value, String value2, int value3, String value4, long value5, String value6) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            properties.put(StringDecoder.decode(""), value4);
            properties.put(StringDecoder.decode(""), value5);
            properties.put(StringDecoder.decode(""), value6);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (Exception exception) {
            // tracking failures are ignored
        }
    }

    /**
     * isChecked is stored as a JSON boolean, not as the text "true" or "false".
     */
    public static void trackStringBooleanEvent(String value, boolean isChecked) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), isChecked);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Three properties in the order string, boolean, int. If any put fails, the event is skipped.
     */
    public static void trackStringBooleanIntEvent(String value, boolean isChecked, int value2) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), isChecked);
            properties.put(StringDecoder.decode(""), value2);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Single-property event: one string under one decoded key, then track.
     */
    public static void trackStringEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same one-string body as trackStringEvent.
     */
    public static void trackStringFlagEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same parameter list as trackSevenFieldEvent, but the broad catch means no exception of any
     * kind leaves this method.
     */
    public static void trackExtendedEvent(String value, String value2, int value3, String value4, long value5, String value6, String value7) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            properties.put(StringDecoder.decode(""), value4);
            properties.put(StringDecoder.decode(""), value5);
            properties.put(StringDecoder.decode(""), value6);
            properties.put(StringDecoder.decode(""), value7);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (Exception exception) {
            // tracking failures are ignored
        }
    }

    /**
     * Six properties. A JSONException is printed and the event is dropped, while other exceptions
     * propagate.
     */
    public static void trackSixFieldEvent(String value, String value2, int value3, String value4, long value5, String value6) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            properties.put(StringDecoder.decode(""), value4);
            properties.put(StringDecoder.decode(""), value5);
            properties.put(StringDecoder.decode(""), value6);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two strings with the broad catch, so nothing this method throws escapes to the caller.
     */
    public static void trackTwoValueEvent(String value, String value2) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (Exception exception) {
            // tracking failures are ignored
        }
    }

    /**
     * Same one-string body as trackStringEvent.
     */
    public static void trackStringPayloadEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two strings and an int. The int keeps its numeric JSON type, and any Exception is swallowed.
     */
    public static void trackStringStringIntEvent(String value, String value2, int value3) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (Exception exception) {
            // tracking failures are ignored
        }
    }

    /**
     * Same one-string body as trackStringEvent.
     */
    public static void trackStringCountEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two strings, catching JSONException only.
     */
    public static void trackStringPairEvent(String value, String value2) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Three strings. If the third put throws, the first two values are discarded with the object.
     */
    public static void trackThreeValueEvent(String value, String value2, String value3) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same one-string body as trackStringEvent.
     */
    public static void trackStringTagEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same one-string body as trackStringEvent.
     */
    public static void trackStringSignalEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same one-string body as trackStringEvent.
     */
    public static void trackStringMarkEvent(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Three strings like trackThreeValueEvent, but with the catch-all, so SDK failures stay
     * silent.
     */
    public static void trackStringTripleEvent(String value, String value2, String value3) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), value2);
            properties.put(StringDecoder.decode(""), value3);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (Exception exception) {
            // tracking failures are ignored
        }
    }
}
