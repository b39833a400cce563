/*
 * Fetches a JSON config with a GET to the base host plus a decoded path. The reply goes to exactly
 * one of three callback methods.
 */
package unnamed;

import com.android.volley.Request;
import com.blankj.utilcode.util.Utils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 向服务端取一份 JSON 配置：有数据回调 onSuccess，无数据回调 onComplete，失败回调 onFailure
 */
public class ConfigFetcher {

    private static final String configPath = StringDecoder.decode("");

    public void fetch(final ResultCallback3<org.json.JSONObject> callback) {
        NetRequest.requestBuilder(Utils.getApp())
                .Url(NetSeverUtils.getBaseHost() + configPath)
                .Success(response -> {
                    // A null body counts as no data and goes to onComplete; network errors go to
                    // onFailure, and a non-null response goes to onSuccess.
                    if (response != null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onComplete();
                    }
                })
                .Fail(error -> callback.onFailure())
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
