/*
 * Static switches that gate analytics events. Each IfEnabled or IfReady method checks enabled,
 * then builds a small JSONObject and passes its string form to AppContextHolder.reportEvent.
 * reportFloatIfEnabled also sets reported, and reportFloatLongIfReady sends only after that. The
 * float-and-long event therefore needs an earlier float event in the same process. setEnabled
 * stores the flag and then runs the registered callback, if any.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 埋点数据上报
 */

public class ProbeReporter {

    private static boolean enabled = false;
    /**
     * Set by the first gated float event and never cleared here, not even by disable, so
     * afterwards only enabled gates reportFloatLongIfReady.
     */
    private static boolean reported = false;

    /**
     * Single slot: setCallback replaces any earlier callback, and setEnabled invokes it on every
     * call, whether the flag is turned on or off.
     */
    private static InitCallback callback;

    public interface InitCallback {
        void init();
    }

    public static void setCallback(InitCallback cb) {
        callback = cb;
    }

    public static void reportFloatIfEnabled(float probe1) {
        if (enabled) {
            reported = true;
            // The int cast truncates toward zero, so 3.9f is sent as 3 and -1.5f as -1.
            reportInt((int) probe1);
        }
    }

    public static void reportTwoBoolsIfEnabled(boolean probe1, boolean probe2) {
        if (enabled) {
            reportTwoBools(probe1, probe2);
        }
    }

    public static void reportFloatLongIfReady(float probe1, long probe2) {
        if (enabled && reported) {
            reportIntLong((int) probe1, probe2);
        }
    }

    public static void reportBoolIntIfEnabled(boolean probe1, int probe2) {
        if (enabled) {
            reportBoolInt(probe1, probe2);
        }
    }

    private static void reportInt(int value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), value);
            AppContextHolder.reportEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void reportIntLong(int value, long value2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), value);
            jsonObject.put(StringDecoder.decode(""), value2);
            AppContextHolder.reportEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void reportTwoBools(boolean probe1, boolean probe2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), probe1);
            jsonObject.put(StringDecoder.decode(""), probe2);
            AppContextHolder.reportEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other senders, this one is public and not gated, so it sends even while enabled
     * is false.
     */
    public static void reportBoolInt(boolean probe1, int probe2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), probe1);
            jsonObject.put(StringDecoder.decode(""), probe2);
            AppContextHolder.reportEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setEnabled(boolean status) {
        enabled = status;
        if (callback != null) {
            callback.init();
        }
    }

    /**
     * Unlike setEnabled(false), this leaves reported and the callback untouched and does not run
     * the callback.
     */
    public static void disable() {
        enabled = false;
    }
}
