/*
 * Fetches sign-in info through SignNetController, parses the JSON reply with fastjson into a
 * SignInfoBean, and delivers success or failure to an ICommonRequestListener on the UI thread. A
 * lazily created shared instance is offered through getsIns, but the constructor is public, so
 * separate instances can also be made.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

import org.json.JSONObject;

public class SignController {

    private Context context;

    private final SignNetController netController;

    private static volatile SignController instance;

    public SignController(Context context) {
        this.context = context.getApplicationContext();
        netController = new SignNetController(this.context);
    }

    /**
     * Double-checked locking on the volatile field, and only the first caller's context is kept.
     */
    public static SignController getsIns(Context context) {
        if (instance == null) {
            synchronized (SignController.class) {
                if (instance == null) {
                    instance = new SignController(context);
                }
            }
        }
        return instance;
    }

    public void getSignInfo(ICommonRequestListener<SignInfoBean> listener) {
        netController.requestSignInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Parsing runs on the thread that Volley delivers on, before the result is posted
                // to the UI thread.
                SignInfoBean bean = JSON.parseObject(jsonObject.toString(), SignInfoBean.class);
                // A null listener is allowed: the request is still sent and the result is dropped.
                if(listener != null){
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(bean);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(listener != null){
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // VolleyError.getMessage() may be null, so listeners should tolerate a
                            // null reason.
                            listener.onFail(volleyError.getMessage());
                        }
                    });
                }
            }
        });
    }
}
