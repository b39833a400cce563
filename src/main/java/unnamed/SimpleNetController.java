/*
 * Network controller that issues a single GET request for configuration, with the URL resolved by
 * BaseNetController.getUrl and the results delivered to caller-supplied listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

public class SimpleNetController extends BaseNetController {

    private static final String TAG = StringDecoder.decode("");

    protected SimpleNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void fetchConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String apiAddress = getUrl(StringDecoder.decode(""));

        try {
            JSONObject object = new JSONObject();
            // Sends an empty JSON object as the body; if building or starting the request throws,
            // the exception is logged and neither listener is called.
            requestBuilder()
                    .Url(apiAddress)
                    .Json(object)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }
}
