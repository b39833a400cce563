/*
 * Base for server API controllers. It holds the application context and a request queue obtained
 * from NetWorker. It builds endpoint URLs with NetSeverUtils.getUrl from a host, the subclass's
 * getFunName() and a path. The host variants differ only in which NetSeverUtils host they supply.
 * The get/post shortcuts delegate to RequestUtil.request with this controller, and destroy() ends
 * its use by cancelling queued requests and clearing the context and queue.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.ParamFiller;
import unnamed.RequestResult;

public abstract class BaseNetController
{
    protected Context mContext;

    /**
     * 请求队列
     */
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context)
    {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not retained by the controller.
        this.mContext = context.getApplicationContext();
        this.mRequestQueue = NetWorker.getRequestQueue(this.mContext);
    }

    public void destroy()
    {
        if (mRequestQueue != null)
        {
            // The filter returns true for every request, so all requests in this queue are
            // cancelled, whatever their tag or origin.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter()
            {

                @Override
                public boolean apply(Request<?> request)
                {
                    return true;
                }
            });

            // After this, requestBuilder() hands a null queue and context to the builder, so
            // destroy() should be the last call on a controller.
            mRequestQueue = null;
        }

        mContext = null;
    }


    public <T extends BaseModel> void get(Object tag, String path, Class<T> clazz, @Nullable ParamFiller<JSONObject> params, @NonNull ParamFiller<RequestResult<T>> paramFiller)
    {
        RequestUtil.request(this, tag, Request.Method.GET, path, clazz, params, paramFiller);
    }


    /**
     * Identical to get() except for the method constant; both pass this controller, the tag, the
     * result class and both fillers to RequestUtil.request.
     */
    public <T extends BaseModel> void post(Object tag, String path, Class<T> clazz, @Nullable ParamFiller<JSONObject> params, @NonNull ParamFiller<RequestResult<T>> paramFiller)
    {
        RequestUtil.request(this, tag, Request.Method.POST, path, clazz, params, paramFiller);
    }

    /**
     * 获取基类url
     */
    protected String getUrl(String path)
    {
        // Combines the subclass's getFunName() with whatever host getHost() returns, which
        // subclasses may override.
        return getUrl(getFunName(), path);
    }


    /**
     * 获取Url
     *
     * @param funName 方法名
     * @param path    分支名
     */
    protected String getUrl(String funName, String path)
    {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }


    /**
     * 方法名
     */
    protected abstract String getFunName();

    /**
     * 获取域名
     */

    protected String getHost()
    {
        return NetSeverUtils.getBaseHost();
    }


    /**
     * 标签
     */
    public String getTag()
    {
        // Uses the runtime class, so each subclass gets its own simple-name tag.
        return getClass().getSimpleName();
    }

    /**
     * 获取商业化新域名
     */

    protected String getHostCommerceNew(String pPath)
    {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), pPath);
    }


    protected String getNewUrl(String path)
    {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost2(), getFunName(), path);
    }

    protected String getHostXmsensors(String pPath)
    {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), pPath);
    }


    /**
     * The builder is bound to this controller's context and queue, so requests it builds go to the
     * queue that destroy() cancels.
     */
    protected NetRequest.NetRequestBuilder requestBuilder()
    {
        return NetRequest.NetRequestBuilder.createBuilder(mContext, mRequestQueue);
    }
}
