/*
 * Keeps per-module timestamps for two daily limits, the exit tip and the automatic reward dialog,
 * in a process-wide singleton backed by SharedPreferences. Each limit is one JSON object mapping
 * module name to the last show time in milliseconds, parsed lazily on first use and rewritten
 * whole on each record. Readers return the stored time, which callers test with DateUtils.isToday.
 * Record methods stamp the current time and save it with apply, so the disk write is asynchronous
 * while the in-memory object is updated at once.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 每日开箱控制器
 */
public class ExtraRewardController {
    /**
     * volatile so the double-checked locking in getIns publishes a fully built instance.
     */
    private static volatile ExtraRewardController instance;
    private final Context applicationContext;
    private final SharedPreferences prefs;
    private JSONObject autoShowRewardJson = null;
    private JSONObject exitPopJson = null;

    private ExtraRewardController(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }

    /**
     * Parses only once; if the stored string is missing or not valid JSON, an empty object is used
     * so later lookups return the 0L default instead of failing.
     */
    private void loadAutoShowRewardJson() {
        if (autoShowRewardJson == null) {
            String strContent = this.prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                autoShowRewardJson = new JSONObject(strContent);
            } catch (Exception e) {
                autoShowRewardJson = new JSONObject();
            }
        }
    }

    /**
     * The context is used only on the first call; later callers get the same instance whatever
     * context they pass.
     */
    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    private void loadExitPopJson() {
        if (exitPopJson == null) {
            String strContent = this.prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                exitPopJson = new JSONObject(strContent);
            } catch (Exception e) {
                exitPopJson = new JSONObject();
            }
        }
    }

    public long getLastShowExitPopTime(String moduleName) {
        loadExitPopJson();
        return exitPopJson.optLong(moduleName, 0L);
    }

    public long lastAutoShowRewardDialog(String moduleName) {
        loadAutoShowRewardJson();
        return autoShowRewardJson.optLong(moduleName, 0L);
    }

    /**
     * 播放结束事件返回-是否显示每日开箱
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean moduleExcitationBean) {
        if (moduleExcitationBean == null) {
            return false;
        }

        String md5Name = moduleExcitationBean.getModuleName();
        int userableCount = moduleExcitationBean.getUsableAwardCount();

        // 可用次数为0时，每天只自动展示一次
        boolean hasAutoShow = false;
        // Worked case: usable count 0 and an auto-show time from yesterday gives true; a time from
        // today gives false; any usable count above 0 gives false without reading the stored time.
        if (userableCount <= 0 && !TextUtils.isEmpty(md5Name)) {
            long showTime = lastAutoShowRewardDialog(md5Name);
            hasAutoShow = DateUtils.isToday(showTime);
        }

        return userableCount <= 0 && !TextUtils.isEmpty(md5Name) && !hasAutoShow;
    }

    public void recordExitTipTime(String moduleName) {
        loadExitPopJson();
        try {
            exitPopJson.put(moduleName, System.currentTimeMillis());
            this.prefs.edit().putString(StringDecoder.decode(""), exitPopJson.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordLastAutoShowRewardDialogTime(String moduleName) {
        loadAutoShowRewardJson();
        try {
            autoShowRewardJson.put(moduleName, System.currentTimeMillis());
            this.prefs.edit().putString(StringDecoder.decode(""), autoShowRewardJson.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
