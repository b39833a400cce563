/*
 * Singleton that switches log categories on or off through LogConfigManager, which holds the
 * state. initEnableLog disables every category that is not listed, and isDisEnable reports whether
 * a tag is off.
 */
package com.xm.ark.base.log;

import com.obraren.sceneadsdk.base.log.LogConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日志开关管理，开关状态由 {@link LogConfigManager} 保存
 */
public class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    /**
     * tag 是否被关闭
     */
    public boolean isDisEnable(String tag) {
        return !LogConfigManager.getInstance().containsEnabledTag(tag);
    }

    /**
     * 只开启给定的日志分类
     */
    public void initEnableLog(LogConfigE[] enabledLogs) {
        // The values are copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw on removeAll. Example: enabling AD_LOAD and PUSH leaves 14 of the 16
        // categories to disable, and a null array disables all 16.
        List<LogConfigE> disabled = new ArrayList<>(Arrays.asList(LogConfigE.values()));
        if (enabledLogs != null) {
            disabled.removeAll(Arrays.asList(enabledLogs));
        }
        LogConfigManager.getInstance().disableTags(disabled.toArray(new LogConfigE[0]));
    }
}
