package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.okhttp.OkhttpNetRequest;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用 OkHttp 发送内容接口请求（公共头与参数的组装同 NetRequest）
 */
public class HttpDelegate {

    private final RequestBuilder builder;
    private Response.Listener<JSONObject> listener;
    private Response.ErrorListener errorListener;
    private volatile boolean cancelled;

    public HttpDelegate(RequestBuilder builder) {
        this.builder = builder;
    }

    public void setListener(Response.Listener<JSONObject> listener) {
        this.listener = listener;
    }

    public void setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 取消后不再回调
     */
    public void cancelRequest() {
        cancelled = true;
    }

    public String transformHearer(boolean isSendCommHeader) throws JSONException {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(builder.context);
        pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
        pheadJson.put(StringDecoder.decode(""), isSendCommHeader ? EncodeUtils.openSign(pheadJson) : EncodeUtils.sign(pheadJson));
        return pheadJson.toString();
    }

    public JSONObject transformJson() {
        return NetSeverUtils.getParamJsonObject(builder.json);
    }

    public void execute() {
        cancelled = false;
        try {
            OkhttpNetRequest.request(builder.context, builder.url, transformJson(),
                    response -> {
                        if (!cancelled && listener != null) {
                            listener.onResponse(response);
                        }
                    },
                    error -> {
                        if (!cancelled && errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    });
        } catch (Exception e) {
            if (!cancelled && errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }
}
