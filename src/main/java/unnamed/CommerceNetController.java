/*
 * Sends requests to the commerce host through the BaseNetController plumbing, with getUrl joining
 * the host from NetSeverUtils, getFunName and a parameter string. fetchConfig issues a GET that
 * carries the product id, the channel and an optional source, then unwraps one JSON object from
 * the response before passing it on. reportEvent posts a JSON body with an event id, an optional
 * source and a value, and only logs the outcome. A single instance lives in a lazy holder class
 * and is built with the application context.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告网络
 *
 */
public class CommerceNetController extends BaseNetController {

    protected CommerceNetController() {
        super(AppContextHolder.getContext());
    }

    public static CommerceNetController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * The class loader creates INSTANCE once, on the first getInstance call.
         */
        private static final CommerceNetController INSTANCE = new CommerceNetController();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * @param params 参数
     * @return 请求地址
     */
    @Override
    protected String getUrl(String params) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), params);
    }

    public void fetchConfig(String source,
                            Response.Listener<JSONObject> success,
                            Response.ErrorListener errorListener) {

        // The custom channel wins unless it is null or empty, in which case the default channel is
        // used.
        String channel = TextUtils.isEmpty(AppContextHolder.getCustomChannel()) ? AppContextHolder.getDefaultChannel() : AppContextHolder.getCustomChannel();
        // The product id and channel are concatenated into the parameter string as given.
        String params = StringDecoder.decode("") + AppContextHolder.getParams().getPrdid() + StringDecoder.decode("") + channel;
        // The source is appended only when it is non-empty.
        if (!TextUtils.isEmpty(source)) {
            params += StringDecoder.decode("") + source;
        }

        GETNetRequest.requestBuilder(AppContextHolder.getContext())
                .Url(getUrl(params))
                .Success(response -> {
                    try {
                        // The body is parsed and one named child object is forwarded. A missing
                        // child and an unparsable body both go to errorListener as a new
                        // VolleyError, so success never receives null.
                        JSONObject result = new JSONObject(response)
                                .optJSONObject(StringDecoder.decode(""));
                        if (result != null) {
                            success.onResponse(result);
                        } else {
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
                        }
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
                    }
                })
                .Fail(error -> {
                    // Network failures are forwarded to the caller unchanged.
                    errorListener.onErrorResponse(error);
                })
                .build()
                .request();
    }

    /**
     * The call is fire-and-forget: the caller gets no result, and any exception while building the
     * body or request is caught and printed.
     */
    public void reportEvent(String eventId, String source, String eventValue) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), eventId);
            // The source key is left out entirely when the source is empty.
            if (!TextUtils.isEmpty(source)) {
                json.put(StringDecoder.decode(""), source);
            }
            json.put(StringDecoder.decode(""), eventValue);
            // Uses BaseNetController's builder and sends the JSON body as a POST; both callbacks
            // only log.
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(result -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    })
                    .Fail(error -> {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    })
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
