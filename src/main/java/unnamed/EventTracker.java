/*
 * Sends analytics events by building a JSONObject of properties and passing it with an event name
 * to trackObject, which hands it to SensorsDataAPI. sendEvent routes instead to StatisticsManager
 * when its flag is true; trackBooleanState and trackStatistic use that route. Property keys and
 * most event names come from StringDecoder.decode. Most public methods catch any exception and
 * print it, so a failed put or track never reaches the caller. registerSuperFlag sets a
 * SensorsData super property rather than sending an event.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A utility for tracking various analytics events and properties using Sensors Data API
 */
public class EventTracker {

    public static void trackMovement(String pageName) {
        try {
            JSONObject properties = new JSONObject();
            // One property carries the page name. Because a null value passed to JSONObject.put
            // removes the key, a null pageName leaves the object empty.
            properties.put(StringDecoder.decode(""), pageName);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackFocusArea(String focusArea) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), focusArea);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackHighlight(String featuredTitle) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), featuredTitle);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first property is a fixed decoded value and the second carries the caller's error text.
     * trackIncentive builds the same shape with the reward type.
     */
    public static void trackFileStatus(String err) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), err);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackIncentive(String rewardType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), rewardType);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCustomProperty(String key, String value) {
        try {
            JSONObject property = new JSONObject();
            // The key comes from the caller. A null key makes put throw JSONException, which is
            // caught below, so no event is sent.
            property.put(key, value);
            trackObject(StringDecoder.decode(""), property);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerSuperFlag(boolean isFirstLaunch) {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), isFirstLaunch);
            // Registered super properties are attached by SensorsData to events tracked after this
            // call, so the launch flag does not need to be added to each event.
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Boolean state tracking
    public static void trackBooleanState(String pageMeta, boolean isScrolled) {
        // The key here is the caller's pageMeta, not a decoded name. The event goes through
        // sendEvent with the flag set, so it reaches StatisticsManager instead of SensorsData.
        try {
            JSONObject properties = new JSONObject();
            properties.put(pageMeta, isScrolled);
            sendEvent(StringDecoder.decode(""), properties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackPageWithPosition(String pageName, String status, int x, int y) {
        // Delegates with the position flag on, so x and y are both recorded.
        trackDetailedV1(pageName, status, true, x, y);
    }

    private static void trackDetailedV1(String pageName, String status, boolean isWithPosition, int x, int y) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), pageName);
            properties.put(StringDecoder.decode(""), status);
            // Coordinates are added only when the flag is set. trackPageStatus passes -1, -1 with
            // the flag off, so those values are never stored.
            if (isWithPosition) {
                properties.put(StringDecoder.decode(""), x);
                properties.put(StringDecoder.decode(""), y);
            }
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackPageStatus(String pageName, String status) {
        trackDetailedV1(pageName, status, false, -1, -1);
    }

    public static void trackEventSimple(String eventName, String status) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), status);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackWithTime(String eventName, String status) {
        JSONObject properties = new JSONObject();
        // Only the puts are guarded here. trackObject runs after the catch, so if a put fails, a
        // partly filled object is still sent, and exceptions from tracking reach the caller.
        try {
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), status);
            // The third property is always the literal empty string, whatever the arguments.
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackObject(StringDecoder.decode(""), properties);
    }

    public static void trackClicked(String structure) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), structure);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackStatistic(String statistic) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), statistic);
            // Sent through StatisticsManager like trackBooleanState, not directly to SensorsData.
            sendEvent(StringDecoder.decode(""), properties, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackViewedStructure(String structure) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), structure);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Helper method to send events based on analytics source
    public static void sendEvent(String eventName, JSONObject extraParam, boolean openUMeng) {
        // An empty or null event name drops the event silently, and a null map is replaced with an
        // empty one. openUMeng decides the route: true goes to StatisticsManager for the app
        // context, and false goes to trackObject.
        if (TextUtils.isEmpty(eventName))
            return;
        if (extraParam == null) {
            extraParam = new JSONObject();
        }
        if (openUMeng) {
            StatisticsManager.getIns(Utils.getApp()).doStatistics(eventName, extraParam);
        } else {
            trackObject(eventName, extraParam);
        }
    }

    public static void trackCustomEvent(String eventName, String status) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), status);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackTripleParams(String eventName, String status, String additionalParam) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), status);
            properties.put(StringDecoder.decode(""), additionalParam);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Core method for tracking with Sensors Data API
    public static void trackObject(String eventName, JSONObject properties) {
        // This is the single exit to SensorsDataAPI for every path except the StatisticsManager
        // route. The same guards apply: no name means no event, and a null map becomes an empty
        // one.
        if (TextUtils.isEmpty(eventName))
            return;

        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public static void trackIntParam(String eventName, int id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), eventName);
            // The id is stored as a JSON number, not a string.
            properties.put(StringDecoder.decode(""), id);
            trackObject(StringDecoder.decode(""), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackKeyValue(String key, String value) {
        try {
            JSONObject property = new JSONObject();
            // Same behaviour as trackCustomProperty, including the silent drop on a null key.
            property.put(key, value);
            trackObject(StringDecoder.decode(""), property);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
