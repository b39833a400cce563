/*
 * Sends one JSON POST carrying an identifier, a channel, a version and the web user agent, then
 * only logs the server's answer. The overrides getHost and getFunName supply values to
 * BaseNetController, and the inherited getUrl and requestBuilder build and send the request.
 * Nothing is returned to the caller of postJson, so neither success nor failure reaches it.
 */
package unnamed;

import android.content.Context;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GuideNetController extends BaseNetController {

    /**
     * Built once, when the class is initialised, by appending a decoded suffix to
     * InsideGuideService.TAG.
     */
    private final static String logTag = InsideGuideService.TAG + StringDecoder.decode("");

    GuideNetController(Context context) {
        super(context);
    }

    // Picks the server host for the SDK's current network mode.
    @Override
    protected String getHost() {
        // The service is fetched once, but getNetMode is read again in each branch. Modes 0, 2 and
        // 3 each get their own host, and any other value, such as 1, falls through to the final
        // return.
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (sceneAdService.getNetMode() == 0) {

            return StringDecoder.decode("");

        } else if (sceneAdService.getNetMode() == 2) {

            return StringDecoder.decode("");

        } else if (sceneAdService.getNetMode() == 3) {

            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    void postJson(String channel, final String version, final String oaid) {

        // The inherited getUrl turns the decoded path into the full request address.
        String url = getUrl(StringDecoder.decode(""));

        JSONObject jsonObject = new JSONObject();
        // If a put throws JSONException, the trace is printed and the keys added so far are still
        // sent.
        try {
            jsonObject.put(StringDecoder.decode(""), oaid);
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), version);
            jsonObject.put(StringDecoder.decode(""), Machine.getUserAgentWeb());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks only write to the log, so the caller gets no response data and no error.
        requestBuilder()
                .Url(url)
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(logTag, StringDecoder.decode(""));
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // VolleyError.getMessage can be null, in which case the log line carries
                        // no text.
                        LogUtils.loge(logTag, error.getMessage());
                    }
                })
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
