/*
 * Fetches a WeChat task by id from the server and turns it into a mini-program launch. getIns
 * lazily builds one shared controller. getAndExecWxTask asks WechatTaskNetController for the task,
 * then signs a request header in the success callback. It puts that header into the launch path
 * and hands the result to WechatUtils.launchMiniProgram; request failures are ignored.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    /**
     * Volatile so that double-checked locking in getIns publishes a fully built instance to other
     * threads.
     */
    private volatile static WechatTaskController instance;
    private final WechatTaskNetController netController;
    private Context appContext;

    public WechatTaskController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        return instance;
    }

    public void getAndExecWxTask(String gitId) {
        netController.requestWxTask(gitId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If the response lacks this key, optString yields an empty string and
                // launchMiniProgram returns without launching.
                String userName = response.optString(StringDecoder.decode(""));
                try {
                    JSONObject pReq = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp is added before signing, so the signature covers it and each
                    // header differs.
                    pReq.put(StringDecoder.decode(""), System.currentTimeMillis());
                    String sign = EncodeUtils.sign(pReq);
                    pReq.put(StringDecoder.decode(""), sign);
                    SecureVerifier.SecureVerifyAdHead(pReq);
                    String head = pReq.toString();
                    // The launch path carries the signed request header between two response values
                    String path = response.optString(StringDecoder.decode("")) + StringDecoder.decode("") + head + StringDecoder.decode("") + response.optString(StringDecoder.decode(""));
                    WechatUtils.launchMiniProgram(appContext, userName, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
