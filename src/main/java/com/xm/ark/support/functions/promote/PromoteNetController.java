/*
 * Sends the promotion-link request for PromoteManager. getPromoteLink builds a JSON body from the
 * product id of the scene-ad module service and the promotion id, then issues a POST through the
 * base controller's request builder to the URL getUrl forms from apiPath. Replies and failures go
 * straight to the caller's listeners.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {
    String apiPath = StringDecoder.decode("");
    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void getPromoteLink(int id,
                                  Response.Listener<JSONObject> successListener,
                                  Response.ErrorListener errorListener) {
        String url = getUrl(apiPath);
        try {
            JSONObject jsonObject = new JSONObject();
            IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            jsonObject.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId());
            jsonObject.put(StringDecoder.decode(""), id);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            // Any exception while building the body or the request is only printed; neither
            // listener is called, so the caller's callback never fires in that case.
            e.printStackTrace();
        }

    }

}
