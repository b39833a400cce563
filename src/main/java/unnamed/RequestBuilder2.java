/*
 * Mutable holder for a request's url, callback, headers, query, form and cookie parameters. Each
 * map starts empty rather than null.
 */
package unnamed;

import com.nearme.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseRequest 的参数
 */
public class RequestBuilder2 {
    Map<String, String> headers = new HashMap<>();
    Map<String, String> queryParams = new HashMap<>();
    Map<String, String> formParams = new HashMap<>();
    Map<String, String> cookies = new HashMap<>();
    Callback callback;
    String url;
}
