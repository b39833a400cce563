/*
 * Static facade that forwards each call, with its arguments unchanged, to the StatisticsCore
 * singleton. It adds no logic or state, so behavior such as what resetCounter and decrement do in
 * queryCount lives entirely in StatisticsCore.
 */
package unnamed;

import java.util.List;

public class StatisticsHelper {

    public static void logSimple(String appName, String eventName, String value) {
        StatisticsCore.getInstance().logSimple(appName, eventName, value);
    }

    public static void logEvent(String appName, String eventCode, String value, int type, String extra) {
        StatisticsCore.getInstance().logEvent(appName, eventCode, value, type, extra);
    }

    public static int queryCount(String appName, String eventCode, String value, boolean resetCounter, boolean decrement) {
        return StatisticsCore.getInstance().queryCount(appName, eventCode, value, resetCounter, decrement);
    }

    public static void logBatch(int type, int element_id, int length, List<String> channelIds) {
        StatisticsCore.getInstance().logBatch(type, element_id, length, channelIds);
    }
}
