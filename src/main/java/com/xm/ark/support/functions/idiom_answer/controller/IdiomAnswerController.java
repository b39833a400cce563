/*
 * Drives the idiom quiz's network calls through one process-wide instance. It builds URLs from the
 * base host plus decoded paths, sends requests through the NetRequest builder, and parses the JSON
 * responses with fastjson into data beans. Results reach callers through ICommonRequestListener
 * callbacks via NetRequestNotify, except the extra reward claim, which posts a
 * GetExtraRewardResultEvent on the default EventBus. Answer submissions pass through private
 * handlers that update two counters. The home data call stores the server's ad interval, which
 * getAdShowIntervalWhenAnswerRightTimes reads later, so until getHomeData succeeds that getter
 * returns the default of 3.
 */
package com.xm.ark.support.functions.idiom_answer.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.GetExtraRewardResultBean;
import com.xm.ark.support.functions.idiom_answer.data.HomeDataBean;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成语答题逻辑处理
 */
public class IdiomAnswerController {
    private static final String homeUrlPath = StringDecoder.decode("");

    private static final String submitAnswerPath = StringDecoder.decode("");

    private static final String extraRewardListPath = StringDecoder.decode("");

    private static final String extraRewardPath = StringDecoder.decode("");

    private static final String doubleRewardPath = StringDecoder.decode("");

    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads once
     * the unlocked null check passes.
     */
    private static volatile IdiomAnswerController instance;

    private final Context context;

    /**
     * 连续答题次数
     */
    private int continuousCount;

    /**
     * 连续答对次数
     */
    private int continuousRightCount;

    /**
     * 答对多少次展示一次广告，缺省3
     */
    private int adShowIntervalAnswerTimes = 3;

