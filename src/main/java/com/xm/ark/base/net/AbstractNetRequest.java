/*
 * Base for one-shot network requests that are configured through a fluent builder and then handed
 * to a Volley RequestQueue. A subclass's builder collects the URL, JSON body or array, listeners,
 * method, retry policy and success code. Its build() passes the builder to this constructor, which
 * copies each field. request() then builds a signed header string and a JSON parameter object,
 * asks the subclass's createRequest for the concrete Volley request, and adds it to the queue. The
 * self-referential T ties each builder to its own request type, and U is the response type given
 * to the success listener.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：请求对象
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U>
{
    protected static final String TAG = StringDecoder.decode("");

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    /**
     * The annotation is not checked here, because the constructor copies whatever the builder
     * holds. Subclass builders must reject a missing URL themselves, as the GET builder does.
     */
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;


    protected int mMethod;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    protected RequestQueue mRequestQueue;
    /**
     * Stays 0 unless SuccessCode(...) was called on the builder; this class stores it but does not
     * read it.
     */
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder)
    {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * 发起请求
     */
    public final void request()
    {
        // If building the header throws JSONException, the send is abandoned: nothing is queued,
        // neither listener is called, and only the stack trace is printed.
        try
        {
            // Always passes false, so the header is signed with EncodeUtils.sign and never with
            // openSign.
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    protected abstract Request<?> createRequest(String pHead, JSONObject pPram);

    /**
     * 获取head信息
     */
    protected String transformHearer(boolean isUseNewHeader) throws JSONException
    {
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        // The timestamp is put in before signing, so the signature is computed over an object that
        // already contains it; the signature is then stored in the same object.
        phead.put(StringDecoder.decode(""), TimeCompat.currentTimeMillis());
        String sign = isUseNewHeader ? EncodeUtils.openSign(phead) : EncodeUtils.sign(phead);
        phead.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(phead);
        return phead.toString();
    }

    /**
     * 返回Json参数
     */
    protected JSONObject transformJson()
    {
        // A non-empty array takes precedence over mRequestData. A null or empty array falls back
        // to the object, which is passed on as is even when it is null.
        if (mRequestArray != null && mRequestArray.length() > 0)
        {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U>
    {
        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected String mRequestUrl;
        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;

        /**
         * POST unless Method(...) overrides it.
         */
        protected int mMethod = Request.Method.POST;

        protected Context mContext;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;

        protected int mSuccessCode;


        /**
         * Only the context and the queue are required up front; every other field is optional and
         * is set through the chained setters below.
         */
        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue)
        {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        /**
         * The setters return the base builder type, so a chain ends with build() to obtain the
         * concrete request type T.
         */
        public abstract T build();

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener pErrorListener)
        {
            this.mErrorListener = pErrorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject pRequestData)
        {
            this.mRequestData = pRequestData;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray pRequestArray)
        {
            this.mRequestArray = pRequestArray;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Method(int pMethod)
        {
            this.mMethod = pMethod;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> pListener)
        {
            this.mListener = pListener;
            return this;
        }


        public AbstractNetRequestBuilder<T, U> SuccessCode(int pSuccessCode)
        {
            this.mSuccessCode = pSuccessCode;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String pRequestUrl)
        {
            this.mRequestUrl = pRequestUrl;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy pDefaultRetryPolicy)
        {
            mDefaultRetryPolicy = pDefaultRetryPolicy;
            return this;
        }


    }
}
