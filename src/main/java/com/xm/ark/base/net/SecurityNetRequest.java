/*
 * Builds Volley requests whose JSON bodies are encrypted with EncodeUtils and whose responses are
 * decrypted, parsed and checked against a status code before reaching callers. requestBuilder
 * returns a SecurityBuilder that collects the URL, data and listeners. Its build defaults missing
 * data to an empty object and rejects a missing URL. The AbstractNetRequest base then supplies
 * createRequest with the header string and body. createRequest wraps the caller's listeners with
 * verbose logging, picks a retry policy and returns a SecurityJsonObjectRequest. That request
 * handles encryption, the single-header scheme, decryption and status dispatch.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);

        // Set after super(builder), so 0 is the success code every request built here is created
        // with.
        mSuccessCode = 0;
    }

    @Override
    protected Request<?> createRequest(final String headerStr, final JSONObject body) {
        // Logs the exchange only when logging is enabled, then forwards to mListener; a null
        // mListener means the response is dropped.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (LogUtils.isLogEnable()) {
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")
                            + (mRequestData != null ? mRequestData.toString() : ""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")
                            + (response != null ? response.toString() : ""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        };
        // Mirrors the success listener: logs the error message when enabled, then forwards to
        // mErrorListener if one is set.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils.isLogEnable()) {
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")
                            + (mRequestData != null ? mRequestData.toString() : ""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")
                            + (error != null ? error.getMessage() : ""));
                    LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        };

        // These wrapping listeners, not the caller's, are given to the request, so every outcome
        // passes through the logging above before it is forwarded.
        final SecurityJsonObjectRequest request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, body,
                headerStr, listener, errorListener, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // The default is a 30000 ms timeout, 1 retry and a backoff multiplier of 1. Volley
            // adds timeout × multiplier after a failure, so the retry waits 60000 ms, giving two
            // attempts at most.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        }
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            // Only one of array or object is logged, and the array takes priority; what is
            // actually sent is the body parameter.
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("")
                        + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return request;
    }

    /**
     * Each call makes a new builder bound to the queue that NetWorker.getRequestQueue returns for
     * the context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    /**
     * Typed as String because the wire payload is encrypted text. The inner listener created in
     * the constructor turns the decrypted data string back into a JSONObject for the caller's
     * listener.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {
        /**
         * 请求成功
         */
        public static final int STATUS_SUCCESS = 0;

        private int mSuccessCode = STATUS_SUCCESS;

        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, final String headerStr,
                                         final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener,
                                         int successCode) {
            // The body is the EncodeUtils-encrypted text of the JSON. toString is called on
            // jsonRequest, so a null body throws here.
            super(method, url, EncodeUtils.encrypt(jsonRequest.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (listener != null) {
                        try {
                            // deliverResponse passes the data field through optString. A missing
                            // field arrives as "", which fails to parse and reaches errorListener
                            // as a VolleyError.
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                }
            }, errorListener);

            if (LogUtils.isLogEnable()) {
                // The body is encrypted a second time here purely for the log line; that result is
                // not sent.
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + EncodeUtils.encrypt(jsonRequest.toString()));
            }

            mSuccessCode = successCode;

            mHeaderStr = headerStr;

            try {
                JSONObject head = new JSONObject(headerStr);
                // Applies the same key stripping as QuavafenJsonObjectRequest, so both request
                // types send the same header value.
                if (head.has(StringDecoder.decode(""))) {
                    head.remove(StringDecoder.decode(""));

                    mHeaderStr = head.toString();
                }
            } catch (JSONException e) {
                // 头部不是JSON时保持原样
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // The whole header string goes out under one decoded header name and replaces Volley's
            // defaults.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes are decoded with the platform default charset and then decrypted. Any
                // exception becomes a ParseError, which Volley routes to the error listener.
                String jsonString = new String(response.data);
                jsonString = EncodeUtils.decrypt(jsonString);
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                return Response.error(new ParseError(je));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric status reads as 0, which matches the success code 0
                // fixed by SecurityNetRequest.
                int status = jsonObject.optInt(StringDecoder.decode(""));
                if (status == mSuccessCode) {
                    // The data field is taken as text, so a nested object arrives as its JSON
                    // string and is parsed again in the constructor's listener.
                    super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                } else {
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(status);
                    error.setMessage(message);
                    // A non-success status is delivered as a QuavafenServerError with the server's
                    // code and message, and no data reaches the listener.
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // Missing data becomes an empty JSONObject, so a built request never holds null
            // mRequestData.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                // A URL is the one required builder field; build throws before any request object
                // exists.
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new SecurityNetRequest(this);
        }
    }
}
