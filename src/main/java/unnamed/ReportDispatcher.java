/*
 * Maps event types to event names and sends ad events under the registered name. register fills
 * the table. report looks up the name and, if one is found, builds a JSON payload with the
 * package, source, position and ad id. It passes that payload to AdStatisticsReporter, and event
 * types with no registered name are not sent.
 */
package unnamed;

import android.util.SparseArray;

import com.obraren.charge_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报：按事件类型登记事件名，上报时以该事件名发出
 */
public class ReportDispatcher {

    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    /**
     * Keyed by event type; registering the same type again replaces its name.
     */
    private final SparseArray<String> eventNames = new SparseArray<>();

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String eventName, int eventType) {
        eventNames.put(eventType, eventName);
    }

    public void report(String packageId, int eventType, int adSource, String positionId, String adId) {
        String eventName;
        // Only the lookup holds the lock, so building and sending the event happen outside it.
        synchronized (this) {
            eventName = eventNames.get(eventType);
        }
        if (eventName == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), packageId);
            json.put(StringDecoder.decode(""), adSource);
            json.put(StringDecoder.decode(""), positionId);
            json.put(StringDecoder.decode(""), adId);
            AdStatisticsReporter.sendRawEvent(eventName, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
