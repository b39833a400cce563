/*
 * Turns commands sent from a web page as JSON objects into native app behaviour through one static
 * entry point. handleAction reads an action string and an optional data object, and compares the
 * action against a fixed chain of names. For the first match it navigates with ARouter, posts an
 * EventBus event, updates static flags or stored counters, starts a helper, or sends a JSON reply
 * back through AppContextHolder.dispatch. openLink serves one of those actions and can also be
 * called directly, and it chooses between router navigation and a dialog. All branches run inside
 * one try block, so a bad payload is logged and the call returns quietly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.CoinChangeEvent;
import com.quavafen.stepaward.business.event.CountEvent;
import com.quavafen.stepaward.business.event.PageDataEvent;
import com.quavafen.stepaward.business.event.StatusEvent;
import com.quavafen.stepaward.business.event.StepSyncEvent;
import com.quavafen.stepaward.business.event.TaskRefreshEvent;
import com.quavafen.stepaward.business.event.ToggleEvent;
import com.quavafen.stepaward.business.utils.LogHelper;
import com.quavafen.stepaward.business.utils.LoginUtils;
import com.quavafen.stepaward.business.utils.SessionState;
import com.quavafen.stepaward.business.utils.SharedPrefs;
import com.quavafen.stepaward.business.web.WebSessionHelper;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 详细描述：静态处理 使用静态方法与外部交互
 * </p>
 */
public class JsActionHandler {

    /**
     * Tag for the debug and error lines this class writes through LogHelper.
     */
    private static final String logTag = StringDecoder.decode("");

