/*
 * Concrete GET request that delivers the raw response body as a String. createRequest wraps a
 * Volley StringRequest for mRequestUrl in two callbacks. When logging is enabled, they print the
 * method, URL, request data, header and the response or error message. They then forward to the
 * caller's listeners when those are set. Requests can only be obtained through requestBuilder(),
 * because the builder class is private, and build() refuses a missing URL.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 描述：GET请求
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String>
{
    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder)
    {
        super(builder);
    }

    /**
     * Takes the queue for the given context from NetWorker, so the caller supplies only a context.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context)
    {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String pHead, JSONObject pPram)
    {
        // pHead appears only in the log output and pPram is not used, so the StringRequest carries
        // neither. Any query parameters must already be part of mRequestUrl.
        Response.Listener<String> listener = response ->
        {
            if (LogUtils.isLogEnable())
            {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (null != mRequestData ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pHead);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (null != response ? response : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // With no success listener set, the response is logged (if enabled) and then dropped.
            if (mListener != null)
            {
                mListener.onResponse(response);
            }
        };
        Response.ErrorListener errorListener = (VolleyError error) ->
        {
            if (LogUtils.isLogEnable())
            {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (null != mRequestData ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + pHead);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (null != error ? error.getMessage() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            // With no error listener set, the failure is logged (if enabled) and otherwise
            // ignored.
            if (mErrorListener != null)
            {
                mErrorListener.onErrorResponse(error);
            }
        };
        // The method is fixed to GET here, whatever value mMethod received from the builder.
        return new StringRequest(Request.Method.GET, mRequestUrl, listener, errorListener);
    }

    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String>
    {
        protected GETNetBuilder(Context context, RequestQueue requestQueue)
        {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build()
        {
            // Only the URL is required; listeners may be left unset because both callbacks check
            // them for null.
            if (mRequestUrl == null)
            {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }
    }
}
