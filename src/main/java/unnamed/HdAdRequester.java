package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动广告请求
 */
final class HdAdRequester extends BaseNetController {

    HdAdRequester(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestAd(String reqJson, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json;
        try {
            json = TextUtils.isEmpty(reqJson) ? new JSONObject() : new JSONObject(reqJson);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
