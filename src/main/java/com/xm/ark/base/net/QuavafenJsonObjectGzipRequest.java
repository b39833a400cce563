/*
 * Gzip-compresses the JSON body of a QuavafenJsonObjectRequest before it is sent. When Volley asks
 * for the body, getBody takes the parent's serialized JSON and passes it through
 * FileUtil.getGZIPBytes. getHeaders adds one decoded header on top of whatever the parent returns.
 * Response unzipping, status checking and error delivery are all inherited unchanged, so this
 * class only changes what goes out on the wire.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest,
                                         String headerStr,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, successCode);
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // 父类可能返回不可修改的空Map，复制后再添加
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // This entry is put after the parent's entries, so if the parent already set the same key,
        // this value replaces it.
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    @Override
    public byte[] getBody() {
        // The gzip is redone on every call, so each read of the body compresses the parent's bytes
        // afresh.
        return FileUtil.getGZIPBytes(super.getBody());
    }
}
