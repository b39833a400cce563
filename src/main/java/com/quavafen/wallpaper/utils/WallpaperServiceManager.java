/*
 * Checks whether VideoWallpaperService is running against a boolean flag kept through
 * MMVK.INSTANCE. restartIfNeeded reads the running-service list from ActivityManager. If the flag
 * is set but the service is absent, it logs, sends one analytics event and clears the flag, so a
 * later call stays quiet until setServiceFlag runs again.
 */
package com.quavafen.wallpaper.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.wallpapersdk.service.VideoWallpaperService;

public class WallpaperServiceManager {
    private static WallpaperServiceManager instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static WallpaperServiceManager getInstance() {
        if (instance == null) {
            synchronized (WallpaperServiceManager.class) {
                if (instance == null) {
                    instance = new WallpaperServiceManager();
                }
            }
        }
        return instance;
    }

    public void restartIfNeeded(Context context) {
        boolean isServiceRunning = isServiceRunning(context);
        if(!isServiceRunning && isServiceFlagSet()) {
            LogUtils2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsTracker.trackStringEvent(StringDecoder.decode(""));
            clearServiceFlag();
        }
    }

    public boolean isServiceRunning(Context context) {
        String serviceName = VideoWallpaperService.class.getCanonicalName();
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        // Scans at most 1000 running services and matches by the service's canonical class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(1000)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void clearServiceFlag() {
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
    }

    public void setServiceFlag() {
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
    }

    public boolean isServiceFlagSet() {
        return MMVK.INSTANCE.getBooleanOrDefault(StringDecoder.decode(""), false);
    }
}
