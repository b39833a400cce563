/*
 * Runs HTTP calls through one OkHttp client held by a lazy singleton. execute wraps each request
 * in a RequestCall. It builds a GET with query parameters when the method code is 1 and otherwise
 * a POST with a JSON body, enqueues it, parses the body into the callback's generic type, and
 * posts success or failure to the main thread. A finished flag lets each RequestCall deliver at
 * most one result, so when a cancel races a response only the outcome that reaches the main thread
 * first is reported.
 */
package com.obraren.tool.network.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ApiResponse;
import unnamed.Cancelable;

/**
 * 执行请求：method 1 为 GET（参数放在查询串），2 为 POST（参数作为 JSON 请求体）。
 * 返回内容按回调的泛型类型解析，结果在主线程回调。
 */
public class NetworkManager {

    private static final String TAG = "ToolNetwork";
    /**
     * Content type of the JSON bodies sent by POST requests.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static volatile NetworkManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts without a cache; init swaps in a cached client, and calls made before then use this
     * one.
     */
    private OkHttpClient client = newBuilder().build();

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    private static OkHttpClient.Builder newBuilder() {
        // Connect, read and write each time out after 15 seconds.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
    }

    public void init(Context context) {
        File cacheDir = new File(context.getCacheDir(), "tool_http");
        // The cache holds up to 10 × 1024 × 1024 = 10,485,760 bytes under the app cache directory;
        // calls already built keep the client they started with.
        client = newBuilder().cache(new Cache(cacheDir, 10L * 1024 * 1024)).build();
    }

    public <T> Cancelable executeWithOptions(RequestOptions options, ApiResponse request, IResponse<T> response) {
        return execute(request, response);
    }

    public <T> Cancelable execute(ApiResponse request, IResponse<T> response) {
        RequestCall<T> call = new RequestCall<>(request, response);
        // The call is enqueued before the handle is returned, so the caller can cancel it right
        // away.
        call.execute();
        return call;
    }

    private Request buildRequest(ApiResponse request) {
        // The url is read from getMessage and the method code from getCode, matching how
        // NetworkRequest fills the ApiResponse; null data becomes an empty map.
        String url = request.getMessage();
        Map<String, Object> params = request.getData() == null ? new HashMap<>() : request.getData();
        Request.Builder builder = new Request.Builder();
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // Method code 1 means GET; any other value, including 2, falls through to POST.
        if (request.getCode() == 1) {
            // A malformed url makes HttpUrl.get throw, which execute catches and reports as code
            // "-1".
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Each value is turned into text, e.g. a param page → 2 yields "?page=2".
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        // The whole map becomes the JSON body, e.g. {page: 2} is sent as {"page":2}, and an empty
        // map as {}.
        return builder.url(url).post(RequestBody.create(JSON_TYPE, JSON.toJSONString(params))).build();
    }

    private static Type responseType(IResponse<?> response) {
        // Walks the callback's class and its superclasses looking for a directly implemented
        // IResponse<X>; e.g. an anonymous IResponse<UserBean> gives UserBean.
        for (Class<?> c = response.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        // Used when no parameterized IResponse is found, such as for a lambda or a raw type.
        return Object.class;
    }

    private final class RequestCall<T> implements Cancelable {
        private final ApiResponse request;
        private final IResponse<T> response;
        private Call call;
        /**
         * Set once by finish and never cleared, so later outcomes are dropped.
         */
        private boolean finished;

        RequestCall(ApiResponse request, IResponse<T> response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public void execute() {
            try {
                // Errors while building the request are reported as "-1" and nothing is enqueued.
                call = client.newCall(buildRequest(request));
            } catch (RuntimeException e) {
                fail("-1", String.valueOf(e.getMessage()));
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    // Network errors are reported as "-1" with the exception text; a null message
                    // becomes "null".
                    fail("-1", String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call c, Response httpResponse) {
                    try {
                        // The body is read before the status check; for a non-2xx status it is
                        // discarded.
                        String body = httpResponse.body() == null ? "" : httpResponse.body().string();
                        if (!httpResponse.isSuccessful()) {
                            // A non-2xx status is reported with its HTTP code as text, e.g. "404".
                            fail(String.valueOf(httpResponse.code()), httpResponse.message());
                            return;
                        }
                        Type type = responseType(response);
                        // A String callback gets the raw body; any other type is parsed by
                        // fastjson, and a read or parse error ends in the "-2" failure below.
                        Object data = type == String.class ? body : JSON.parseObject(body, type);
                        succeed((T) data);
                    } catch (Exception e) {
                        fail("-2", String.valueOf(e.getMessage()));
                    } finally {
                        // Closing in finally releases the response on success, failure and parse
                        // errors alike.
                        httpResponse.close();
                    }
                }
            });
        }

        @Override
        public void cancel(String msg) {
            if (call != null) {
                // Cancelling the OkHttp call can itself trigger onFailure; whichever failure
                // reaches the main thread first is delivered, and finish drops the other.
                call.cancel();
            }
            // Cancellation is reported as "-3"; if a result was already delivered, this is only
            // logged.
            fail("-3", msg);
        }

        private void succeed(T data) {
            // finish runs on the main thread when the post is handled, so the first posted outcome
            // wins.
            mainHandler.post(() -> {
                if (finish() && response != null) {
                    response.onSuccess(data);
                }
            });
        }

        private void fail(String code, String msg) {
            // Every failure is logged with url, code and message, even one that finish later
            // drops.
            LogUtils2.log(TAG, request.getMessage() + " " + code + " " + msg);
            mainHandler.post(() -> {
                if (finish() && response != null) {
                    response.onFailure(code, msg);
                }
            });
        }

        /**
         * Returns true exactly once per call object.
         */
        private synchronized boolean finish() {
            if (finished) {
                return false;
            }
            finished = true;
            return true;
        }
    }
}
