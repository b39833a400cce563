/*
 * Fluent request builder that collects a method, URL, headers and params, then wraps them in
 * ApiResponse and hands that to NetworkManager for execution. Only execution creates a Cancelable.
 * Calling get or post again overwrites the method and URL, so the last call wins.
 */
package unnamed;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.core.RequestOptions;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class NetRequest2 implements RequestConfig, RequestBuilder3 {
    /**
     * Created lazily on the first addHeader, so it stays null when no header was added; a repeated
     * key keeps the last value.
     */
    private HashMap<String, String> headers;
    private String url;
    /**
     * Stays 0 unless get or post is called before execution.
     */
    private int method;
    /**
     * Lazily created like headers, so ApiResponse receives null when no param was added.
     */
    private HashMap<String, Object> params;

    private void setMethodAndUrl(int method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public RequestBuilder3 addHeader(String k, String v) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(k, v);
        return this;
    }

    @Override
    public RequestBuilder3 get(String url) {
        // 1 表示 GET
        setMethodAndUrl(1, url);
        return this;
    }

    @Override
    public <T> Cancelable executeWithBody(RequestOptions params, IResponse<T> response) {
        // The RequestOptions argument is named params but is passed to NetworkManager separately;
        // the builder's own map travels inside ApiResponse.
        ApiResponse result = new ApiResponse(method, url, headers, this.params);
        return NetworkManager.getInstance().executeWithOptions(params, result, response);
    }

    @Override
    public RequestBuilder3 addParam(String k, Object v) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(k, v);
        return this;
    }

    @Override
    public <T> Cancelable execute(IResponse<T> response) {
        ApiResponse result = new ApiResponse(method, url, headers, params);
        return NetworkManager.getInstance().execute(result, response);
    }

    @Override
    public RequestBuilder3 post(String url) {
        // 2 表示 POST
        setMethodAndUrl(2, url);
        return this;
    }
}
