/*
 * POSTs one statistics event as JSON through the shared Volley request queue, choosing the test or
 * production URL from the scene ad service's test flag. The caller's event object gets a true flag
 * and, if a header exists, one copied header value. It is then placed in a data object with the
 * request header, the product id plus Android id, and the event name, and that object is wrapped
 * with two zero-valued fields. Exceptions are caught and dropped, so failures are silent.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String eventEnnum, JSONObject jsonObject) {
        IModuleSceneAdService adService = getService();
        try {
            JSONObject uploadJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            JSONObject headJson = adService.getRequestHeader();
            // headJson may be null. In that case it is stored as is, and the header value below is
            // skipped.
            dataJson.put(StringDecoder.decode(""), headJson);
            dataJson.put(StringDecoder.decode(""), adService.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));
            // This writes into the caller's own object, which the caller sees after the call.
            jsonObject.put(StringDecoder.decode(""), true);
            if(headJson != null) {
                jsonObject.put(StringDecoder.decode(""), headJson.optString(StringDecoder.decode("")));
            }
            dataJson.put(StringDecoder.decode(""), jsonObject);
            dataJson.put(StringDecoder.decode(""), eventEnnum);
            uploadJson.put(StringDecoder.decode(""), dataJson);
            uploadJson.put(StringDecoder.decode(""), 0);
            uploadJson.put(StringDecoder.decode(""), 0);
            RequestQueue queue = NetWorker.getRequestQueue(context);
            // Passing null for both the success and error listener means the outcome of the
            // request is never observed.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getUrl(), uploadJson, null, null);
            queue.add(request);
        } catch (Exception ignored) {}
    }

    /**
     * Resolved on every call, so it follows the current test flag rather than the one at
     * construction.
     */
    public String getUrl() {
        return getService().isTest() ? TEST_URL : OFFICIAL_URL;
    }
}
