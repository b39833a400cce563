/*
 * Keeps one BucketConfig and the Application in static fields and, in init, starts MMKV, ARouter,
 * lifecycle and network helpers in a fixed order. getConfig and getApplication return null until
 * init runs; a later init replaces both.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.statistics.CrashReporter;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.ThreadUtils2;

import unnamed.AppLifecycleCallback;
import unnamed.AppLifecycleHub;

public class BucketManager {

    private static BucketConfig config;
    private static Application application;

    public static String getConstantString() {
        return StringDecoder.decode("");
    }

    public static void init(final Application app, BucketConfig cfg) {
        config = cfg;
        application = app;
        MMKV.initialize(app);
        // DebugUtils is set by BucketConfig.Builder.build() from debugMode, so build the config
        // before calling init.
        if (DebugUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(app);
        // Runs on ThreadUtils2 two seconds later, after ARouter.init has already returned.
        ThreadUtils2.postDelayed(() -> ServiceRouter.getInstance().getAppService().init(app), 2000L);
        AppLifecycleHub.init(app);
        NetworkManager.init(app);
        if (DebugUtils.isDebug()) {
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReporter.start(app);
                }
            }, 1000L);
        }
        AppLifecycleHub.addCallback(new AppLifecycleCallback());
    }

    public static Application getApplication() {
        return application;
    }

    public static int getVersion() {
        return 342;
    }

    public static BucketConfig getConfig() {
        return config;
    }
}
