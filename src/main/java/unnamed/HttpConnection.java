/*
 * Declares an HTTP connection abstraction with request-side calls (add headers, set method or a
 * long-valued header), an execute step, response accessors for code, headers and body, and
 * disconnect. The two default methods only forward to getResponseHeaderFields and getInputStream,
 * so implementations need not override them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    int FLAG_TRUE  = 1;
    int FLAG_FALSE = 0;

    void addHeader(String key, String value);

    void execute() throws IOException;

    void disconnect();

    Map<String, List<String>> getRequestHeaders();

    /**
     * Returns a boolean instead of throwing for every rejected method; what true means is left to
     * each implementation.
     */
    boolean setRequestMethod(String method) throws ProtocolException;

    Map<String, List<String>> getResponseHeaderFields();

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    String getResponseHeaderField(String key);

    /**
     * Takes a long value rather than a string, leaving its conversion into a header to the
     * implementation.
     */
    boolean setHeaderWithLong(String key, long flag);

    /**
     * 全部响应头（同 getResponseHeaderFields）
     */
    default Map<String, List<String>> getHeaderFields() throws IOException {
        return getResponseHeaderFields();
    }

    /**
     * 响应体（同 getInputStream）
     */
    default InputStream getBodyStream() throws IOException {
        return getInputStream();
    }
}
