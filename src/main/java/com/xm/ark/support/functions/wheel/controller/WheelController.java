/*
 * Process-wide singleton that runs the wheel feature's requests through WheelNetController. It
 * turns each reply into either a callback on a supplied listener or a WheelEvent on the default
 * EventBus. The event-based methods post a start code before sending and then a success or failure
 * code: data uses 1/3/2, lottery draw 4/6/5, reward 7/9/8 and coin double 10/12/11, with the
 * success event carrying the parsed bean where there is one. It also counts successful draws and
 * snapshots that count when an auto pop is marked.
 */
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.utils.common.CoinUnitUtils;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.support.functions.wheel.data.WheelGetReward;
import com.xm.ark.support.functions.wheel.data.WheelLotteyDarwBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WheelController {

    private static String TAG = StringDecoder.decode("");

    /**
     * volatile so the double-checked locking in getIns publishes a fully constructed instance to
     * other threads.
     */
    private static volatile WheelController instance;

    private Context appContext;
    /**
     * Despite the name it holds a draw count: the value of continueCount at the last
     * markLastAutoPopIntervalTime call.
     */
    private volatile int lastAutoPopIntervalTime;

    /**
     * Incremented only in the lottery-draw success callback and never reset in this class.
     */
    private int continueCount;//成功抽奖次数

    private WheelNetController netController;

    /**
     * Keeping only the application context stops the singleton from holding on to an Activity that
     * was passed in.
     */
    private WheelController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WheelNetController(context.getApplicationContext());
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static WheelController getIns(Context context) {
        if (instance == null) {
            synchronized (WheelController.class) {
                if (instance == null) {
                    instance = new WheelController(context);
                }
            }
        }
        return instance;
    }

    public int getContinueCount() {
        return continueCount;
    }

    public int getLastAutoPopIntervalTime() {
        return lastAutoPopIntervalTime;
    }

    public int getShowAdInterval() {
        ConfigBean configBean = ConfigManager.getInstance(appContext).getConfig();
        // Falls back to 0 while no config has been loaded.
        return configBean == null ? 0 : configBean.getTurnTablePopInterval();
    }

    /**
     * Snapshot of the draw counter: after three successful draws this stores 3, so
     * getContinueCount() minus this value gives the draws made since the mark.
     */
    public void markLastAutoPopIntervalTime() {
        lastAutoPopIntervalTime = continueCount;
    }

    /**
     * 请求倒计时时间配置
     */
    public void requestCountdownTimeConfig(ICommonRequestListener<JSONObject> listener) {
        netController.requestCountdownTime(response -> {
            // A null body is reported as an error with a null message instead of as a success.
            if (response == null) {
                NetRequestNotify.error(listener, null);
                return;
            }

            NetRequestNotify.success(listener, response);

        }, error -> {
            // Unlike the reward-config request, the Volley error message is passed through to the
            // listener.
            NetRequestNotify.error(listener, error.getMessage());
        });
    }

    //广告点击奖励
    public void requestWheelClickAdReward() {
        netController.requestWheelClickAdReward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The amount is read from a nested object, and the toast appears only when that
                // object exists and the amount is positive.
                JSONObject data = response.optJSONObject(StringDecoder.decode(""));
                if (data != null) {
                    final int amount = data.optInt(StringDecoder.decode(""));
                    if (amount > 0) {
                        // runInUIThread moves the toast onto the main thread, because the Volley
                        // callback thread is not assumed to be the UI thread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The format string receives the amount first and then the coin
                                // unit name.
                                String format = String.format(StringDecoder.decode(""), amount, CoinUnitUtils.getUnitName());
                                ToastUtils.makeText(appContext, format, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no event is posted and no toast is shown.
                LogUtils.loge(TAG, StringDecoder.decode("") + error.getMessage());
            }
        });
    }

    /**
     * 获取抽奖类型转盘领取的金币
     */
    public void requestLotteryDarw() {

        // Posted synchronously before the request is sent, so subscribers see the start before any
        // result.
        EventBus.getDefault().post(new WheelEvent(4));
        netController.requestLotteryDraw(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The counter rises on every success response, before parsing, so it also counts
                // replies whose parse yields null.
                ++continueCount;
                // fastjson maps the response text onto the bean; event 6 carries the result, which
                // can be null.
                WheelLotteyDarwBean darwBean = JSON.parseObject(response.toString(),
                        WheelLotteyDarwBean.class);
                EventBus.getDefault().post(new WheelEvent(
                        6,
                        darwBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(
                        5));
                // Event 5 is posted before the shared network-error handling runs.
                NetErrorHandler.handleNetError(appContext, error);
            }
        });
    }

    /**
     * 转盘页面请求服务端数据
     */
    public void requestWheelData() {

        EventBus.getDefault().post(new WheelEvent(1));
        netController.requestWheelData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WheelDataBean wheelDataBean = JSON.parseObject(response.toString(),
                        WheelDataBean.class);
                EventBus.getDefault().post(new WheelEvent(
                        3,
                        wheelDataBean
                ));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure event carries no error detail.
                EventBus.getDefault().post(new WheelEvent(
                        2));
            }

        });
    }

    /**
     * 转盘奖励配置
     */
    public void requestWheelGetReward(int id, ICommonRequestListener<WheelGetReward> listener) {
        // Listener overload for the same endpoint as the event-based requestWheelGetReward. A null
        // parse result is treated as an error, and network errors reach the listener with a null
        // message.
        netController.requestWheelGetReward(id, response -> {
            WheelGetReward getReward = JSON.parseObject(response.toString(),
                    WheelGetReward.class);
            if (getReward == null) {
                NetRequestNotify.error(listener, null);
                return;
            }

            NetRequestNotify.success(listener, getReward);
        }, error -> {
            NetRequestNotify.error(listener, null);
        });
    }

    /**
     * 转盘翻倍类型领取界面领取
     */
    public void requestWheelGetReward(int id) {

        EventBus.getDefault().post(new WheelEvent(7));
        netController.requestWheelGetReward(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WheelGetReward getReward = JSON.parseObject(response.toString(),
                        WheelGetReward.class);
                EventBus.getDefault().post(new WheelEvent(
                        9, getReward));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(8));
            }
        });
    }

    /**
     * 红包提现配置接口
     */
    public void requestWheelRedPacketReward(ICommonRequestListener<WheelGetRedPacketReward> listener) {
        netController.requestRedPacketReward(response -> {
            // Same shape as the reward-config call, except that network errors forward the Volley
            // message.
            WheelGetRedPacketReward getReward = JSON.parseObject(response.toString(),
                    WheelGetRedPacketReward.class);
            if (getReward == null) {
                NetRequestNotify.error(listener, null);
                return;
            }

            NetRequestNotify.success(listener, getReward);
        }, error -> {
            NetRequestNotify.error(listener, error.getMessage());
        });
    }

    /**
     * 转盘金币翻倍请求
     */
    public void requestWheelCoinDouble(long orderId, int type, int diff) {
        // The response body is ignored, and success only posts event 12. On failure the network
        // error is handled first and event 11 is posted afterwards.
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestWheelCoinDouble(orderId, type, diff, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(
                        12));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WheelEvent(11));
            }
        });
    }
}
