package com.obraren.sceneadsdk.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogConfigManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {
    public ADLogPageDebug(Activity context) {
    }

    private static final String spFileName = StringDecoder.decode("");
    private static final String enabledLogsKey = StringDecoder.decode("");

    private DebugModelItem createLogItem(LogConfigE logConfigE) {
        return new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        return !LogConfigManager.getInstance().containsEnabledTag(logConfigE.getValue());
                    }

                    @Override
                    public void onChangeValue(Context aContext, boolean value) {
                        Set<String> logs = SPUtils.getInstance(spFileName).getStringSet(enabledLogsKey, null);
                        if (logs == null) {
                            logs = new HashSet<>();
                        }
                        Set<String> newLogs = new HashSet<>(logs);
                        if (value) {
                            newLogs.add(logConfigE.name());
                        } else {
                            newLogs.remove(logConfigE.name());
                        }

                        SPUtils.getInstance(spFileName).put(enabledLogsKey, newLogs, true);
                        LogConfigManager.getInstance().disableTags(getEnabledLogs());
                    }

                    @Override
                    public String showTitle() {
                        return logConfigE.name() + "\n" + logConfigE.getDesc();
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });
    }

    public static LogConfigE[] getEnabledLogs() {
        Set<String> logs = SPUtils.getInstance(spFileName).getStringSet(enabledLogsKey, null);
        if (logs == null) {
            logs = new HashSet<>();
            logs.add(LogConfigE.USER_TAG.name());
            logs.add(LogConfigE.AD_LOAD.name());
            logs.add(LogConfigE.AD_SOURCE.name());

            SPUtils.getInstance(spFileName).put(enabledLogsKey, logs, true);
        }

        List<LogConfigE> logConfigs = new ArrayList<>();
        for (String log : logs) {
            LogConfigE logConfig = null;
            try {
                logConfig = LogConfigE.valueOf(log);
            } catch (IllegalArgumentException e) {
            }
            if (logConfig != null) {
                logConfigs.add(logConfig);
            }
        }
        return logConfigs.toArray(new LogConfigE[0]);
    }

    void showDebugPage() {
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                .appendItem(createLogItem(LogConfigE.USER_TAG))
                .appendItem(createLogItem(LogConfigE.AD_LOAD))
                .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                .appendItem(createLogItem(LogConfigE.INSIDE_GUIDE))
                .appendItem(createLogItem(LogConfigE.LOCK_SCREEN))
                .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                .appendItem(createLogItem(LogConfigE.PUSH))
                .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                .appendItem(createLogItem(LogConfigE.PLUGIN))
                .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                ;

        DebugTools debugToolsService = DebugTools.getInstance(Utils.getApp());
        debugToolsService.setModel(debugModel).show();
    }
}
