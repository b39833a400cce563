/*
 * Sends signed, encrypted JSON POST requests through one shared OkHttpClient and reports results
 * to Volley-style listeners on the UI thread. postRequest adds a timestamp and a signature to the
 * common header JSON and sends it as one header. It wraps the params in an outer object, encrypts
 * that as the body and enqueues the call. The callback decrypts and parses the reply and routes a
 * zero code to the success listener. A nonzero code, a missing body or any exception goes to the
 * error listener. logSuccess and logFailure dump request details when logging is on.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpRequester {

    /**
     * Created on the first getClient call and reused for every later request.
     */
    private static OkHttpClient client;

    protected static final String TAG = StringDecoder.decode("");

    /**
     * Uses a 30-second connect timeout, retries on connection failure and attaches
     * NetworkOkhttpListener, so each call's phases reach RequestTimingRegistry.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static void postRequest(Context context, String url, JSONObject params,
                                   Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        // 得到公共参数
        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp goes in before signing, so the signature covers it; the signature
            // itself is added afterwards and is not part of its own input.
            pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String generateSign = EncodeUtils.sign(pheadJson);
            pheadJson.put(StringDecoder.decode(""), generateSign);
        } catch (JSONException ignored) {
        }
        // Snapshot of the signed header JSON, also captured by the callbacks for logging.
        String headerValue = pheadJson.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the JSON value, which
        // Headers.Builder.add would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(""), headerValue);

        Request.Builder builder = new Request.Builder()
                .url(url).headers(headerBuilder.build());
        // With null params no body is attached and the builder keeps its default GET method.
        if (params != null) {
            JSONObject baseJson = new JSONObject();
            try {
                // Params are nested under one key; if the put throws, the trace is printed and the
                // empty wrapper is still encrypted and sent.
                baseJson.put(StringDecoder.decode(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is the encrypted text of the wrapper, not the raw JSON.
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")),
                    EncodeUtils.encrypt(baseJson.toString()));
            builder.post(body);
        }
        Request request = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads; every listener call below is
        // posted to the UI thread.
        getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With a null errorListener the failure is dropped and not logged either, since
                // logging happens inside the posted task.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        logFailure(call, headerValue, params, e);
                        VolleyError error = new VolleyError(e.getMessage());
                        errorListener.onErrorResponse(error);
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    // A missing body becomes a ParseError wrapping a NullPointerException, with
                    // the stack trace copied from it.
                    if (body == null) {
                        NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                        VolleyError error = new ParseError(exception);
                        error.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                logFailure(call, headerValue, params, exception);
                                errorListener.onErrorResponse(error);
                            });
                        }
                    } else {
                        // body.string() reads the whole body; errors from decryption or parsing
                        // fall to the catch below as ParseError.
                        String decryptText = EncodeUtils.decrypt(body.string());
                        JSONObject json = new JSONObject(decryptText);
                        int errorCode = json.optInt(StringDecoder.decode(""));
                        // optInt returns 0 when the field is missing or not numeric, so a reply
                        // without a code field is treated as success.
                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logSuccess(call, headerValue, params, json);
                                    // The listener gets a nested object, or null when that key is
                                    // absent or not an object.
                                    listener.onResponse(json.optJSONObject(StringDecoder.decode("")));
                                });
                            }
                        } else {
                            String message = json.optString(StringDecoder.decode(""));
                            // A nonzero code becomes a server error carrying the code and message;
                            // it is logged with logSuccess because a parsable reply arrived.
                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logSuccess(call, headerValue, params, json);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // Listener exceptions are not caught here, since the listeners run later on
                    // the UI thread.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            logFailure(call, headerValue, params, e);
                            errorListener.onErrorResponse(volleyError);
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs inside the UI-thread tasks and returns at once when logging is disabled.
     */
    private static void logSuccess(@NonNull Call call, String headerValue, JSONObject requestJson, JSONObject responseJson) {
        if (!LogUtils.isLogEnable()) {
            return;
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
        LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
        // Logs the original params, not the encrypted body that was sent.
        LogUtils.logv(TAG, StringDecoder.decode("") + (requestJson == null ? "" : requestJson.toString()));
        LogUtils.logv(TAG, StringDecoder.decode("") + headerValue);
        LogUtils.logv(TAG, StringDecoder.decode("") + responseJson);
        LogUtils.logv(TAG, StringDecoder.decode(""));
    }

    /**
     * Same layout as logSuccess, with the exception message in place of the response JSON.
     */
    private static void logFailure(@NonNull Call call, String headerValue, JSONObject requestJson, Exception e) {
        if (!LogUtils.isLogEnable()) {
            return;
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
        LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
        LogUtils.logv(TAG, StringDecoder.decode("") + (requestJson == null ? "" : requestJson.toString()));
        LogUtils.logv(TAG, StringDecoder.decode("") + headerValue);
        LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
        LogUtils.logv(TAG, StringDecoder.decode(""));
    }
}
