/*
 * OkHttp interceptor that, when the Authorization header is a JSON object holding signatureD,
 * removes deviceId from it before sending. When ContentLog is in debug mode it also logs the
 * request and the response. Both logs are built from the original request, so they show the header
 * as received, not as sent. The response body is read from a clone of its buffer, so the body
 * handed back to the caller is still unread.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xm.ark.content.base.ContentLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetLogInterceptor implements Interceptor {
    private void logRequest(Request request) {
        if (!ContentLog.isDebug()) {
            return;
        }

        HttpUrl url = request.url();
        String header = request.header("Authorization");
        String method = request.method();
        String requestData = readRequestBody(request.body());

        final String RequestData = requestData;
        StringBuilder builder = new StringBuilder();
        builder.append(" \n");
        builder.append("============================\n");
        builder.append("     发起请求\n");
        builder.append("     Method:").append(method).append("\n");
        builder.append(" RequestUrl:").append(url).append("\n");
        builder.append("     Hearer:").append(header).append("\n");
        builder.append("RequestData:").append(RequestData).append("\n");
        builder.append("============================");
        ContentLog.d("NetRequest_OkHttp", builder.toString());
    }

    /**
     * A null body gives "". Otherwise the whole body is buffered and a clone of that buffer is
     * decoded, leaving the original bytes for the real consumer.
     */
    private String readResponseBody(@Nullable final ResponseBody responseBody) {
        if (responseBody == null) {
            return "";
        }

        BufferedSource source = responseBody.source();
        long contentLength = responseBody.contentLength();
        try {
            // An IOException here is swallowed, so whatever part of the body reached the buffer is
            // logged.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (final IOException ignored) {
        }
        Buffer buffer = source.getBuffer();

        Charset charset = null;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(java.nio.charset.StandardCharsets.UTF_8);
        }

        // Only an explicit length of 0 is skipped; an unknown length of -1 is still read from the
        // buffer.
        if (contentLength != 0) {
            final Buffer clone = buffer.clone();
            return clone.readString(charset != null ? charset : java.nio.charset.StandardCharsets.UTF_8);
        }

        return "";
    }

    /**
     * Writes the body into a fresh buffer and decodes it with the content-type charset, or UTF-8
     * when none is given.
     */
    private String readRequestBody(@Nullable RequestBody requestBody) {
        if (requestBody == null) {
            return "";
        }

        Buffer buffer = new Buffer();

        // On failure the error is logged and whatever was written before it is decoded.
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }

        Charset charset = null;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(java.nio.charset.StandardCharsets.UTF_8);
        }
        return buffer.readString(charset != null ? charset : java.nio.charset.StandardCharsets.UTF_8);
    }

    private void logResponse(Request request, Response response) {
        if (!ContentLog.isDebug()) {
            return;
        }

        HttpUrl url = request.url();
        String header = request.header("Authorization");
        String method = request.method();
        // The request body is serialized again for the response log, apart from the earlier copy
        // in logRequest.
        String requestData = readRequestBody(request.body());
        String responseBody = readResponseBody(response.body());

        StringBuilder builder = new StringBuilder();
        builder.append(" \n");
        builder.append("============================\n");
        builder.append("     请求结果\n");
        builder.append("     Method:").append(method).append("\n");
        builder.append(" RequestUrl:").append(url).append("\n");
        builder.append("     Hearer:").append(header).append("\n");
        builder.append("RequestData:").append(requestData).append("\n");
        builder.append("   Response:").append(responseBody).append("\n");
        builder.append("============================");
        ContentLog.d("NetRequest_OkHttp", builder.toString());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 带 signatureD 的 Authorization 去掉 deviceId 后再发送
        Headers headers = request.headers();
        // A missing or empty header becomes "{}", which parses and has no signatureD, so the
        // request goes out unchanged.
        String jwtStr = headers.get("Authorization");
        if (jwtStr == null || jwtStr.isEmpty()) {
            jwtStr = "{}";
        }

        Request request1 = null;
        try {
            final JSONObject jsonObject = new JSONObject(jwtStr);
            // Only headers carrying signatureD are rewritten, and set replaces every Authorization
            // value. A header that is not valid JSON raises JSONException, which is logged, and
            // the original request is used.
            if (jsonObject.has("signatureD")) {
                jsonObject.remove("deviceId");

                Headers newHeaders = headers.newBuilder().set("Authorization", jsonObject.toString()).build();
                request1 = request.newBuilder().headers(newHeaders).build();
            }
        } catch (JSONException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }

        if (request1 == null) {
            request1 = request;
        }

        logRequest(request);

        // The possibly rewritten request is the one actually sent, while both log calls receive
        // the original.
        final Response response = chain.proceed(request1);

        logResponse(request, response);

        return response;
    }
}
