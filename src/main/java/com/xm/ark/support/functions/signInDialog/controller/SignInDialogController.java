/*
 * Acts as a process-wide singleton that starts the sign-in dialog's network calls and reports each
 * outcome as an event on the default EventBus instead of returning it. hasShowCloseAd and
 * postDouble first post a state-0 event, then post state 1 with the parsed bean on success or
 * state 2 on a Volley error. postJddSignInThreeTimesAward posts no start event, and then posts
 * state 2 with a usable award or state 3 otherwise. Subscribers must already be registered to
 * receive the early state-0 event.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {

    /**
     * Holds the application context so that the long-lived singleton does not keep an Activity
     * alive.
     */
    private Context context;

    private final SignDialogNetController netController;

    /**
     * Volatile so that double-checked locking never hands out a partly constructed instance to
     * another thread.
     */
    private static volatile SignInDialogController instance;

    private SignInDialogController(Context context) {
        this.context = context.getApplicationContext();
        netController = new SignDialogNetController(this.context);
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored once the instance
     * exists.
     */
    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int type) {
        // Posted before the request starts, so subscribers can switch to a loading state before
        // any result arrives.
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestShowAd(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // fastjson parses the response's string form, mapping JSON keys onto the bean's
                // fields.
                SignInShowAdBean bean = JSON.parseObject(jsonObject.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(1, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error event carries no bean, so subscribers must check the state before
                // reading any data.
                EventBus.getDefault().post(new SignInShowAdEvent(2));
            }
        });
    }

    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        netController.requestDouble(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SignInDoubleBean bean = JSON.parseObject(jsonObject.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, bean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInDataEvent(2));
            }
        });
    }

    /**
     * No state-0 event is posted here, so subscribers get only the final outcome.
     */
    public void postJddSignInThreeTimesAward() {
        netController.requestJddAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SignInJddAwardBean jddAwardBean = JSON.parseObject(jsonObject.toString(), SignInJddAwardBean.class);
                // A null bean or a coin count of 0 is reported the same way as a network error;
                // for example, a response with coinCount 0 yields event 3, not 2.
                if(jddAwardBean == null || jddAwardBean.getCoinCount() == 0){
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                }else {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, jddAwardBean));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInJddDataEvent(3));
            }
        });
    }
}
