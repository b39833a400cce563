/*
 * Builds a debug panel with one on/off switch per log category and keeps the enabled categories as
 * a set of LogConfigE names in SPUtils preferences. getEnabledLogConfigs reads that set, seeds
 * three defaults when nothing is stored yet, and turns the names back into enum values. Each
 * switch starts from LogManagement's current state. Toggling a switch rewrites a stored name set
 * and then reloads LogManagement from getEnabledLogConfigs(), so the change applies immediately
 * without a restart.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 开启关闭 日志
 * <p>
 * 每种日志生成一个switch
 */
public class ADLogPageDebug {
    /**
     * Preferences file name and key under which getEnabledLogConfigs reads and seeds the set of
     * enabled LogConfigE names.
     */
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String ENABLED_LOG_KEY =  StringDecoder.decode("");
    /**
     * The activity is not kept; the panel is built from the application context that
     * Utils.getApp() returns.
     */
    public ADLogPageDebug(Activity activity) {

    }
    /**
     * 获取启用的 {@link LogConfigE}
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        // The set is read with a null default so that "never stored" can be told apart from a
        // stored empty set.
        SPUtils instance = SPUtils.getInstance(PREFS_NAME);
        Set<String> enabledLogs = instance.getStringSet(ENABLED_LOG_KEY, null);
        // Only a missing set gets the USER_TAG, AD_LOAD and AD_SOURCE defaults; a stored empty set
        // stays empty and yields a zero-length array.
        if (enabledLogs == null) {
            enabledLogs = new HashSet<>();
            enabledLogs.add(LogConfigE.USER_TAG.name());
            enabledLogs.add(LogConfigE.AD_LOAD.name());
            enabledLogs.add(LogConfigE.AD_SOURCE.name());
            // The final true makes SPUtils commit synchronously, so the next read already sees the
            // seeded defaults.
            SPUtils.getInstance(PREFS_NAME).put(ENABLED_LOG_KEY, enabledLogs, true);
        }
        List<LogConfigE> configs = new ArrayList<>();
        // The output follows HashSet iteration order, not enum order.
        for (String name : enabledLogs) {
            LogConfigE logConfigE = null;
            // A stored name that matches no current enum constant throws IllegalArgumentException
            // and is skipped, so stale entries are ignored instead of failing the whole read.
            try {
                logConfigE = LogConfigE.valueOf(name);
            } catch (IllegalArgumentException ignored) {

            }
            if (logConfigE != null) {
                configs.add(logConfigE);
            }
        }
        // Passing a zero-length array gives a LogConfigE[] sized to the list; an empty list gives
        // an empty array.
        return configs.toArray(new LogConfigE[0]);
    }

    /**
     * 创建针对特定日志配置的开关项。
     *
     * @param logConfigE 日志配置枚举
     * @return 调试模型的开关项
     */
    private DebugModelItem createLogSwitchItem(final LogConfigE logConfigE) {
        // Each switch captures its own LogConfigE, so all four callbacks act on that one category.
        return new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // The checked state comes from LogManagement's live disabled flag, looked
                        // up by getValue(), and not from the stored set.
                        return !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isChecked) {
                        Set<String> enabledLogs = SPUtils.getInstance(StringDecoder.decode(""))
                                .getStringSet(StringDecoder.decode(""), null);
                        if (enabledLogs == null) {
                            enabledLogs = new HashSet<>();
                        }
                        // The set is copied before it is edited, so the instance read from
                        // preferences is never changed in place and a fresh set is stored. Adding
                        // a name that is already present, or removing one that is absent, leaves
                        // the set unchanged.
                        Set<String> updatedLogs = new HashSet<>(enabledLogs);
                        if (isChecked) {
                            updatedLogs.add(logConfigE.name());
                        } else {
                            updatedLogs.remove(logConfigE.name());
                        }
                        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), updatedLogs, true);
                        // Runs after the write so the re-read list already contains this toggle;
                        // LogManagement then receives the full enabled list, not just this
                        // category.
                        LogManagement.getInstance().initEnableLog(getEnabledLogConfigs());

                    }

                    @Override
                    public String showTitle() {
                        // The title has two lines, the enum name and then its description.
                        return logConfigE.name() + "\n" + logConfigE.getDesc();
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });
    }

    /**
     * Shows fourteen switches in this fixed order, replacing whatever model DebugTools held
     * before.
     */
    void showLogDebugPanel() {
        DebugTools.getInstance(Utils.getApp())
                .setModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                        .appendItem(createLogSwitchItem(LogConfigE.USER_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogSwitchItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogSwitchItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogSwitchItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogSwitchItem(LogConfigE.PUSH))
                        .appendItem(createLogSwitchItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogSwitchItem(LogConfigE.PLUGIN))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT)))
                .show();
    }
}
