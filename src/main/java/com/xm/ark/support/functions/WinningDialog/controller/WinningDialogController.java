/*
 * Keeps one controller for the whole process that sends a third-party doubling request through
 * WinningDialogNetController and reports progress on the default EventBus. A ThirdPartyDataEvent
 * with code 0 is posted before the request is sent. Code 1 follows on a success response and code
 * 2 on a Volley error, so subscribers can follow each request's start and outcome.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
    /**
     * Volatile so that the double-checked locking in getIns never gives another thread a partly
     * built instance.
     */
    private static volatile WinningDialogController        instance;
    private                 Context                        appContext;
    private final WinningDialogNetController netController;


    private WinningDialogController(Context context) {
        // Only the application context is kept, because this singleton lives as long as the
        // process and would otherwise hold on to whichever caller's context came first.
        appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * Once the instance exists, the context passed to later calls is ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        return instance;
    }

    public void thirdPartyDouble(String data) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdPartyDouble(data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            }
        });
    }


}
