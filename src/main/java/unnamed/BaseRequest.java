/*
 * Abstract request type derived from Instant.Req whose constructor copies the header, query, form
 * and cookie maps, the callback and the URL from a RequestBuilder2.
 */
package unnamed;

import com.nearme.instant.router.Instant;
import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public abstract class BaseRequest extends Instant.Req {
    Map<String, String> headers;
    Map<String, String> queryParams;
    Map<String, String> formParams;
    Map<String, String> cookies;
    Callback callback;

    String url;

    /**
     * The maps are assigned by reference, not copied, so later changes to the builder's maps are
     * seen by this request too.
     */
    BaseRequest(RequestBuilder2 builder) {
        this.headers = builder.headers;
        this.queryParams = builder.queryParams;
        this.formParams = builder.formParams;
        this.cookies = builder.cookies;
        this.callback = builder.callback;
        this.url = builder.url;
    }
}
