/*
 * Single shared front for reporting sign-in dialog statistics. requestQzxStatistics forwards an
 * event code and parameters to QzxSignInNetController and signals progress on the default EventBus
 * with WheelEvent objects, one before the request and one on success or on failure. Callers learn
 * the outcome only through these events.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到弹框控制器
 */
public class QzxSignInDialogController {
    private static volatile QzxSignInDialogController instance;
    private QzxSignInNetController netController;
    private Context appContext;
    private static String tag = StringDecoder.decode("");

    private QzxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    /**
     * 获取控制器实例
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 日志上报
     */
    public void requestQzxStatistics(String eventCode, JSONObject params) {
        // Posted before the request starts; if postStatistics fails while building the body, no
        // listener runs and this is the only event posted.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(eventCode, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Success posts code 3 with a null second argument, while failure below posts code
                // 2.
                WheelEvent wheelEvent = new WheelEvent(3, null);
                EventBus.getDefault().post(wheelEvent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }

}
