/*
 * Singleton that sends the cancel-logout request through its own AdNetController and passes the
 * reply and errors to the caller's listeners unchanged.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 注销页的请求：撤回注销
 */
public class AdRequestController {

    private static volatile AdRequestController sInstance;

    private final AdNetController netController;

    private AdRequestController(Context context) {
        netController = new AdNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking with a volatile field builds one instance; only the first call's
     * context is used, as the application context.
     */
    public static AdRequestController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdRequestController.class) {
                if (sInstance == null) {
                    sInstance = new AdRequestController(context);
                }
            }
        }
        return sInstance;
    }

    public void load(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        netController.requestCancelLogout(listener, errorListener);
    }
}
