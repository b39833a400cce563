package com.obraren.sceneadsdk.bussiness;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 基本配置Controller
 */
class SdkConfigController extends BaseNetController {

    SdkConfigController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String appKey) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), StringDecoder.decode(""), appKey);
    }

    void requestConfig(final Response.Listener<MatrixConfig> callback) {
        String url = getUrl(StringDecoder.decode(""));
        requestBuilder()
                .Url(url)
                .Method(Request.Method.POST)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MatrixConfig config = loadOrCacheConfig(response);
                        if (null != callback) {
                            callback.onResponse(config);
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.loge(null, error);
                        MatrixConfig config = loadOrCacheConfig(null);
                        if (null != callback) {
                            callback.onResponse(config);
                        }
                    }
                })
                .build()
                .request();
    }

    // Caches a fresh response; without one, falls back to the cached copy or a default config
    private MatrixConfig loadOrCacheConfig(JSONObject response) {
        if (null != response) {
            MMKV mmkv = null;
            try {
                mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                mmkv.putString(StringDecoder.decode(""), response.toString());
            } catch (Exception e) {
            }
            return MatrixConfig.parse(response);
        } else {
            try {
                MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                String text = mmkv.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject jsonObject = new JSONObject(text);
                return MatrixConfig.parse(jsonObject);
            } catch (Exception e) {
                return new MatrixConfig();
            }
        }
    }
}
