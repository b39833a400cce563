/*
 * Chainable request holder with a method, a url and a parameter map. execute, enqueue and request
 * all hand these to the core manager, which sends parameters as a query string for GET and as a
 * JSON body for POST.
 */
package com.obraren.tool.network;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.Cancelable;

/**
 * 请求构建：method 1 为 GET，2 为 POST
 */
public class NetworkRequest {

    static final int GET = 1;
    static final int POST = 2;

    private final int method;
    private final String url;
    /**
     * Adding the same key again replaces the earlier value.
     */
    private final HashMap<String, Object> params = new HashMap<>();

    NetworkRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * Defaults to POST.
     */
    public static NetworkRequest build(String url) {
        return new NetworkRequest(POST, url);
    }

    public NetworkRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public NetworkRequest param(String key, Object value) {
        return addParam(key, value);
    }

    public <T> Cancelable execute(IResponse<T> response) {
        // No headers are passed, and the parameter map is handed over as it stands.
        return NetworkManager.getInstance().execute(new ApiResponse(method, url, null, params), response);
    }

    public <T> Cancelable enqueue(IResponse<T> response) {
        return execute(response);
    }

    public <T> Cancelable request(IResponse<T> response) {
        return execute(response);
    }
}