    private IdiomAnswerController(Context context) {
        // Only the application context is kept, so the singleton does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call, the one that creates the instance, uses the context; later calls ignore
     * it.
     */
    public static IdiomAnswerController getIns(Context context) {
        if (instance == null) {
            synchronized (IdiomAnswerController.class) {
                if (instance == null) {
                    instance = new IdiomAnswerController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 处理答案请求返回结果
     *
     * @param listener 获取答案回调
     * @param response 回参
     */
    private void handleAnswerResponse(ICommonRequestListener<AnswerResultData> listener, JSONObject response) {
        AnswerResultData answerResultData = JSON.parseObject(response.toString(), AnswerResultData.class);
        // An answer counts as right when the server awards more than zero coins, and every parsed
        // response, right or wrong, raises the total count. Neither counter is reset in this
        // class, so both grow for the singleton's lifetime.
        if (answerResultData.getAwardCoin() > 0) {
            continuousRightCount++;
        }
        continuousCount++;
        NetRequestNotify.success(listener, answerResultData);
    }

    /**
     * 处理答案请求返回异常
     *
     * @param listener 获取答案回调
     * @param error    异常
     */
    private void handleAnswerError(ICommonRequestListener<AnswerResultData> listener, VolleyError error) {
        // The listener is told first, then the shared handler gets the raw Volley error for
        // app-wide handling.
        NetRequestNotify.error(listener, error.getMessage());
        NetErrorHandler.handleNetError(context, error);
    }

    public int getAdShowIntervalWhenAnswerRightTimes() {
        // Falls back to 3 when the server sent zero or a negative value: home data with 0 yields
        // 3, while 5 yields 5. Before any home data arrives, the field's own default of 3 is
        // returned.
        return adShowIntervalAnswerTimes <= 0 ? 3 : adShowIntervalAnswerTimes;
    }

    public int getContinuousCount() {
        return continuousCount;
    }

    public int getContinuousRightCount() {
        return continuousRightCount;
    }

    /**
     * 获取额外奖励
     *
     * @param level 等级
     */
    public void getExtraReward(final int level) {
        // The level is sent as the single field of a JSON body.
        String url = NetSeverUtils.getBaseHost() + extraRewardPath;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), level);
        } catch (JSONException e) {

        }

        NetRequest.requestBuilder(context).Url(url).Json(jsonObject).Success(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GetExtraRewardResultBean getExtraRewardResultBean =
                        JSON.parseObject(response.toString(), GetExtraRewardResultBean.class);
                // The requested level is copied onto the parsed bean so EventBus subscribers can
                // tell which level this result answers.
                getExtraRewardResultBean.setLevel(level);
                // Result code 1 marks success with a bean; the failure path posts code 2 with no
                // bean.
                EventBus.getDefault().post(new GetExtraRewardResultEvent(1, getExtraRewardResultBean));
            }
        }).Fail(new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new GetExtraRewardResultEvent(2));
                NetErrorHandler.handleNetError(context, error);
            }
        }).Method(1).build().request();
    }

    /**
     * 获取额外奖励列表
     *
     * @param listener 获取列表回调
     */
    public void getExtraRewardList(final ICommonRequestListener<ExtraRewardData> listener) {
        String url = NetSeverUtils.getBaseHost() + extraRewardListPath;

        NetRequest.requestBuilder(context).Url(url).Success(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ExtraRewardData bean = JSON.parseObject(response.toString(), ExtraRewardData.class);

                NetRequestNotify.success(listener, bean);
            }
        }).Fail(new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the reward claim and answer submission, a failure here only informs the
                // listener and skips NetErrorHandler.
                NetRequestNotify.error(listener, error.getMessage());
            }
        }).Method(0).build().request();
    }

    public void getHomeData(final ICommonRequestListener<HomeDataBean> listener) {
        String url = NetSeverUtils.getBaseHost() + homeUrlPath;

        NetRequest.requestBuilder(context).Url(url).Success(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                HomeDataBean bean = JSON.parseObject(response.toString(), HomeDataBean.class);
                // Overwrites the interval read by getAdShowIntervalWhenAnswerRightTimes; a
                // non-positive value from the server still yields 3 there.
                adShowIntervalAnswerTimes = bean.getAdShowIntervalAnswerTimes();
                NetRequestNotify.success(listener, bean);
            }
        }).Fail(new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetRequestNotify.error(listener, error.getMessage());
            }
        }).Method(0).build().request();
    }

    public int getShowAdInterval() {
        ConfigBean config = ConfigManager.getInstance(context).getConfig();
        // Returns 0 when the config manager has no config loaded, instead of failing.
        return (config == null) ? 0 : config.getIdiomPopInterval();
    }

    /**
     * 请求二倍奖励
     *
     * @param listener 获取二倍奖励回调
     */
    public void requestDoubleReward(final ICommonRequestListener<Integer> listener) {
        String url = NetSeverUtils.getBaseHost() + doubleRewardPath;

        NetRequest.requestBuilder(context).Url(url).Success(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt yields 0 when the field is missing or not numeric, so in that case the
                // listener receives 0 rather than an error.
                NetRequestNotify.success(listener, response.optInt(StringDecoder.decode("")));
            }
        }).Fail(new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetRequestNotify.error(listener, error.getMessage());
            }
        }).Method(1).build().request();
    }

    /**
     * 提交答案
     *
     * @param idiomSubjectId 题目 ID
     * @param answer         答案
     * @param listener       获取答案回调
     */
    public void submitAnswer(int idiomSubjectId, String answer, final ICommonRequestListener<AnswerResultData> listener) {
        String url = NetSeverUtils.getBaseHost() + submitAnswerPath;

        // The body carries the answer text and the subject id under decoded keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), answer);
            jsonObject.put(StringDecoder.decode(""), idiomSubjectId);
        } catch (JSONException e) {

        }

        // Both outcomes go through the private handlers, so the answer counters change only on a
        // parsed successful response.
        NetRequest.requestBuilder(context).Url(url).Json(jsonObject).Success(response -> handleAnswerResponse(listener, response))
                .Fail(error -> handleAnswerError(listener, error)).Method(1).build().request();
    }

}
