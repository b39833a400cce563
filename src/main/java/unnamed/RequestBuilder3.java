/*
 * Fluent request builder: add headers and parameters, then run the request with execute, or with
 * executeWithBody to pass request options as well. Each run returns a Cancelable.
 */
package unnamed;

import com.obraren.tool.network.core.RequestOptions;
import com.obraren.tool.network.response.IResponse;

/**
 * 请求构建：请求头、参数与执行
 */
public interface RequestBuilder3 {

    RequestBuilder3 addHeader(String key, String value);

    RequestBuilder3 addParam(String key, Object value);

    <T> Cancelable execute(IResponse<T> response);

    <T> Cancelable executeWithBody(RequestOptions options, IResponse<T> response);

    /**
     * 同 execute：请求异步执行，结果在主线程回调
     */
    default <T> Cancelable enqueue(IResponse<T> response) {
        // Delegates only, so implementations need to provide execute alone.
        return execute(response);
    }
}
