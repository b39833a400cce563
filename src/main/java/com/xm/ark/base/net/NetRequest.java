/*
 * Builds, signs and sends JSON requests through a Volley RequestQueue. A caller gets a
 * NetRequestBuilder from requestBuilder(context) and sets the URL, body, method, listeners,
 * success code and retry policy. build() then copies those settings into a NetRequest. request()
 * or requestOpen() builds a signed header string and a wrapped body, creates a
 * QuavafenJsonObjectRequest and adds it to the queue. Its callbacks log the exchange and then
 * forward it to the caller's listeners when they are set.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");
    protected Context mContext;
    protected RequestQueue mRequestQueue;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected int mMethod;
    protected int mSuccessCode;
    /**
     * build() throws when the URL is null, so a constructed request always has one, though an
     * empty string still passes.
     */
    @NonNull
    protected String mRequestUrl;

    /**
     * After build() this is never null, because a missing body becomes an empty JSONObject. When
     * both this and mRequestArray are set, transformJson() picks the array only if it is
     * non-empty.
     */
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;


    /**
     * Builder fields are copied as references. Reassigning a builder field later does not affect
     * this request, but the JSON body objects are shared, so mutating them before request()
     * changes what is sent.
     */
    protected NetRequest(NetRequestBuilder requestBuilder) {
        this.mRequestData = requestBuilder.mRequestData;
        this.mRequestArray = requestBuilder.mRequestArray;
        this.mRequestUrl = requestBuilder.mRequestUrl;
        this.mListener = requestBuilder.mListener;
        this.mErrorListener = requestBuilder.mErrorListener;
        this.mContext = requestBuilder.mContext;
        this.mDefaultRetryPolicy = requestBuilder.mDefaultRetryPolicy;
        this.mRequestQueue = requestBuilder.mRequestQueue;
        this.mMethod = requestBuilder.mMethod;
        this.mSuccessCode = requestBuilder.mSuccessCode;
    }

    /**
     * The queue is resolved once here from NetWorker and reused by every request() or
     * requestOpen() call on the built object.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }

    /**
     * header is the signed header JSON string and requestData is the body already wrapped by
     * transformJson(). The callback logs print the raw mRequestData instead.
     */
    protected Request<?> createRequest(final String header,JSONObject requestData) {
        Request<?> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, requestData, header, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logv(TAG, StringDecoder.decode(""));
                LogUtils.logv(TAG, StringDecoder.decode(""));
                LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
                LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(TAG, StringDecoder.decode("") + header);
                LogUtils.logv(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
                LogUtils.logv(TAG, StringDecoder.decode(""));
                // Listeners are optional. When one is null, the outcome is only logged.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logv(TAG, StringDecoder.decode(""));
                LogUtils.logv(TAG, StringDecoder.decode(""));
                LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
                LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(TAG, StringDecoder.decode("") + header);
                LogUtils.logv(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
                LogUtils.logv(TAG, StringDecoder.decode(""));
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        }, mSuccessCode);
        // Without a custom policy, the request uses a 30 000 ms timeout, one retry and a backoff
        // multiplier of 1. Volley grows the timeout by timeout × multiplier, so the retry waits up
        // to 30 000 + 30 000 × 1 = 60 000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1f));
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        // The array is logged whenever it is non-null, even if empty.
        if (mRequestArray != null) {
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(TAG, StringDecoder.decode("") + header);
        LogUtils.logv(TAG, StringDecoder.decode(""));
        return request;
    }

    /**
     * 请求数据
     */
    public final void request() {
        // A JSONException while assembling the header is only printed. Nothing is enqueued and
        // neither listener is called.
        try {
            Request<?> request = createRequest(transformHearer(false),transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求数据
     */
    public final void requestOpen() {
        // Same flow as request(), except the header is signed with EncodeUtils.openSign.
        try {
            Request<?> request = createRequest( transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The timestamp is added before signing, so the signature covers it. The signature is stored
     * into the same object afterwards, so it is not part of the signed content. SecureVerifier
     * then sees the final header just before it is serialised.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        // 拼接head
        JSONObject pheadJson = NetSeverUtils.getPheadJson(mContext);
        // 请求时间
        pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
        String phead = "";
        if (isOpen) {
            phead = EncodeUtils.openSign(pheadJson);
        } else {
            phead = EncodeUtils.sign(pheadJson);
        }
        // 签名
        pheadJson.put(StringDecoder.decode(""), phead);
        SecureVerifier.SecureVerifyAdHead(pheadJson);
        return pheadJson.toString();
    }


    /**
     * 组装请求参数，有数组时优先使用数组
     */
    protected JSONObject transformJson() {
        // For example, an empty JSONArray falls through to the object branch, which after build()
        // is at least an empty JSONObject.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }


    /**
     * volly基础请求参数Builder
     */
    public static class NetRequestBuilder {

        private Context mContext;
        private RequestQueue mRequestQueue;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        /**
         * Defaults are POST and a success code of 0; both are passed unchanged to the request.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;

        private NetRequestBuilder(Context context) {
            this.mContext = context;
        }

        /**
         * Package-private, so outside code reaches a builder only through
         * NetRequest.requestBuilder, which supplies the queue.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder requestBuilder = new NetRequestBuilder(context);
            requestBuilder.mRequestQueue = requestQueue;
            return requestBuilder;
        }


        /**
         * Each setter overwrites the previous value and returns this for chaining.
         */
        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public NetRequestBuilder Json(JSONObject requestData) {
            mRequestData = requestData;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray requestData) {
            mRequestArray = requestData;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            return this;
        }

        public NetRequestBuilder SuccessCode(int code) {
            mSuccessCode = code;
            return this;
        }

        public NetRequestBuilder Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        public NetRequest build() {
            // This stores the empty body on the builder itself, so two builds from one builder
            // share the same JSONObject.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // The URL check runs after the body default, so a failed build still leaves that empty
            // body on the builder.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            NetRequest NetRequest = new NetRequest(this);

            return NetRequest;
        }
    }
}
