/*
 * Counts events in memory under a key made of app name, event and value joined with '|', and logs
 * each event to logcat. The counts live only as long as the process. queryCount reads a count and
 * can reset or decrement it in the same synchronized step.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地事件计数：按应用名、事件与取值计数，可查询、清零或递减
 */
public class StatisticsCore {

    private static final String TAG = "StatisticsCore";
    private static final StatisticsCore INSTANCE = new StatisticsCore();

    private final Map<String, Integer> counters = new HashMap<>();

    public static StatisticsCore getInstance() {
        return INSTANCE;
    }

    /**
     * Parts are joined as text, so a null part counts under the word null.
     */
    private static String key(String appName, String eventCode, String value) {
        return appName + "|" + eventCode + "|" + value;
    }

    /**
     * synchronized because HashMap is not thread-safe and the read and the put must be one step;
     * the first event for a key stores 1.
     */
    private synchronized void increase(String key) {
        Integer count = counters.get(key);
        counters.put(key, count == null ? 1 : count + 1);
    }

    public void logSimple(String appName, String eventName, String value) {
        increase(key(appName, eventName, value));
        Log.d(TAG, appName + " " + eventName + " " + value);
    }

    public void logEvent(String appName, String eventCode, String value, int type, String extra) {
        increase(key(appName, eventCode, value));
        Log.d(TAG, appName + " " + eventCode + " " + value + " " + type + " " + extra);
    }

    /**
     * Returns the count before any change. Example: with 3 stored and decrement set, it returns 3
     * and leaves 2. resetCounter takes precedence over decrement and removes the key. An unknown
     * key gives 0 and stores nothing.
     */
    public synchronized int queryCount(String appName, String eventCode, String value, boolean resetCounter, boolean decrement) {
        String key = key(appName, eventCode, value);
        Integer stored = counters.get(key);
        int count = stored == null ? 0 : stored;
        if (resetCounter) {
            counters.remove(key);
        } else if (decrement && count > 0) {
            counters.put(key, count - 1);
        }
        return count;
    }

    public void logBatch(int type, int elementId, int length, List<String> channelIds) {
        Log.d(TAG, type + " " + elementId + " " + length + " " + channelIds);
    }
}
