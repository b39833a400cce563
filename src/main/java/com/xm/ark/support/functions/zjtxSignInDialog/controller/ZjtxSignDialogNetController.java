/*
 * Builds the two sign-in dialog requests against the service named by getFunName: postDouble sends
 * a POST, and requestShowCloseAd sends a GET whose path carries the stick type. Both send an empty
 * JSON object and pass the caller's listeners straight to the request builder.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class ZjtxSignDialogNetController extends BaseNetController {
	private static final String TAG = StringDecoder.decode("");
	
	protected ZjtxSignDialogNetController(Context context) {
		super(context);
	}

	@Override
	protected String getFunName() {
		return StringDecoder.decode("");
	}

	void postDouble(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
		String url = getUrl(StringDecoder.decode(""));
		// If building or queuing the request throws, the error is only logged, so neither listener
		// is called.
		try {
			JSONObject json = new JSONObject();
			requestBuilder()
					.Url(url)
					.Json(json)
					.Success(success)
					.Fail(fail)
					.Method(Request.Method.POST)
					.build().request();
		} catch (Exception e) {
			LogUtils.loge(TAG, e);
		}
	}

	void requestShowCloseAd(int stickType, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
		// stickType is appended in decimal after the decoded literal, so a value of 3 adds the
		// text 3 to the second path argument.
		String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("")+stickType);
		try {
			JSONObject json = new JSONObject();
			requestBuilder()
					.Url(url)
					.Json(json)
					.Success(success)
					.Fail(fail)
					.Method(Request.Method.GET)
					.build().request();
		} catch (Exception e) {
			LogUtils.loge(TAG, e);
		}
	}
}
