package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件列表接口
 */
public class PluginApi extends BaseNetController {

    public PluginApi(Context context) {
        super(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestList(int request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
