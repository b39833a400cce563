/*
 * Static analytics helpers that build JSONObject properties and send them through
 * SensorsTracker.trackEvent2 or SensorsDataAPI.track, often also writing a log line. Shared static
 * state ties calls together: lastTime links trackEvent and trackInterval, startTime is set by
 * markStart and read by trackElapsed, and timers holds start times per name for toggleTimer. A
 * stored boolean is read once at class load and sent by toggleTimer. Every JSONException is caught
 * and printed, so a failed event is dropped without reaching the caller.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingHelper {

    /**
     * Start time in milliseconds per timer name; a name has an entry only between its first and
     * second toggleTimer call.
     */
    private static Map<String, Long> timers = new HashMap<>();
    /**
     * Set only by markStart; while it is 0, trackElapsed reports time since the epoch.
     */
    private static long startTime;

    /**
     * Shared by trackEvent and trackInterval; 0 means neither has run yet, which makes the first
     * reported interval 0.
     */
    private static long lastTime;

    /**
     * Read once when the class loads, defaulting to true; field initializers run before the static
     * block below, so this read happens before that block's write.
     */
    private static boolean enabled =  PreferenceStore.getBoolean(StringDecoder.decode(""), true);
    static {
        PreferenceStore.putBoolean(StringDecoder.decode(""), false);
    }

    /**
     * The enabled parameter hides the static field here, so the value sent is the argument.
     */
    public static void trackEvent(String name, boolean enabled) {
        JSONObject props = new JSONObject();
        try {
            // Example: a previous call 10,000 ms ago gives 10; integer division drops the
            // remainder, so 1,999 ms gives 1.
            long elapsedSeconds = (lastTime > 0
                    ? ((System.currentTimeMillis() - lastTime) / 1000)
                    : 0);
            // Updated before the JSON is built, so a failed send still moves the interval start.
            lastTime = System.currentTimeMillis();
            props.put(StringDecoder.decode(""), name);
            props.put(StringDecoder.decode(""), enabled);
            props.put(StringDecoder.decode(""), elapsedSeconds);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), props);
            LogUtils2.debug(StringDecoder.decode(""),
                    props.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSensorsEvent(String page, String refer) {
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), StringDecoder.decode(""));
            props.put(StringDecoder.decode(""), StringDecoder.decode(""));
            props.put(StringDecoder.decode(""), page);
            props.put(StringDecoder.decode(""), SessionInfo.getSessionId());
            props.put(StringDecoder.decode(""), refer);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * First call for a name records the current time; the second reports now minus that start
     * minus paddingTime and removes the entry. Example: started at 1,000, called at 6,000 with
     * padding 500 gives 4,500. No division by 1000 is applied, so the value is in milliseconds,
     * and a padding larger than the elapsed time makes it negative.
     */
    public static void toggleTimer(String name, long paddingTime) {
        if (timers.containsKey(name)) {
            long elapsedSeconds = (System.currentTimeMillis() - timers.get(name)
                    - paddingTime);
            JSONObject props = new JSONObject();
            try {
                props.put(StringDecoder.decode(""), name);
                props.put(StringDecoder.decode(""), elapsedSeconds);
                props.put(StringDecoder.decode(""), enabled);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), props);
                LogUtils2.info(StringDecoder.decode(""),
                        name + StringDecoder.decode("") + elapsedSeconds
                                + StringDecoder.decode(""));
                // Removed only after the event is sent; if a JSONException is thrown the entry
                // stays, and the next call reports again from the same start.
                timers.remove(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            timers.put(name, System.currentTimeMillis());
        }
    }

    /**
     * Same interval logic as trackEvent and the same lastTime, so mixing the two measures the gap
     * between consecutive calls of either.
     */
    public static void trackInterval(String name) {
        JSONObject props = new JSONObject();
        try {
            long elapsedSeconds = (lastTime > 0
                    ? ((System.currentTimeMillis() - lastTime) / 1000)
                    : 0);
            lastTime = System.currentTimeMillis();
            props.put(StringDecoder.decode(""), name);
            props.put(StringDecoder.decode(""), elapsedSeconds);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), props);
            LogUtils2.debug(StringDecoder.decode(""),
                    props.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackWithParams(String categoryName, String actionName, String labelName) {
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(""), categoryName);
            props.put(StringDecoder.decode(""), actionName);
            props.put(StringDecoder.decode(""), labelName);
            props.put(StringDecoder.decode(""), SessionInfo.getSessionId());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Elapsed time is computed separately for the log and the event, so the two values can differ
     * slightly.
     */
    public static void trackElapsed(String process, String eventName) {
        LogUtils2.debug(StringDecoder.decode(""),
                process
                        + StringDecoder.decode("")
                        + eventName
                        + StringDecoder.decode("")
                        + (System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(""));

        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(""), process);
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), (System.currentTimeMillis() - startTime));
            SensorsTracker.trackEvent2(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * toggleTimer with zero padding: the first call starts the timer, the second reports and
     * clears it.
     */
    public static void startOrStopTimer(String name) {
        toggleTimer(name, 0);
    }

    public static void trackLaunchCount() {
        // The default 0 means the first launch stores 1; the count is saved before the event is
        // built, so it grows even if sending fails.
        int launchCount = PreferenceStore.getInt(StringDecoder.decode(""), 0) + 1;
        PreferenceStore.putInt(StringDecoder.decode(""), launchCount);
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), PreferenceStore.getInt(StringDecoder.decode(""), 0));
            params.put(StringDecoder.decode(""), AdConfig.getValue());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
            LogUtils2.info(StringDecoder.decode(""), StringDecoder.decode("")
                    + PreferenceStore.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("")
                    + AdConfig.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
