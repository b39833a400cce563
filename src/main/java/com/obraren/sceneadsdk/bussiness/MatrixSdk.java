package com.obraren.sceneadsdk.bussiness;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.services.function.FunctionMatrix;
import com.xm.ark.base.services.function.FunctionWakeup;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.matrix.MatrixLauncher;
import com.obraren.sceneadsdk.matrix.MatrixListener;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 矩阵功能实现类
 */
public final class MatrixSdk implements FunctionMatrix, Response.Listener<MatrixConfig>, Runnable {

    static final long REFRESH_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(6);

    private final PeriodicTimer timer;
    private final Hashtable<String, Long> lastLaunchTimes;

    private long lastRequestTime;
    private SdkConfigController configLoader;

    private MatrixConfig config;
    private boolean initial;

    public MatrixSdk() {
        this.timer = new PeriodicTimer();
        this.lastLaunchTimes = new Hashtable<>();
        this.initial = true;
    }

    private void handleConfig(MatrixConfig config) {
        Context context = AppContextHolder.getApplication();
        List<AppEntry> entries = config == null ? null : config.getApps();
        String type = getStateLabel();
        // 有效性
        boolean noEntries = entries == null || entries.isEmpty();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        new StatEvent(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), StringDecoder.decode(noEntries ? "" : ""))
                .put(StringDecoder.decode(""), type).send();
        // 启动间隔有效性
        boolean noInterval = config == null || config.getIntervalMillis() <= 0;
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        new StatEvent(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), StringDecoder.decode(noInterval ? "" : ""))
                .put(StringDecoder.decode(""), type).send();
        // 执行拉起
        if (entries == null || context == null) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        long now = System.currentTimeMillis();
        int launchCount = 0;    // 已拉起次数
        final int maxLaunchCount = 3;   // 一次最多拉起次数
        for (AppEntry entry : entries) {
            String name = entry.packageName;
            // 拉起次数已达到上限
            if (launchCount >= maxLaunchCount) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                break;
            }
            // 应用未安装
            if (!AppUtils.isAppInstall(context, name)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + name);
                new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), name)
                        .put(StringDecoder.decode(""), StringDecoder.decode(""))
                        .put(StringDecoder.decode(""), type).send();
                continue;
            }
            // 自拉起
            if (TextUtils.equals(context.getPackageName(), name) || MatrixLauncher.hasProviderFlag(context, name)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + name);
                new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), name)
                        .put(StringDecoder.decode(""), StringDecoder.decode(""))
                        .put(StringDecoder.decode(""), type).send();
                continue;
            }
            // 间隔时间过短
            Long lastTime = lastLaunchTimes.get(name);
            if (lastTime != null && (lastTime + entry.intervalMillis > now)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + name);
                new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), name)
                        .put(StringDecoder.decode(""), StringDecoder.decode(""))
                        .put(StringDecoder.decode(""), type).send();
                continue;
            }
            // 没有开启矩阵功能
            if (!MatrixLauncher.hasEnableMetaData(context, name)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + name);
                new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), name)
                        .put(StringDecoder.decode(""), StringDecoder.decode(""))
                        .put(StringDecoder.decode(""), type).send();
                continue;
            }
            // 执行拉起
            MatrixLauncher.startActivity(context, name, type);
            lastLaunchTimes.put(name, now);
            launchCount++;
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + name);
            new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), name)
                    .put(StringDecoder.decode(""), StringDecoder.decode(""))
                    .put(StringDecoder.decode(""), type).send();
        }
        this.initial = false;
    }

    private void refresh() {
        long now = System.currentTimeMillis();
        if (lastRequestTime != 0 && now - lastRequestTime < REFRESH_INTERVAL_MILLIS) {
            return;
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        if (configLoader == null) {
            Application context = AppContextHolder.getApplication();
            if (context != null) {
                configLoader = new SdkConfigController(context);
            }
        }
        if (configLoader != null) {
            this.lastRequestTime = now;
            String type = getStateLabel();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            new StatEvent(StringDecoder.decode(""))
                    .put(StringDecoder.decode(""), StringDecoder.decode(""))
                    .put(StringDecoder.decode(""), type).send();
            configLoader.requestConfig(this);
        }
    }

    @Override
    public void onResponse(MatrixConfig response) {
        LogUtils.logi(StringDecoder.decode(""), response.toString());
        String type = getStateLabel();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        new StatEvent(StringDecoder.decode(""))
                .put(StringDecoder.decode(""), StringDecoder.decode(""))
                .put(StringDecoder.decode(""), type).send();
        // 处理配置
        this.config = response;
        handleConfig(response);
        // 配置定时通知
        long interval = response.getIntervalMillis();
        if (interval > 0) {
            timer.start(interval);
        } else {
            timer.start(REFRESH_INTERVAL_MILLIS);
        }
        LogUtils.logi(StringDecoder.decode(""), interval > 0
                ? StringDecoder.decode("") + interval
                : StringDecoder.decode("") + REFRESH_INTERVAL_MILLIS);
    }

    @NonNull
    private String getStateLabel() {
        return StringDecoder.decode(this.initial ? "" : "");
    }

    @Override
    public void run() {
        refresh();
        MatrixConfig config = this.config;
        if (config != null && config.getIntervalMillis() > 0) {
            handleConfig(this.config);
        }
    }

    public void setWakeupListener(final FunctionWakeup.Listener wakeupListener) {
        MatrixLauncher.addListener(new MatrixListener() {
            @Override
            public void onDataReceived(@Nullable String packageName, @Nullable String data) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + packageName);
                new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), packageName)
                        .put(StringDecoder.decode(""), StringDecoder.decode(""))
                        .put(StringDecoder.decode(""), data).send();
                if (wakeupListener != null) {
                    wakeupListener.wakeupOther();
                }
            }

            @Override
            public void onLaunchRequested(@Nullable String packageName, @Nullable String extras) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + packageName);
                new StatEvent(StringDecoder.decode("")).put(StringDecoder.decode(""), packageName)
                        .put(StringDecoder.decode(""), extras).send();
                if (wakeupListener != null) {
                    wakeupListener.onWakeup();
                }
            }
        });
    }

    public void wakeup(boolean on) {
        if (on) {
            this.timer.setTask(this);
            refresh();
        } else {
            this.timer.stop();
        }
    }
}
