/*
 * Bundles the parameters of a content request and, at construction, feeds them into a NetRequest
 * builder. Callers read that builder from requestBuilder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 内容接口请求的参数（由 NetworkHelper 生成）
 */
public class RequestBuilder {

    public final Context context;
    public final String url;
    public final JSONObject json;
    public final int method;
    public final Response.ErrorListener errorListener;
    public final NetRequest.NetRequestBuilder requestBuilder;

    RequestBuilder(Context context, String url, JSONObject json, int method, Response.ErrorListener errorListener) {
        this.context = context;
        this.url = url;
        this.json = json;
        this.method = method;
        this.errorListener = errorListener;
        // Built once, here, from the constructor arguments, so the public fields and the builder
        // describe the same request.
        this.requestBuilder = NetRequest.requestBuilder(context)
                .Url(url)
                .Json(json)
                .Method(method)
                .Fail(errorListener);
    }
}
