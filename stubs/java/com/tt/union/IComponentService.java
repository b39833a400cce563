// Stand-in for the outside-scene SDK service interface (com.tt.union); the vendor SDK is not
// available. Members are those the program implements and calls.
package com.tt.union;

import android.app.Application;

public interface IComponentService {

    Application getApplication();

    void init(Application app, String boxId, String appToken, String channel, boolean isDebug, int sdkVersion);

    void init(Application application, String adId, String appToken, boolean isDebug, int sdkVersion);

    void setPreInit(boolean preInit);

    void registerCallbacks(Application app);

    void setTestHandler(ITestHandler handler);

    void setAutoStartHandler(IAutoStartHandler handler);

    void setShownCountHandler(IShownCountHandler handler);

    void updateTestMode(boolean testMode);

    boolean isTestMode();

    void setTimeTaskHandler(ITimeTaskHandler handler);

    boolean isSysShowSplashAd();

    void setSysShowSplashAd(boolean value);

    boolean isSysShowFlowAD();

    void setSysShowFlowAD(boolean value);

    boolean isSysCloseOldStyle();

    void setSysCloseOldStyle(boolean value);

    void useCustomLockScreenStyle();

    void setIsInstallGuideEnable(boolean isInstallGuideEnable);

    void setUnlockOldStyle(boolean unlockOldStyle);

    boolean isNewSceneOSEnable();

    void setNewSceneOSEnable(boolean isNewSceneJoEnable);

    boolean isOAEnabled();

    void setOAEnabled(boolean isOAEnabled);

    boolean isIsHalfTimes();

    void setIsHalfTimes(boolean isHalfTimes);

    String getWallpaperServiceName();

    void setWallpaperServiceName(String wallpaperServiceName);

    boolean isDoubleDelayInitTime();

    void setIsDoubleDelayInitTime(boolean isDoubleDelayInitTime);

    boolean isDoubleIntervalWhenWallpaperServiceAlive();

    void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean isDoubleIntervalWhenWallpaperServiceAlive);

    void setRandomUrlEnable(boolean isRandomUrlEnable);

    void testPageResultReport();

    void setContentId(String cpId);

    String getContentId();

    boolean isLogcatEnabled();

    void setLogcatEnabled(boolean logcatEnabled);

    void setWriteLogFile(boolean isWriteLogFile);

    boolean canWriteLogFile();

    void requestConfigForce(int sdkVersion);

    void requestConfigBySceneSdk();

    boolean isInitialized();

    void setForegroundEnable(boolean isDelay);

    String getVersion();

    interface IAutoStartHandler {

        void onAutoStart(String url);
    }

    interface ITimeTaskHandler {

        void onTimeTask(int code, String name);
    }

    interface IShownCountHandler {

        void onShownCount(int count);
    }

    interface ITestHandler {
    }
}
