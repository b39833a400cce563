package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 向某个服务 POST JSON 的网络控制器（金币、账号）
 */
final class JsonPostController extends BaseNetController {

    private final String funName;

    JsonPostController(Context context, String funName) {
        super(context);
        this.funName = funName;
    }

    void post(String path, JSONObject params, Response.Listener<JSONObject> listener,
              Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(path))
                .Json(params)
                .Method(1)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }

    @Override
    protected String getFunName() {
        return funName;
    }
}
