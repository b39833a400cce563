/*
 * Sends a JSON request, unzips and parses the response, then splits it by a status field. A status
 * equal to the configured success code passes a nested data object to the listener. Any other
 * status becomes a QuavafenServerError carrying the server's code and message, delivered to the
 * error listener. The caller's header string is stored as one serialized value, with one key
 * stripped if present, and is sent under a single header name in place of Volley's default
 * headers. The six-argument constructor delegates to the seven-argument one with STATUS_SUCCESS.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * 请求成功
     */
    public static final int STATUS_SUCCESS = 0;
    /**
     * 服务器处理失败
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    /**
     * 业务处理失败
     */
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    /**
     * 账号过期
     */
    public static final int STATUS_OVERDUE = -3;
    /**
     * 未注册账号
     */
    public static final int STATUS_REGISTER = -4;

    /**
     * Compared against the response status in deliverResponse; it is 0 unless the seven-argument
     * constructor supplies another value.
     */
    private int mSuccessCode = STATUS_SUCCESS;

    /**
     * The whole header block as one string; when it is null or empty, getHeaders falls back to
     * Volley's default headers.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headerStr,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headerStr,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener,
                                     int successCode) {
        super(method, url, jsonRequest, listener, errorListener);

        mHeaderStr = headerStr;

        // If headerStr parses as JSON and contains the decoded key, that key is removed and the
        // re-serialized object is sent instead. If parsing fails, the trace is printed and
        // mHeaderStr keeps the raw string it was given.
        try {
            JSONObject head = new JSONObject(headerStr);
            if (head.has(StringDecoder.decode(""))) {
                head.remove(StringDecoder.decode(""));

                mHeaderStr = head.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSuccessCode = successCode;
    }

    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers = new HashMap<>();
            // All header data travels as the value of one header, and nothing from
            // super.getHeaders is merged in.
            headers.put(StringDecoder.decode(""), mHeaderStr);
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The response bytes go through FileUtil.getUnZipString before JSON parsing, and a
            // failure in either step becomes a ParseError for the error listener.
            String jsonString = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);

        try {
            // optInt returns 0 when the field is missing or not numeric, which equals the default
            // success code. Such a response is therefore treated as success unless a different
            // success code was given.
            int status = response.optInt(StringDecoder.decode(""));
            if (status == mSuccessCode) {
                // Only the nested object reaches the listener; optJSONObject yields null if that
                // field is missing or is not an object.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                String message = response.optString(StringDecoder.decode(""));
                QuavafenServerError error = new QuavafenServerError();
                // For example, a status of -3 arrives at the error listener as a
                // QuavafenServerError with code -3, the value named STATUS_OVERDUE.
                error.setErrorCode(status);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            // The trace is printed only when logging is on, but the ParseError is delivered either
            // way. Its stack trace is copied so it points at the original failure.
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
    }
}
