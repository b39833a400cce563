/*
 * Base Application that runs a fixed startup order in every process: subclass preparation, bucket
 * config, sensors tracking, the ad SDK context built from the subclass's params, module services,
 * then per-process callbacks. The main process is the one whose name equals the package name; it
 * gets onAppCreate, and every other process gets onProcessStart with its name. onInit then learns
 * whether this is a secondary process, and onStart runs last.
 */
package com.obraren.tool.launch;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.obraren.stepaward.business.BusinessBuildConfig;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.ProcessUtils;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdConfig;
import unnamed.AppInfoProvider;
import unnamed.UserSession;

/**
 * 应用启动流程：准备、工具层配置、SDK 初始化，再按进程回调各阶段
 */
public abstract class LaunchApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = ProcessUtils.getCurrentProcessName();
        // A null process name does not match the package, so it counts as a secondary process.
        boolean mainProcess = TextUtils.equals(processName, getPackageName());

        // 子类在 onPrepare 中做准备（如 UserSession），下面的配置会读取它
        onPrepare(this);

        BucketManager.init(this, buildBucketConfig());
        // Tracking is set up only after the bucket config is in place.
        SensorsTracker.init(this, AdConfig.isGranted(), DebugUtils.isDebug());

        // Built after onPrepare, so the subclass can use the state it prepared.
        SceneAdParams params = buildSceneAdParams(this);
        AppContextHolder.init(this, params);
        ModuleService.init(this);

        if (mainProcess) {
            onAppCreate(this);
        } else {
            onProcessStart(this, processName);
        }
        // The flag passed is true for every process except the main one.
        onInit(this, !mainProcess);
        onStart(this);
    }

    @Override
    public void onTerminate() {
        // onStop runs only if the system calls onTerminate, which real devices do not do.
        onStop(this);
        super.onTerminate();
    }

    private BucketConfig buildBucketConfig() {
        // Taken from the manifest's debuggable flag; it also selects the test API base URL below.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The Android id is sent as both the Android id and the device id.
        String androidId = DeviceUtils.getAndroidID();
        return BucketConfig.Builder.newBuilder()
                .withDebugMode(debug)
                .withChannel(AppInfoProvider.getChannel(this))
                .withAppName(AppUtils.getAppName())
                .withAppVersionCode(AppUtils.getAppVersionCode())
                .withAndroidId(androidId)
                .withDeviceId(androidId)
                .withUserId(UserSession.getUserId())
                .withBaseUrl(debug ? BusinessBuildConfig.TEST_API_BASE_URL : BusinessBuildConfig.API_BASE_URL)
                .build();
    }

    public abstract SceneAdParams buildSceneAdParams(Application application);

    public void onPrepare(Application application) {
    }

    public void onAppCreate(Application application) {
    }

    public void onProcessStart(Application application, String processName) {
    }

    public void onInit(Application application, boolean processInit) {
    }

    public void onStart(Application application) {
    }

    public void onStop(Application application) {
    }
}
