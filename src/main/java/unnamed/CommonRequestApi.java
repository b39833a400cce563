/*
 * Sends three JSON requests through the base network controller: a paged-list POST, a combined PUT
 * and a parameterless GET. Each method builds its URL with getUrl from a decoded path, fills a
 * JSONObject, and hands the URL, body, listeners and method to the request builder. Results arrive
 * only through the given success or error listener. An exception thrown while the body or request
 * is being built is only logged, and the error listener is not called from here.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

public class CommonRequestApi extends BaseNetController {

    private final String TAG = getClass().getSimpleName();

    public CommonRequestApi(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestPagedList(int page, int count, String iconId, Response.Listener<JSONObject> successL, Response.ErrorListener errorL) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), page);
            // A count of zero or below leaves this field out of the body entirely, while page and
            // iconId are always put.
            if (count > 0) {
                jsonObject.put(StringDecoder.decode(""), count);
            }
            jsonObject.put(StringDecoder.decode(""), iconId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successL)
                    .Fail(errorL)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // This catches JSONException from put as well as any failure in the builder chain; the
            // request may then never be sent.
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }

    public void requestCombined(int filterId, int page, String influenceId, Response.Listener<JSONObject> successL, Response.ErrorListener errorL) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), filterId);
            jsonObject.put(StringDecoder.decode(""), page);
            jsonObject.put(StringDecoder.decode(""), influenceId);

            // The builder chain matches requestPagedList, but the method is PUT and every field is
            // always included.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successL)
                    .Fail(errorL)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }

    }

    public void requestWithoutParams(Response.Listener<JSONObject> successL, Response.ErrorListener errorL) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            // An empty JSON object is still passed as the body, even though the method is GET.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(successL)
                    .Fail(errorL)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            e.printStackTrace();
        }
    }
}
