/*
 * Offers a fluent API for withdrawal calls made from outside the module, with one request built at
 * a time. A caller must start with newRequest, which creates a fresh builder and body. The caller
 * may then add fields with param and callbacks with success and fail. Finally the caller invokes
 * withdraw, withdrawTasks or customizeWithdrawApply, each of which posts the body to the commerce
 * host and clears the builder and body. A builder step taken with no pending request throws a
 * NullPointerException through requireNonNull.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部调用提现逻辑接口
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * Builder for the request being assembled; it is non-null only between newRequest and the next
     * send.
     */
    private NetRequest.NetRequestBuilder pendingRequest;
    private JSONObject params;
    /**
     * These fields are read when a response arrives, not when the listener was registered. A later
     * success or fail call therefore replaces the callback used by an earlier request that is
     * still in flight.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    /** 发送请求 */
    private void sendRequest(String requestUrl) {
        // Method, URL and body are set last, after any listeners that success and fail attached to
        // the same builder.
        pendingRequest.Method(Request.Method.POST)
                .Url(requestUrl)
                .Json(params)
                .build()
                .request();

        // 请求发出后重置变量
        pendingRequest = null;
        // With both cleared, a second send or a param call fails in requireNonNull unless
        // newRequest is called again.
        params = null;
    }

    /** 为空时抛出空指针异常 */
    private void requireNonNull(@Nullable Object obj) {
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String relativeUrl) {
        // Every relative URL in this class resolves against the commerce host, with getFunName as
        // the middle segment.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), relativeUrl);
    }

    @Override
    public WithdrawOutsideController newRequest() {
        this.pendingRequest = requestBuilder();
        // Each request starts with an empty body, so fields from a previous request never carry
        // over.
        this.params = new JSONObject();
        return this;
    }

    /** 需先调用 newRequest，否则会空指针 */
    public WithdrawOutsideController param(String key, Object value) {
        requireNonNull(params);
        try {
            // A JSONException here is only logged, and the chain continues without that field.
            params.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        return this;
    }

    @Override
    public void withdraw() {
        requireNonNull(pendingRequest);
        final String requestUrl = getNewUrl(StringDecoder.decode(""));
        sendRequest(requestUrl);
    }

    @Override
    public void withdrawTasks() {
        requireNonNull(pendingRequest);
        final String requestUrl = getNewUrl(StringDecoder.decode(""));
        sendRequest(requestUrl);
    }

    @Override
    public void customizeWithdrawApply(int amountType, double amount, int wxId) {
        // Passing null for list makes the overload below leave that field out, since
        // TextUtils.isEmpty(null) is true.
        customizeWithdrawApply(null, amountType, amount, wxId);
    }

    @Override
    public void customizeWithdrawApply(String list, int amountType, double amount, int wxId) {
        requireNonNull(pendingRequest);
        final String requestUrl = getNewUrl(StringDecoder.decode(""));
        try {
            // amountType, amount and wxId, plus list when it is non-empty, go into a nested
            // object. That object is AES-encrypted as a string and stored under one body field, so
            // these values appear in the body only as ciphertext.
            final JSONObject sKey = new JSONObject();
            sKey.put(StringDecoder.decode(""), amountType);
            sKey.put(StringDecoder.decode(""), amount);
            sKey.put(StringDecoder.decode(""), wxId);
            if (!TextUtils.isEmpty(list)) {
                sKey.put(StringDecoder.decode(""), list);
            }
            String sValue = AESUtils.encrypt(sKey.toString());
            params.put(StringDecoder.decode(""), sValue);
        } catch (Exception e) {
            // If building or encrypting fails, the request is still sent, just without the
            // encrypted field.
            e.printStackTrace();
        }

        sendRequest(requestUrl);
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> l) {
        // A null listener returns before the pending-request check, so success(null) does not
        // throw even without newRequest.
        if (l == null) {
            return this;
        }

        requireNonNull(pendingRequest);
        this.successListener = l;
        pendingRequest.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (successListener != null) {
                    successListener.onResult(jsonObject);
                }
            }
        });
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> l) {
        if (l == null) {
            return this;
        }

        requireNonNull(pendingRequest);
        this.failListener = l;
        pendingRequest.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Volley errors are passed on as a WithdrawError with the fixed code 11 and
                    // the error's message.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

}
