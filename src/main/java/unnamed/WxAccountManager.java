/*
 * Keeps the current account answer in a volatile field mirrored to preferences, so it survives
 * restarts and is read back in the constructor. Login, query and both WeChat bind calls pass
 * server answers through deliverUserInfo. It parses each answer and saves it via saveUserInfo,
 * which also posts an EVENT_ACCOUNT_CHANGED UserEvent, before calling the listener. Saving the
 * Alipay id edits the kept info after a success instead of parsing the response. Device-id calls
 * hand raw JSON to the caller and never touch the kept info.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.net.IServerFunName;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The SDK user account: device login, WeChat and Alipay binding, the user's attribution time.
 * The last login answer ({@link WxUserLoginResult}) is kept in preferences and read back at start.
 */
public final class WxAccountManager {

    /** UserEvent what: the account info changed (data: WxUserLoginResult). */
    public static final int EVENT_ACCOUNT_CHANGED = 4;

    private static final String TAG = "WxAccountManager";
    private static final String PREFS_NAME = "scenesdk_account";
    private static final String KEY_USER_INFO = "wx_user_login_result";
    private static final String KEY_SECOND_ATTRIBUTION_TIME = "second_attribution_time";

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. A saved second attribution time
     * counts only within this window.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final JsonPostController netController;
    private final SharePrefenceUtils prefs;
    /**
     * Volatile, so other threads see the latest saved answer. Readers copy it to a local first, so
     * the null check and the read use the same object.
     */
    private volatile WxUserLoginResult userInfo;

    public WxAccountManager(Application application) {
        netController = new JsonPostController(application, IServerFunName.ACCOUNT_SERVICE);
        prefs = new SharePrefenceUtils(application, PREFS_NAME);
        // Restores the last saved answer, or null when none was saved or it no longer parses.
        userInfo = readUserInfo();
    }

    // ------------------------------------------------------------------ login / query

    /**
     * Logs in with the device identity (the common request header carries it).
     */
    public void loginByAdHead(final Response.Listener<WxUserLoginResult> listener,
                              final Response.ErrorListener errorListener) {
        // Network errors go straight to errorListener; a response that cannot be parsed reaches it
        // through deliverUserInfo.
        netController.post(StringDecoder.decode(""), new JSONObject(),
                response -> deliverUserInfo(response, listener, errorListener), errorListener);
    }

    public void queryUserInfo(final Response.Listener<WxUserLoginResult> listener,
                              final Response.ErrorListener errorListener) {
        // Handled like loginByAdHead: a parsed answer replaces the kept info and fires the change
        // event before the listener runs.
        netController.post(StringDecoder.decode(""), new JSONObject(),
                response -> deliverUserInfo(response, listener, errorListener), errorListener);
    }

    public WxUserLoginResult getWxUserInfo() {
        return userInfo;
    }

    /**
     * Returns 0 while no account info is known.
     */
    public long getUserInfoCTime() {
        WxUserLoginResult info = userInfo;
        return info != null ? info.getCtime() : 0L;
    }

    // ------------------------------------------------------------------ WeChat

