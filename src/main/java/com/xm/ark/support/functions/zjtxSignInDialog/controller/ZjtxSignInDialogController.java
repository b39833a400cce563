/*
 * Process-wide singleton that turns the sign-in dialog network calls into EventBus events. Each
 * public call first posts an event with status 0 and then issues the request through
 * ZjtxSignDialogNetController. On success, fastjson parses the JSON body into the matching bean
 * and an event with status 1 carries it; a network error posts status 2 without a bean.
 * Subscribers therefore see a start event followed by at most one result event.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZjtxSignInDialogController {

	private static volatile ZjtxSignInDialogController instance;

	private Context appContext;
	private final ZjtxSignDialogNetController netController;

	/**
	 * Double-checked locking on the volatile field builds the instance once. Only the first
	 * caller's context is used, reduced to its application context, and contexts passed later are
	 * ignored.
	 */
	public static ZjtxSignInDialogController getIns(Context context) {
		if (instance == null) {
			synchronized (ZjtxSignInDialogController.class) {
				if (instance == null) {
					instance =  new ZjtxSignInDialogController(context);
				}
			}
		}
		return instance;
	}

	private ZjtxSignInDialogController(Context context) {
		appContext = context.getApplicationContext();
		netController = new ZjtxSignDialogNetController(appContext);
	}

	/**
	 * stickType is forwarded unchanged into the request path.
	 */
	public void hasShowCloseAd(int stickType) {
		//开始执行请求,先post一个事件
		EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));

		netController.requestShowCloseAd(stickType, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ZjtxSignInShowAdBean bean = JSON.parseObject(response.toString(), ZjtxSignInShowAdBean.class);
				EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, bean));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2));
			}
		});
	}

	public void postDouble() {
		//开始执行请求，先post一个事件
		EventBus.getDefault().post(new ZjtxSignInDataEvent(0));

		netController.postDouble(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ZjtxSignInDoubleBean bean = JSON.parseObject(response.toString(), ZjtxSignInDoubleBean.class);
				EventBus.getDefault().post(new ZjtxSignInDataEvent(1, bean));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				EventBus.getDefault().post(new ZjtxSignInDataEvent(2));
			}
		});
	}
}
