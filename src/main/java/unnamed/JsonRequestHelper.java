/*
 * Starts a load on a fresh JsonCallbackHolder, passing null first and the given callback.
 */
package unnamed;

import org.json.JSONObject;

public class JsonRequestHelper {

    public static void request(final ResultCallback2<JSONObject> callback) {
        new JsonCallbackHolder().load(null, callback);
    }
}
