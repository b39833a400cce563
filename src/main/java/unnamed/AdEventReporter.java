/*
 * Reports direct-sale ad events by posting a JSON body of ad id, type, position and event group
 * through the app's network controller. The instance is a lazily created singleton. The Map
 * overload converts its argument to a JSONObject and delegates to the JSON overload, which builds
 * the body, sends a POST request and only logs the outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直客广告事件上报
 */
public class AdEventReporter extends BaseNetController {

    private static volatile AdEventReporter instance;

    private AdEventReporter(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on a volatile field; only the first call's context reaches the
     * constructor, and later context arguments are ignored.
     */
    public static AdEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void report(String adId, int adType, int position, java.util.Map<String, Object> eventGroup) {
        // A null map becomes an empty JSON object, so the event group key is still sent.
        report(adId, adType, position, eventGroup == null ? new JSONObject() : new JSONObject(eventGroup));
    }

    public void report(String adId, int adType, int position, JSONObject eventGroup) {
        JSONObject json = new JSONObject();
        // A failed put is only printed; the request still goes out with the keys added before the
        // failure.
        try {
            json.put(StringDecoder.decode(""), adId);
            json.put(StringDecoder.decode(""), adType);
            json.put(StringDecoder.decode(""), position);
            json.put(StringDecoder.decode(""), eventGroup);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Method(Request.Method.POST)
                .Success(response -> LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("")))
                .Fail(error -> LogUtils.logd(StringDecoder.decode(""), error.getMessage()))
                .build()
                .request();
    }
}
