/*
 * Volley JSON request built on NetRequest that splits a successful response between two listeners.
 * A Builder collects the URL, method, body, success code, retry policy and listeners into the
 * shared NetRequestBuilder, and build passes them to the constructor. transformJson records the
 * JSON body it returns. createRequest wraps a QuavafenJsonObjectRequest whose callbacks log the
 * exchange and then forward to mListener or mErrorListener. mListener first gives the internal
 * listener the recorded body, then gives the success listener the server response.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.QuavafenJsonObjectRequest;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用 json object 的请求
 */
public final class JsonNetRequest extends NetRequest {

    /**
     * transformJson() 得到的 json object，请求成功时交给 internalListener。
     */
    private JSONObject transformedJson;

    /**
     * Caller's success listener; it is kept here instead of in the NetRequestBuilder so that
     * mListener can call it after the internal listener.
     */
    private final Response.Listener<JSONObject> successListener;
    /**
     * Package-level hook, set only through Builder.setInternalListener, that gets the sent body
     * rather than the response.
     */
    private final Response.Listener<JSONObject> internalListener;


    protected JsonNetRequest(Builder builder) {
        super(builder.requestBuilder);
        this.successListener = builder.successListener;
        this.internalListener = builder.internalListener;
        // Replaces mListener with a wrapper that calls both listeners in a fixed order; a null
        // listener is skipped, so a request built with neither listener still reaches this wrapper
        // harmlessly.
        this.mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (internalListener != null) {
                    // Gets transformedJson, which stays null if transformJson has not run before
                    // the response arrives.
                    internalListener.onResponse(transformedJson);
                }

                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        };
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the body NetRequest builds so the success path can hand the same object to
        // internalListener.
        this.transformedJson = super.transformJson();
        return this.transformedJson;
    }

    @Override
    protected Request<?> createRequest(final String requestBody, JSONObject requestData) {
        // The success callback logs the method, URL, request data, body and response before
        // forwarding; the error callback logs the same fields with the error message.
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, requestData, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestBody);
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
                        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

                        // Forwards to the wrapper set in the constructor, which fans the response
                        // out to the internal and success listeners.
                        if (mListener != null) {
                            mListener.onResponse(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //错误统一处理
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestBody);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

                // Failures go only to mErrorListener; neither the internal nor the success
                // listener runs, so the internal hook never sees the body of a failed request.
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        },
                mSuccessCode);

        if (mDefaultRetryPolicy != null) {//设置重连机制
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a caller policy the request uses a 30000 ms timeout, 0 retries and a backoff
            // multiplier of 1.0, so a request that times out after 30 s fails at once.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
        // Logs the JSON array body when one was set, otherwise the JSON object data.
        if (mRequestArray != null) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + requestBody);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        return request;
    }

    /**
     * Each setter returns this for chaining; nothing reaches a request until build is called.
     */
    public static class Builder {
        private final NetRequestBuilder requestBuilder;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> internalListener;

        public Builder(Context context) {
            this.requestBuilder = requestBuilder(context);
        }

        /**
         * 设置 json array 请求体
         */
        public Builder setJsonArray(JSONArray jsonArray) {
            requestBuilder.JsonArray(jsonArray);
            return this;
        }

        public Builder setSuccessCode(int code) {
            requestBuilder.SuccessCode(code);
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.retryPolicy(retryPolicy);
            return this;
        }

        /**
         * 设置 json object 请求体
         */
        public Builder setJson(JSONObject jsonObject) {
            requestBuilder.Json(jsonObject);
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder setFailListener(Response.ErrorListener listener) {
            // Unlike the success listener, the fail listener goes into the shared
            // NetRequestBuilder instead of being held by this Builder.
            this.requestBuilder.Fail(listener);
            return this;
        }

        /**
         * Package-private so only code in this package, such as
         * AbstractReportController.newBuilder, can attach the hook that receives the sent body.
         */
        Builder setInternalListener(Response.Listener<JSONObject> listener) {
            this.internalListener = listener;
            return this;
        }

        public JsonNetRequest build() {
            return new JsonNetRequest(this);
        }

        public Builder setUrl(String url) {
            this.requestBuilder.Url(url);
            return this;
        }

        public Builder setMethod(int method) {
            this.requestBuilder.Method(method);
            return this;
        }
    }
}
