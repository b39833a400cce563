/*
 * Registers one StatPackageReceiver on the application at most once per process, guarded by a
 * synchronized static flag.
 */
package com.xm.ark.adcore.utils.ap;

import android.app.Application;

import com.xm.ark.statistics.statpackage.StatPackageReceiver;

/**
 * 点击广告后开始统计应用安装（只注册一次）
 */
public final class AdDownloadManager {

    private static boolean bound;

    private AdDownloadManager() {
    }

    public static synchronized void bind(Application application) {
        if (bound || application == null) {
            return;
        }
        // Set before registering, so any later call returns at the check above.
        bound = true;
        new StatPackageReceiver().registerFilter(application);
    }
}