    /**
     * Opens a link in one of two ways, depending on LoginUtils.key(). When that returns false, the
     * link goes to a routed page as a string extra, and null or empty becomes an empty string so
     * the extra is never null. Otherwise a null context ends the call with nothing shown. With a
     * context, the link is URL-encoded and appended to a fixed prefix before
     * WithdrawDialogUtils.open shows it, and an encoding failure only prints the stack trace.
     */
    public static void openLink(Context context, String link) {
        if (!LoginUtils.key()) {
            String urlWithType = TextUtils.isEmpty(link) ? "" : link;
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), urlWithType)
                    .navigation();
        } else {
            if (context == null) {
                return;
            }
            try {
                // URL-encoding makes the whole link travel as one parameter value after the
                // prefix, even when it has query characters of its own; for example "&" inside the
                // link becomes "%26" and cannot split it into separate parameters.
                link = StringDecoder.decode("") + URLEncoder.encode(link, StringDecoder.decode(""));
                WithdrawDialogUtils.open(context, link, false,
                        StringDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for one parsed message from the page. An empty or missing action returns at
     * once. Otherwise data is read as an optional object, and the if-else chain runs at most one
     * branch: the first whose name matches. An exception from any branch, such as a strict getter
     * missing its key or a branch reading a data object that was not sent, is caught at the end
     * and logged, so no exception reaches the caller.
     */
    public static void handleAction(Context context, JSONObject jsonObject) {
        try {
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // data is null when the payload has no object under that key, and only some branches
            // check for that before using it.
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (action.equals(StringDecoder.decode(""))) {
                // Goes through openLink and passes an empty string when data has no link field.
                openLink(context, data.optString(StringDecoder.decode(""), ""));
            } else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode("")).navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // optInt gives 0 when the field is missing, so the coin change event then carries
                // 0.
                EventBus.getDefault().post(new CoinChangeEvent(data.optInt(StringDecoder.decode(""))));
            } else if (action.equals(StringDecoder.decode(""))) {
                // With no data object, this branch skips navigation entirely instead of routing
                // with default values.
                if (data != null) {
                    ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                            .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                            .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                            .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                            .withBoolean(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")))
                            .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode("")))
                            .navigation();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Missing fields do not become 0 here. The source id defaults to Integer.MAX_VALUE
                // and the id string to null, and both are passed to the route as they are.
                int adSourceId = data.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                String aid = data.optString(StringDecoder.decode(""), null);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), adSourceId)
                        .withString(StringDecoder.decode(""), aid)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                StateFlag.set(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                if (data != null) {
                    // The event is posted inverted: a true flag in data gives an event with
                    // enabled false, and a missing flag (read as false) gives enabled true.
                    boolean actived = data.optBoolean(StringDecoder.decode(""));
                    ToggleEvent toggleEvent = new ToggleEvent();
                    toggleEvent.setEnabled(!actived);
                    EventBus.getDefault().post(toggleEvent);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // The default here is true, so the reset runs unless data explicitly carries
                // false; the active flag is cleared in both cases.
                if (data.optBoolean(StringDecoder.decode(""), true)) {
                    SessionState.reset();
                }
                SessionState.active = false;
            } else if (action.equals(StringDecoder.decode(""))) {
                // Passes the action name and the raw data object on unchanged, and leaves
                // subscribers to read the payload.
                PageDataEvent pageDataEvent = new PageDataEvent();
                pageDataEvent.setAction(action);
                pageDataEvent.setData(data);
                EventBus.getDefault().post(pageDataEvent);
            } else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // When fields are absent, integers default to -1 rather than 0 and strings default
                // to an empty string.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode(""), -1))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode(""), -1))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // The long field defaults to 0 when absent.
                ARouter.getInstance()
                        .build(StringDecoder.decode("")).withLong(StringDecoder.decode(""), data.optLong(StringDecoder.decode(""), 0))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Only a positive count is posted. A missing field, 0 or a negative number is
                // ignored; for example 3 posts a count event carrying 3, while -2 posts nothing.
                int num = data.optInt(StringDecoder.decode(""), 0);
                if (num > 0) {
                    CountEvent countEvent = new CountEvent();
                    countEvent.setCount(num);
                    EventBus.getDefault().post(countEvent);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts a status event built with the fixed value 1 and does not read data.
                StatusEvent event = new StatusEvent(1);
                EventBus.getDefault().post(event);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Tracks a named event whose properties arrive as a JSON string inside data. An
                // empty name skips tracking, and a string that does not parse as JSON throws
                // JSONException, which the outer catch logs.
                String eventName = data.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventName)) {
                    String jsonStr = data.optString(StringDecoder.decode(""));
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    EventTracker.trackObject(eventName, jsonObj);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // Follows the same tracking path as the branch above, except that when the parsed
                // properties contain a certain field, a time value is rewritten relative to
                // RewardTimeRecorder.getLastTime() before tracking.
                String eventName = data.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(eventName)) {
                    String jsonStr = data.optString(StringDecoder.decode(""));
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    if (jsonObj.has(StringDecoder.decode(""))) {
                        long lastRewardtime = RewardTimeRecorder.getLastTime();
                        // A recorded time of 0 is treated as nothing recorded yet, so 0 seconds is
                        // written instead of a difference measured from zero.
                        if (lastRewardtime == 0) {
                            jsonObj.put(StringDecoder.decode(""), 0L);
                        } else {
                            // 换算为与上次记录时间相差的秒数
                            long time = (Math.abs(jsonObj.getLong(StringDecoder.decode("")) - lastRewardtime)) / 1000;
                            // The difference is made absolute and integer-divided by 1000, which
                            // gives whole seconds from milliseconds. For example, a reported
                            // 125,000 against a recorded 5,000 gives 120, and a reported 5,000
                            // against 65,500 gives 60.
                            jsonObj.put(StringDecoder.decode(""), time);
                        }
                    }
                    EventTracker.trackObject(eventName, jsonObj);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                SwitchState.setStateA(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Posts refresh and sync events that carry no payload; data is not read.
                EventBus.getDefault().post(new TaskRefreshEvent());
            } else if (action.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new StepSyncEvent());
            } else if (action.equals(StringDecoder.decode(""))) {
                ProbeReporter.setEnabled(true);
            } else if (action.equals(StringDecoder.decode(""))) {
                // getInt is strict, so a missing or non-numeric type aborts this branch through
                // the outer catch. Type 1 opens the winning dialog activity, and any other value
                // goes to a routed page.
                int type = data.getInt(StringDecoder.decode(""));
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, GeneralWinningDialog.class);
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    // The passed context may not be an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startActivitySafely(context, intent);
                } else {
                    ARouter.getInstance()
                            .build(StringDecoder.decode(""))
                            .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode("")))
                            .navigation();
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                // 此动作无需处理
            } else if (action.equals(StringDecoder.decode(""))) {
                WebSessionHelper.clear();
            } else if (action.equals(StringDecoder.decode(""))) {
                ServiceLocator.getInstance().getEntryManager().show(context);
            } else if (action.equals(StringDecoder.decode(""))) {
                ServiceLocator.getInstance().getEntryManager().hide(context);
            } else if (action.equals(StringDecoder.decode(""))) {
                ServiceLocator.getInstance().getDropManager().addDrop(context);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Routes with a fixed int of 1 and a time value that defaults to 0 when absent.
                long time = data.optLong(StringDecoder.decode(""), 0);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 1)
                        .withLong(StringDecoder.decode(""), time)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // 累加到本地保存的数量
                int goldCount = data.getInt(StringDecoder.decode(""));
                // Adds the reported amount to the running total kept in SharedPrefs, starting from
                // 0 when nothing is stored; for example a stored 30 plus a reported 20 saves 50.
                // Because getInt is strict, a missing amount throws before the total is read and
                // leaves it untouched.
                int goldCntStored = SharedPrefs.getInt(StringDecoder.decode(""), 0);
                goldCntStored += goldCount;
                SharedPrefs.putInt(StringDecoder.decode(""),
                        goldCntStored);
                // The log line shows the amount added, not the new total.
                LogHelper.d(logTag, StringDecoder.decode("") + goldCount);
            } else if (action.equals(StringDecoder.decode(""))) {
                // 读取本地保存的数量并回传给h5
                int goldCnt = SharedPrefs.getInt(StringDecoder.decode(""), 0);
                // Replies with the stored total as a JSON string through
                // AppContextHolder.dispatch, or 0 if nothing was ever saved. This is the read side
                // of the accumulation in the branch above.
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), goldCnt);
                AppContextHolder.dispatch(StringDecoder.decode(""), json.toString());
                LogHelper.d(logTag, StringDecoder.decode("") + goldCnt);
            } else if (action.equals(StringDecoder.decode(""))) {
                // Both fields are read with strict getters, so preload runs only when data carries
                // both of them; otherwise the outer catch logs the failure.
                SoundPlayer.preload(
                        data.getString(StringDecoder.decode("")),
                        data.getBoolean(StringDecoder.decode(""))
                );
            } else if (action.equals(StringDecoder.decode(""))) {
                SoundPlayer.play(data.getString(StringDecoder.decode("")));
            } else if (action.equals(StringDecoder.decode(""))) {
                // Routes with the fixed int 23 and reads nothing from data.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Missing fields fall back to inactive for the flag and to 0 for the threshold.
                ShakeVibrator.setActive(data.optBoolean(StringDecoder.decode(""), false));
            } else if (action.equals(StringDecoder.decode(""))) {
                ShakeVibrator.setThreshold(data.optInt(StringDecoder.decode(""), 0));
            } else if (action.equals(StringDecoder.decode(""))) {
                // Replies with the current user id and refresh token from UserSession, serialised
                // as a JSON string.
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), UserSession.getUserId());
                json.put(StringDecoder.decode(""), UserSession.getRefreshToken());
                AppContextHolder.dispatch(StringDecoder.decode(""), json.toString());
            } else if (action.equals(StringDecoder.decode(""))) {
                // The entrance is always launched with entryId. loadEntrance is also called only
                // when activityId equals one fixed value, and missing ids are read as empty
                // strings.
                String entryId = data.optString(StringDecoder.decode(""), "");
                String activityId = data.optString(StringDecoder.decode(""), "");
                XiaomanEntranceHelper.launchEntrance(context, entryId);
                if (activityId.equals(StringDecoder.decode(""))) {
                    XiaomanEntranceHelper.loadEntrance(context, StringDecoder.decode(""), entryId, activityId);
                }
            } else if (action.equals(StringDecoder.decode(""))) {
                XiaomanEntranceHelper.loadEntrance(
                        context,
                        data.optString(StringDecoder.decode(""), ""),
                        data.optString(StringDecoder.decode(""), ""),
                        data.optString(StringDecoder.decode(""), "")
                );
            } else if (action.equals(StringDecoder.decode(""))) {
                // A strict read: a missing id throws before any navigation and ends up in the
                // outer catch.
                String entranceId = data.getString(StringDecoder.decode(""));
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), entranceId)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // Both fields must be present, because either one missing throws before navigation
                // starts.
                String  url = data.getString(StringDecoder.decode(""));
                String fromId = data.getString(StringDecoder.decode(""));
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), url)
                        .withString(StringDecoder.decode(""), fromId)
                        .navigation();
            } else if (action.equals(StringDecoder.decode(""))) {
                // The reply is sent from the callback, not from this branch. On success the
                // response object goes back as it is. On error, a JSON object holding a fixed
                // status and the error message is sent, and a failure while building it only
                // prints a trace.
                JsonRequestHelper.request(new ResultCallback2<JSONObject>() {
                    @Override
                    public void error(String msg) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            json.put(StringDecoder.decode(""), msg);
                            AppContextHolder.dispatch(StringDecoder.decode(""), json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        AppContextHolder.dispatch(StringDecoder.decode(""), jsonObject.toString());
                    }
                });
            } else if (action.equals(StringDecoder.decode(""))) {
                // Checks with the application context from CommonApp rather than the passed
                // context. It replies with one of two fixed values in a JSON object, chosen by the
                // result of AppUtils.isInstallAlipay.
                boolean isInstalled = AppUtils.isInstallAlipay(CommonApp.getInstance().getContext());
                JSONObject json = new JSONObject();
                try {
                    if (isInstalled) {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    AppContextHolder.dispatch(StringDecoder.decode(""), json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Catch-all for every branch: it prints the trace and logs the exception text under
            // logTag, and sends nothing back to the page.
            e.printStackTrace();
            LogHelper.e(logTag, StringDecoder.decode("") + e.toString());
        }
    }
}
