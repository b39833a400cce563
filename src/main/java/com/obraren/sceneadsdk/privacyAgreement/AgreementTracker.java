/*
 * Builds small JSON payloads of integer properties and sends each one as a named event through the
 * SensorsDataTracker singleton. Each report method creates a fresh JSONObject, puts its values
 * under decoded keys, and then calls track with a decoded event name. The nested interfaces only
 * group integer constants, and these methods never read them. A JSONException while filling the
 * payload is printed, and the event is still sent, possibly with fewer properties.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.sensorsdata.SensorsDataTracker;

public class AgreementTracker {

    public interface ResultCodes {
        public static final int valueOne = 1;
        public static final int valueTwo = 2;
        public static final int valueThree = 3;
    }

    public interface TrackingKeys {
        public static final String eventOne = StringDecoder.decode("");
        public static final String eventTwo = StringDecoder.decode("");
        public static final String eventThree = StringDecoder.decode("");
        public static final String eventFour = StringDecoder.decode("");
    }

    public interface ReportKeys {
        public static final String keyOne = StringDecoder.decode("");
        public static final String keyTwo = StringDecoder.decode("");
    }

    public interface StatusCodes {
        public static final int valueOne = 1;
        public static final int valueTwo = 2;
        public static final int valueThree = 3;
        public static final int valueFour = 4;
        public static final int valueFive = 5;
        public static final int valueSix = 6;
    }

    public interface ChoiceCodes {
        public static final int valueOne = 1;
        public static final int valueTwo = 2;
    }

    // Sends a single-value event to the sensors data tracker.
    public static void reportValue(int value) {
        // A new object is made on each call, so reports share no payload state.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block even if put failed, so every invocation makes a tracking
        // call.
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), json);
    }

    // Sends a two-value event to the sensors data tracker.
    public static void reportTwoValues(int firstValue, int secondValue) {
        JSONObject json = new JSONObject();
        try {
            // The second argument is put before the first here and in the other two-value method.
            json.put(StringDecoder.decode(""), secondValue);
            json.put(StringDecoder.decode(""), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), json);
    }

    // Sends another two-value event to the sensors data tracker.
    public static void reportTwoValuesAlt(int firstValue, int secondValue) {
        JSONObject json = new JSONObject();
        try {
            // The put order and error handling are the same as in reportTwoValues: second argument
            // first, failures printed, then the event is tracked.
            json.put(StringDecoder.decode(""), secondValue);
            json.put(StringDecoder.decode(""), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), json);
    }
}
