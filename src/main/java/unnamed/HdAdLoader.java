/*
 * Loads an interactive ad through one process-wide loader: getInstance creates it once with the
 * application context and an HdAdRequester, loadAd sends the request JSON through that requester
 * and parses the Volley response into an HdAdBean, and pingUrl sends a GET to a report URL on the
 * shared Volley queue. Success and failure both reach the caller's HdAdListener on the UI thread
 * via ThreadUtils.runInUIThread. A null listener gets nothing, though failures are still logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

/**
 * description ：互动广告加载器
 */
public class HdAdLoader {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * keeps no Activity reachable; pingUrl reuses it to get the request queue.
     */
    private Context appContext;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed loader
     * to other threads.
     */
    private static volatile HdAdLoader instance;
    private final HdAdRequester requester;

    private HdAdLoader(Context context) {
        appContext = context.getApplicationContext();

        requester = new HdAdRequester(appContext);
    }

    /**
     * The outer check skips locking once the loader exists; the inner check stops two threads that
     * both passed the outer check from each building one. Only the first caller's context is used,
     * and later contexts are ignored.
     */
    public static HdAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }

        return instance;
    }

    /**
     * Logs before the null check, so a failure is recorded even when no listener is waiting; the
     * callback itself is posted to the UI thread.
     */
    private void notifyFail(final HdAdListener listener, final String errorMessage) {
        LogUtils.logi(null, errorMessage);

        if(listener == null){
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(errorMessage);
            }
        });
    }

    /**
     * 加载互动广告
     *
     * @param reqJson  请求参数Json
     * @param listener 请求回调
     */
    public void loadAd(String reqJson, final HdAdListener listener) {

        requester.requestAd(reqJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns a string instead of throwing when the field is missing; a
                // payload that parses to null is reported as a failure just below.
                String adStr = response.optString(StringDecoder.decode(""));

                final HdAdBean adBean = JSON.parseObject(adStr, HdAdBean.class);
                if (adBean == null) {
                    notifyFail(listener, StringDecoder.decode(""));
                    return;
                }

                // An ad with no jump protocol is treated as unusable and reported as a failure
                // rather than delivered.
                if (TextUtils.isEmpty(adBean.getJumpProtocol())) {
                    notifyFail(listener, StringDecoder.decode(""));
                    return;
                }

                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bean is wrapped together with the same listener before onLoaded
                            // is called.
                            HdAdData adData = new HdAdData(adBean, listener);
                            listener.onLoaded(adData);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error's message is forwarded unchanged as the failure text.
                notifyFail(listener, error.getMessage());

            }
        });
    }

    /**
     * ping上报链接
     *
     * @param url 上报链接
     */
    public void pingUrl(String url) {
        // Null or empty URLs are ignored without logging.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Sends a GET with an empty JSON object as the body. Nothing is returned to the caller,
        // and both outcomes are only logged.
        com.xm.ark.base.net.NetWorker.getRequestQueue(appContext).add(new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());

            }
        }));
    }

}
