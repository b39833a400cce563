package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.content.base.network.ContentRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容接口请求构建（每次取得一个新的构建器）
 */
public class NetworkHelper {

    private final Context context;
    private String url;
    private JSONObject json;
    private int method = Request.Method.POST;
    private Response.ErrorListener errorListener;

    private NetworkHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkHelper getInstance(Context context) {
        return new NetworkHelper(context);
    }

    public NetworkHelper url(String url) {
        this.url = url;
        return this;
    }

    public NetworkHelper params(JSONObject params) {
        this.json = params;
        return this;
    }

    public NetworkHelper json(JSONObject json) {
        this.json = json;
        return this;
    }

    public NetworkHelper param(String key, Object value) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public NetworkHelper method(int method) {
        this.method = method;
        return this;
    }

    public NetworkHelper error(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public <T> ContentRequest<T> build() {
        return new ContentRequest<>(new RequestBuilder(context, url, json == null ? new JSONObject() : json, method, errorListener));
    }
}
