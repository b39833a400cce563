/*
 * Starts a request builder for a URL, using GET or POST.
 */
package unnamed;

/**
 * 请求的方法与地址
 */
public interface RequestConfig {

    RequestBuilder3 get(String url);

    RequestBuilder3 post(String url);
}