    /**
     * Binds the result of a WeChat authorisation to the current user.
     */
    public void bindWeChatInfoToAccount(WxLoginResult loginResult,
                                        final Response.Listener<WxUserLoginResult> listener,
                                        final Response.ErrorListener errorListener) {
        // A missing or unsuccessful WeChat result is reported as a VolleyError without any
        // request. The result's own error message is used when present.
        if (loginResult == null || !loginResult.isSuccess()) {
            String msg = loginResult != null && loginResult.getErrMsg() != null
                    ? loginResult.getErrMsg() : StringDecoder.decode("");
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(msg));
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), loginResult.getOpenId());
            params.put(StringDecoder.decode(""), loginResult.getUnionId());
            params.put(StringDecoder.decode(""), loginResult.getAccessToken());
            WxLoginResult.UserInfo wxInfo = loginResult.getUserInfo();
            // Profile fields are sent only when the WeChat result carries user info; the ids and
            // the token are always attempted.
            if (wxInfo != null) {
                params.put(StringDecoder.decode(""), wxInfo.getNickName());
                params.put(StringDecoder.decode(""), wxInfo.getIconUrl());
                params.put(StringDecoder.decode(""), wxInfo.getSex());
                params.put(StringDecoder.decode(""), wxInfo.getCity());
                params.put(StringDecoder.decode(""), wxInfo.getProvince());
                params.put(StringDecoder.decode(""), wxInfo.getCountry());
                params.put(StringDecoder.decode(""), wxInfo.getLanguage());
            }
        } catch (Exception e) {
            // A failed put is logged, and the request still goes out with the keys added so far.
            LogUtils.loge(TAG, e);
        }
        netController.post(StringDecoder.decode(""), params,
                response -> deliverUserInfo(response, listener, errorListener), errorListener);
    }

    /**
     * Binds WeChat to the current user with the authorisation code of a WeChat login
     * (the server exchanges the code); the answer replaces the kept account info.
     */
    public void bindWeChat(String code, String city, String language, String country) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), city);
            params.put(StringDecoder.decode(""), language);
            params.put(StringDecoder.decode(""), country);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        // No listener is taken, so the outcome shows only through the kept info and the change
        // event; a failure is just logged.
        netController.post(StringDecoder.decode(""), params,
                response -> deliverUserInfo(response, null, null),
                error -> LogUtils.loge(TAG, String.valueOf(error)));
    }

    public boolean hasBindWxInfo() {
        WxUserLoginResult info = userInfo;
        return info != null && info.isBindWeixinFlag();
    }

    // ------------------------------------------------------------------ Alipay

    public boolean hasBindAliInfo() {
        WxUserLoginResult info = userInfo;
        // Requires both the bind flag and a non-empty Alipay user id.
        return info != null && info.isBindAliFlag() && !TextUtils.isEmpty(info.getAliUserId());
    }

    /**
     * Saves the Alipay user id to the account; kept locally once the server accepted it.
     */
    public void saveAliInfoToAccount(final String aliUserId) {
        // An empty id is ignored, and no request is sent.
        if (TextUtils.isEmpty(aliUserId)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), aliUserId);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        netController.post(StringDecoder.decode(""), params, response -> {
            // The kept object is changed in place, or a new one is created when none exists, so
            // the binding is still stored and announced.
            WxUserLoginResult info = userInfo;
            if (info == null) {
                info = new WxUserLoginResult();
            }
            info.setAliUserId(aliUserId);
            info.setBindAliFlag(true);
            saveUserInfo(info);
        }, error -> LogUtils.loge(TAG, String.valueOf(error)));
    }

    // ------------------------------------------------------------------ device ids

    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), cdid);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        // The raw response goes to the caller; the kept account info is not updated.
        netController.post(StringDecoder.decode(""), params, listener, errorListener);
    }

    public void bindUuidFromAid(String androidId, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), androidId);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        netController.post(StringDecoder.decode(""), params, listener, errorListener);
    }

    // ------------------------------------------------------------------ attribution time

    /**
     * The user's attribution time: the second attribution time when one was saved within a day
     * of now, otherwise the time the account was created (0 when unknown).
     */
    public long getUserAttributionTime() {
        // Example: a time saved 23 hours ago is within DAY_MILLIS and is returned; one saved 25
        // hours ago falls back to the creation time. A value of 0 or less means none was saved,
        // and a future time gives a negative difference and is also returned.
        long second = prefs.getLong(KEY_SECOND_ATTRIBUTION_TIME);
        if (second > 0 && System.currentTimeMillis() - second <= DAY_MILLIS) {
            return second;
        }
        return getUserInfoCTime();
    }

    public void saveUserSecondAttributionTime(long time) {
        // Overwrites any earlier value; the one-day window counts from the time passed here, not
        // from when it was saved.
        prefs.putLong(KEY_SECOND_ATTRIBUTION_TIME, time);
    }

    // ------------------------------------------------------------------ internals

    private void deliverUserInfo(JSONObject response, Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener) {
        WxUserLoginResult result = null;
        if (response != null) {
            try {
                result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            } catch (Exception e) {
                LogUtils.loge(TAG, e);
            }
        }
        // A null response and a parse failure are both reported as errors, and the kept info stays
        // unchanged.
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        // Saved before the listener runs, so the listener already sees the new info through
        // getWxUserInfo.
        saveUserInfo(result);
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    private void saveUserInfo(WxUserLoginResult info) {
        // The field is set before the write, so memory holds the new info even if persisting
        // fails.
        userInfo = info;
        try {
            prefs.putString(KEY_USER_INFO, JSON.toJSONString(info));
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
        // The change event is posted even when the preference write failed.
        EventBus.getDefault().post(new UserEvent(EVENT_ACCOUNT_CHANGED, info));
    }

    /**
     * Returns null when nothing is stored or the stored text does not parse as a
     * WxUserLoginResult.
     */
    private WxUserLoginResult readUserInfo() {
        String json = prefs.getString(KEY_USER_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, WxUserLoginResult.class);
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
            return null;
        }
    }
}
