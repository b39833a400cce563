/*
 * Wraps a NetRequest so an HttpDelegate performs the call and reports back to this object, which
 * then fans the reply out to listeners. The constructor copies the base class's two listeners and
 * registers this object with the delegate. On success the raw JSON goes to the base listener
 * through ThreadCompat.runInUi, the parser runs on the delivering thread and its result goes to
 * the success listener. On failure the error is converted, posted to both error listeners and
 * reported with the request body, URL and last header. success, fail and setParser are read only
 * when the reply arrives, so they must be set before then.
 */
package com.xm.ark.content.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.ThreadCompat;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HostConfig;
import unnamed.HttpDelegate;
import unnamed.RequestBuilder;
import unnamed.ResponseParser;

public final class ContentRequest<T> extends NetRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    private final Response.Listener<JSONObject> jsonListener;
    private final Response.ErrorListener errorListener;
    private Response.Listener<T> successListener;
    private Response.ErrorListener failListener;
    private ResponseParser<T, JSONObject> responseParser;
    private final HttpDelegate delegate;
    private String lastHeader;

    public ContentRequest(RequestBuilder builder) {
        super(builder.requestBuilder);
        delegate = new HttpDelegate(builder);
        // Copied once into final fields; later changes to mListener or mErrorListener do not reach
        // this request.
        jsonListener = mListener;
        errorListener = mErrorListener;
        delegate.setListener(this);
        delegate.setErrorListener(this);
    }

    public final void cancel() {
        delegate.cancelRequest();
    }

    public ContentRequest<T> success(Response.Listener<T> successListener) {
        this.successListener = successListener;
        return this;
    }

    /**
     * Returns ContentRequest<?>, so a chain can no longer call success with a typed listener after
     * fail; call success first.
     */
    public ContentRequest<?> fail(Response.ErrorListener listener) {
        this.failListener = listener;
        return this;
    }

    @Override
    public String transformHearer(boolean isSendCommHeader) throws JSONException {
        // Kept so a failure report can include the header actually sent; it stays null until a
        // header has been built.
        lastHeader = delegate.transformHearer(isSendCommHeader);
        return lastHeader;
    }

    @Override
    public JSONObject transformJson() {
        return delegate.transformJson();
    }

    public ContentRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        this.responseParser = parser;
        return this;
    }

    public final void requestOkHttp() {
        delegate.execute();
    }

    /**
     * If the user service lookup throws, this logs and returns without sending or notifying any
     * listener.
     */
    public final void requestAfterLogin() {
        IUserService service;
        try {
            service = ModuleService.getService(IUserService.class);
        } catch (Exception e) {
            ContentLog.developD(StringDecoder.decode(""));
            return;
        }
        WxUserLoginResult wxUserLoginResult = service.getWxUserInfo();
        // With no stored user id it logs in first and sends only after login succeeds; a login
        // failure goes through onErrorResponse, so fail listeners and statistics see it.
        if (TextUtils.isEmpty(wxUserLoginResult == null ? null : wxUserLoginResult.getUserId())) {
            service.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                @Override
                public void onResponse(WxUserLoginResult wxUserLoginResult) {
                    requestOkHttp();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ContentRequest.this.onErrorResponse(error);
                }
            });
        } else {
            requestOkHttp();
        }
    }

    @Override
    public void onResponse(final JSONObject response) {
        // The raw listener receives every reply, whether or not a parser is set.
        if (jsonListener != null) {
            ThreadCompat.runInUi(new Runnable() {
                @Override
                public void run() {
                    jsonListener.onResponse(response);
                }
            });
        }
        // Without a parser the success listener is never called; with one, even a null result is
        // delivered.
        if (responseParser != null) {
            final T result = responseParser.onResponse(response);
            if (successListener != null) {
                ThreadCompat.runInUi(new Runnable() {
                    @Override
                    public void run() {
                        successListener.onResponse(result);
                    }
                });
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Converted once so both listeners and the statistics report see the same error.
        final VolleyError convertError = HostConfig.convertError(error);
        ThreadCompat.runInUi(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onErrorResponse(convertError);
                }
                if (failListener != null) {
                    failListener.onErrorResponse(convertError);
                }
            }
        });
        // The reported body is the JSON object if present, otherwise the JSON array, otherwise an
        // empty string.
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), mRequestData == null ? mRequestArray == null ? "" : mRequestArray.toString() : mRequestData.toString())
                .put(StringDecoder.decode(""), mRequestUrl)
                .put(StringDecoder.decode(""), convertError.getMessage())
                .put(StringDecoder.decode(""), lastHeader)
                .request();
    }
}
