/*
 * Network controller that sends JSON requests through the request builder inherited from
 * BaseNetController. postJson resolves its URL with getUrl from two fixed parts. It then sends a
 * POST whose success and failure go straight to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class JsonRequestController extends BaseNetController {
    private final String defaultKey = StringDecoder.decode("");

    protected JsonRequestController(Context context) {
        super(context);
    }

    /**
     * params must be non-null. The request is built and sent in one chain, so each call issues a
     * new POST.
     */
    protected void postJson(@NonNull JSONObject params, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder().Url(url)
                .Json(params)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    protected void requestWithParams(int method, String path, String params, String id, String secret, Response.Listener<JSONObject> success, Response.ErrorListener fail) {

    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
