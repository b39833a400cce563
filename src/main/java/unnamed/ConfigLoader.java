/*
 * Fetches a configuration object from the server on each call to loadConfig. The URL is the shared
 * base host plus a fixed path, and the request is a GET sent through the common request builder.
 * fastjson parses the JSON reply into ConfigData, and the result or the error message goes to the
 * caller's listener through NetRequestNotify. A single lazily created instance holds the
 * application context that every request uses.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.installReminder.data.ConfigData;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class ConfigLoader {
    /**
     * Volatile so that an instance written inside the lock is fully visible to threads that read
     * it without taking the lock.
     */
    private static volatile ConfigLoader instance;
    private final Context context;

    private static final String configPath = StringDecoder.decode("");

    private ConfigLoader(Context context) {
        // Keeps the application context rather than the one passed in, so this process-wide
        // singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static ConfigLoader getInstance(Context context) {
        // Double-checked locking: the lock is taken only while the instance is still null, and a
        // context passed after the first creation is ignored.
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader(context);
                }
            }
        }
        return instance;
    }

    public void loadConfig(ICommonRequestListener<ConfigData> listener) {
        String requestUrl = NetSeverUtils.getBaseHost() + configPath;

        NetRequest.requestBuilder(context)
                .Url(requestUrl)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The Volley JSONObject is turned back into text so fastjson can bind it
                        // to ConfigData.
                        ConfigData resp = JSON.parseObject(response.toString(), ConfigData.class);
                        NetRequestNotify.success(listener, resp);
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetRequestNotify.error(listener, error.getMessage());
                    }
                })
                .Method(0)
                .build()
                .request();
    }
}
