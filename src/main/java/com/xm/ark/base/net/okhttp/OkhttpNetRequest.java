/*
 * Sends a JSON request over one shared OkHttp client and delivers the outcome to Volley-style
 * listeners on the UI thread. request builds a header JSON with a timestamp and a signature from
 * EncodeUtils and sends it as a single header. When there is data, it wraps the data under one
 * key, encrypts it and posts it. The response body is decrypted and parsed. An error code of 0
 * passes an inner object to the success listener, and any other code becomes a
 * QuavafenServerError. Transport failures, missing bodies and any exception while handling the
 * response become VolleyErrors. The logging helpers print only when logging is enabled.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.okhttp.NetworkOkhttpListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 基于 okhttp Call 的网络请求
 */
public class OkhttpNetRequest {
    /**
     * Created lazily by newOkHttpClient and reused for every later request.
     */
    private static OkHttpClient sOkHttpClient;
    protected static final String TAG = StringDecoder.decode("");

    /**
     * Builds the client on the first call with a 30 second connect timeout, the event listener
     * factory and retry on connection failure; later calls return that same instance.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            //创建一个默认配置的okHttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS);
            // The factory supplies OkHttp's per-call event listener, which receives the phase
            // callbacks. Changes here only take effect before the first client is built.
            EventListener.Factory config = NetworkOkhttpListener.get();
            builder.eventListenerFactory(config);
            sOkHttpClient = builder.retryOnConnectionFailure(true).build();
        }
        return sOkHttpClient;
    }

    /**
     * Logs the method, URL, request data (empty text when null), header string and exception
     * message between decoded marker lines.
     */
    private static void printError(@NonNull final Call call,
                                   String headerStr,
                                   JSONObject dataObject,
                                   Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));

            final Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (dataObject == null ? "" : dataObject.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headerStr);
            LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Same layout as printError but ends with the whole decrypted result. It is also used for
     * non-zero error codes, because the server did answer.
     */
    private static void printSuccess(@NonNull final Call call,
                                     String headerStr,
                                     JSONObject dataObject,
                                     JSONObject resultObject) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));

            final Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (dataObject == null ? "" : dataObject.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headerStr);
            LogUtils.logv(TAG, StringDecoder.decode("") + resultObject);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    public static void request(Context context,
                               final String url,
                               final JSONObject dataObject,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        // The timestamp is put before signing, so the signature is computed over it, and then the
        // signature itself is added. A JSONException is ignored, and the header goes out with
        // whatever fields were already put.
        JSONObject headerJson = NetSeverUtils.getPheadJson(context);
        try {
            headerJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.sign(headerJson);
            headerJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
            // ignore
        }
        final String hearerStr = headerJson.toString();

        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        // addUnsafeNonAscii allows non-ASCII characters from the JSON in the header value, which
        // the ordinary add method rejects.
        builder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);

        final Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(builder.build());

        // Only a non-null data object makes this a POST. The data is nested under one key of a new
        // object, and the whole string is encrypted and sent with a decoded media type. With null
        // data no body is set and OkHttp sends a GET.
        if (dataObject != null) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 请求参数加密
            String data = EncodeUtils.encrypt(object.toString());
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), data));
        }
        final Request request = requestBuilder.build();

        // The call is enqueued, so both callbacks run off the main thread; every listener call is
        // posted to the UI thread through ThreadUtils.
        newOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull final Call call,
                                          @NonNull final IOException e) {
                        // With a null error listener the failure is dropped without being logged,
                        // because printError only runs inside the posted task.
                        final Response.ErrorListener listenerTemp = errorListener;
                        if (listenerTemp != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, dataObject, e);

                                VolleyError volleyError = new VolleyError(e.getMessage());
                                listenerTemp.onErrorResponse(volleyError);
                            });
                        }
                    }

                    @Override
                    public void onResponse(@NonNull final Call call,
                                           @NonNull final okhttp3.Response response) {
                        try {
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                // Any failure while reading, decrypting or parsing the body falls
                                // to the catch below and is reported as a ParseError.
                                final JSONObject resultObject = new JSONObject(EncodeUtils.decrypt(
                                        responseBody.string()));

                                // optInt gives 0 when the code field is missing, so such a result
                                // goes to the success listener. That listener receives null if the
                                // data field is also absent.
                                int errorCode = resultObject.optInt(StringDecoder.decode(""));
                                if (errorCode == 0) {
                                    final Response.Listener<JSONObject> listenerTemp = listener;
                                    if (listenerTemp != null) {
                                        ThreadUtils.runInUIThread(() -> {
                                            printSuccess(call, hearerStr, dataObject, resultObject);
                                            listenerTemp.onResponse(resultObject.optJSONObject(
                                                    StringDecoder.decode("")));
                                        });
                                    }
                                } else {
                                    // optString gives an empty message when the field is missing.
                                    String errorMessage = resultObject.optString(StringDecoder.decode(""));
                                    final QuavafenServerError serverError = new QuavafenServerError();
                                    serverError.setErrorCode(errorCode);
                                    serverError.setMessage(errorMessage);
                                    final Response.ErrorListener listenerTemp = errorListener;
                                    if (listenerTemp != null) {
                                        ThreadUtils.runInUIThread(() -> {
                                            printSuccess(call, hearerStr, dataObject, resultObject);
                                            listenerTemp.onErrorResponse(serverError);
                                        });
                                    }
                                }
                            } else {
                                // A response with no body is reported as a ParseError that wraps a
                                // NullPointerException; copying its stack trace makes the error
                                // point at this spot.
                                final NullPointerException e1 = new NullPointerException(
                                        StringDecoder.decode(""));
                                final VolleyError volleyError = new ParseError(e1);
                                volleyError.setStackTrace(e1.getStackTrace());
                                final Response.ErrorListener listenerTemp = errorListener;
                                if (listenerTemp != null) {
                                    ThreadUtils.runInUIThread(() -> {
                                        printError(call, hearerStr, dataObject, e1);
                                        listenerTemp.onErrorResponse(volleyError);
                                    });
                                }
                            }
                        } catch (final Exception e) {
                            // The stack trace is printed only when logging is enabled, but the
                            // error listener gets a ParseError either way.
                            if (LogUtils.isLogEnable()) {
                                e.printStackTrace();
                            }
                            final VolleyError volleyError = new ParseError(e);
                            volleyError.setStackTrace(e.getStackTrace());
                            final Response.ErrorListener listenerTemp = errorListener;
                            if (listenerTemp != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printError(call, hearerStr, dataObject, e);
                                    listenerTemp.onErrorResponse(volleyError);
                                });
                            }
                        }
                    }
                });
    }

}
