package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alpha.io.util.SoMMKVUtils;
import com.blankj.utilcode.util.Utils;
import com.tt.union.IComponentService;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComponentProxy {
    public static CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    public static CopyOnWriteArrayList<Runnable> preInitTasks = new CopyOnWriteArrayList<>();

    public static boolean callbacksRegistered = false;

    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void setPreInit(final boolean param) {
        if (initialized.get()) {
            getService().setPreInit(param);
        } else {
            preInitTasks.add(() -> getService().setPreInit(param));
        }
    }

    public static void useCustomLockScreenStyle2() {
        if (initialized.get()) {
            getService().useCustomLockScreenStyle();
        } else {
            pendingTasks.add(() -> getService().useCustomLockScreenStyle());
        }
    }

    public static void setUnlockOldStyle2(final boolean param) {
        if (initialized.get()) {
            getService().setUnlockOldStyle(param);
        } else {
            preInitTasks.add(() -> getService().setUnlockOldStyle(param));
        }
    }

    public static void setForegroundEnable2(final boolean param) {
        if (initialized.get()) {
            getService().setForegroundEnable(param);
        } else {
            pendingTasks.add(() -> getService().setForegroundEnable(param));
        }
    }

    public static void setLogcatEnabled2(final boolean param) {
        if (initialized.get()) {
            getService().setLogcatEnabled(param);
        } else {
            pendingTasks.add(() -> getService().setLogcatEnabled(param));
        }
    }

    public static void setDoubleDelayInitTime(final boolean param) {
        if (initialized.get()) {
            getService().setIsDoubleDelayInitTime(param);
        } else {
            pendingTasks.add(() -> getService().setIsDoubleDelayInitTime(param));
        }
    }

    public static boolean isServiceInitialized() {
        if (initialized.get()) {
            return getService().isInitialized();
        } else {
            return false;
        }
    }

    public static void setDoubleIntervalWhenWallpaperAlive(final boolean param) {
        if (initialized.get()) {
            getService().setIsDoubleIntervalWhenWallpaperServiceAlive(param);
        } else {
            pendingTasks.add(() -> getService().setIsDoubleIntervalWhenWallpaperServiceAlive(param));
        }
    }

    public static void setWallpaperServiceName2(final String param) {
        if (initialized.get()) {
            getService().setWallpaperServiceName(param);
        } else {
            pendingTasks.add(() -> getService().setWallpaperServiceName(param));
        }
    }

    public static void setWriteLogFile2(final boolean param) {
        if (initialized.get()) {
            getService().setWriteLogFile(param);
        } else {
            pendingTasks.add(() -> getService().setWriteLogFile(param));
        }
    }
    public static void registerApplication(Application param) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        if (initialized.get()) {
            getService().registerCallbacks(param);
        } else {
            pendingTasks.add(() -> getService().registerCallbacks(param));
        }
        if (param != null && !callbacksRegistered) {
            callbacksRegistered = true;
            SoMMKVUtils.get().init(param);
            if (param.getPackageName().equals(AppUtils.getCurProcessName(param))) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                SoMMKVUtils.get().putBoolean(StringDecoder.decode(""), false);
                SoMMKVUtils.get().putInt(StringDecoder.decode(""), 0);
            }
            param.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    String className = activity.getLocalClassName();
                    if (!className.contains(StringDecoder.decode("")) && !className.contains(StringDecoder.decode(""))
                        && !className.contains(StringDecoder.decode("")) && !className.contains(StringDecoder.decode(""))) {
                        boolean isActive = SoMMKVUtils.get().getBoolean(StringDecoder.decode(""), false);
                        int count = SoMMKVUtils.get().getInt(StringDecoder.decode(""), 0);
                        count += 1;
                        SoMMKVUtils.get().putInt(StringDecoder.decode(""), count);
                        if (!isActive) {
                            SoMMKVUtils.get().putBoolean(StringDecoder.decode(""), true);
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    String className = activity.getLocalClassName();
                    if (!className.contains(StringDecoder.decode("")) && !className.contains(StringDecoder.decode(""))
                        && !className.contains(StringDecoder.decode("")) && !className.contains(StringDecoder.decode(""))) {
                        boolean isActive = SoMMKVUtils.get().getBoolean(StringDecoder.decode(""), false);
                        int count = SoMMKVUtils.get().getInt(StringDecoder.decode(""), 0);
                        if (count > 0) count--;
                        SoMMKVUtils.get().putInt(StringDecoder.decode(""), count);
                        if (count == 0) {
                            if (isActive) SoMMKVUtils.get().putBoolean(StringDecoder.decode(""), false);
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    public static void setSysShowFlowAd(final boolean param) {
        if (initialized.get()) {
            getService().setSysShowFlowAD(param);
        } else {
            pendingTasks.add(() -> getService().setSysShowFlowAD(param));
        }
    }

    public static void updateTestMode2(final boolean param) {
        if (initialized.get()) {
            getService().updateTestMode(param);
        } else {
            pendingTasks.add(() -> getService().updateTestMode(param));
        }
    }

    public static void reportTestPageResult() {
        if (initialized.get()) {
            getService().testPageResultReport();
        } else {
            pendingTasks.add(() -> getService().testPageResultReport());
        }
    }

    public static void setHalfTimes(final boolean param) {
        if (initialized.get()) {
            getService().setIsHalfTimes(param);
        } else {
            pendingTasks.add(() -> getService().setIsHalfTimes(param));
        }
    }

    public static void setNewSceneOsEnabled(final boolean param) {
        if (initialized.get()) {
            getService().setNewSceneOSEnable(param);
        } else {
            pendingTasks.add(() -> getService().setNewSceneOSEnable(param));
        }
    }

    public static void setShownCountHandler2(final IComponentService.IShownCountHandler param) {
        if (initialized.get()) {
            getService().setShownCountHandler(param);
        } else {
            pendingTasks.add(() -> getService().setShownCountHandler(param));
        }
    }

    public static void setOaEnabled(final boolean param) {
        if (initialized.get()) {
            getService().setOAEnabled(param);
        } else {
            pendingTasks.add(() -> getService().setOAEnabled(param));
        }
    }

    // Accepts the flag but has no effect.
    public static void setNoOpFlag(boolean param) {
    }

    public static void setInstallGuideEnable(final boolean param) {
        if (initialized.get()) {
            getService().setIsInstallGuideEnable(param);
        } else {
            pendingTasks.add(() -> getService().setIsInstallGuideEnable(param));
        }
    }

    public static void setAutoStartHandler2(final IComponentService.IAutoStartHandler param) {
        if (initialized.get()) {
            getService().setAutoStartHandler(param);
        } else {
            pendingTasks.add(() -> getService().setAutoStartHandler(param));
        }
    }

    public static void setSysShowSplashAd2(final boolean param) {
        if (initialized.get()) {
            getService().setSysShowSplashAd(param);
        } else {
            pendingTasks.add(() -> getService().setSysShowSplashAd(param));
        }
    }

    public static void setSysCloseOldStyle2(final boolean param) {
        if (initialized.get()) {
            getService().setSysCloseOldStyle(param);
        } else {
            pendingTasks.add(() -> getService().setSysCloseOldStyle(param));
        }
    }

    public static void setTimeTaskHandler2(final IComponentService.ITimeTaskHandler param) {
        if (initialized.get()) {
            getService().setTimeTaskHandler(param);
        } else {
            pendingTasks.add(() -> getService().setTimeTaskHandler(param));
        }
    }

    public static void setTestHandler2(final IComponentService.ITestHandler param) {
        if (initialized.get()) {
            getService().setTestHandler(param);
        } else {
            pendingTasks.add(() -> getService().setTestHandler(param));
        }
    }

    public static void setContentId2(final String param) {
        if (initialized.get()) {
            getService().setContentId(param);
        } else {
            pendingTasks.add(() -> getService().setContentId(param));
        }
    }

    public static void requestConfigForce2(final int param) {
        if (initialized.get()) {
            getService().requestConfigForce(param);
        } else {
            pendingTasks.add(() -> getService().requestConfigForce(param));
        }
    }

    public synchronized static void initSdkDefault(Application application, String zlink, String adSystemKey, boolean initNow, int appConfigId, String channelKey) {
        initSdk(application, zlink, adSystemKey, null, initNow, appConfigId, channelKey);
    }

    public static synchronized void initSdk(Application application, String zlink, String adSystemKey, String unionAd, boolean initNow, int appConfigId, String channelKey) {
        invokeReflectiveInit(channelKey);
        for (Runnable runnable : preInitTasks) {
            runnable.run();
        }
        getService().init(application, zlink, adSystemKey, unionAd, initNow, appConfigId);
        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }
    }

    public static synchronized void requestConfig() {
        if (initialized.get()) {
            getService().requestConfigBySceneSdk();
        } else {
            pendingTasks.add(() -> getService().requestConfigBySceneSdk());
        }
    }

    public static IComponentService service;

    public static IComponentService getService() {
        if (service != null) {
            return service;
        }
        try {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method factoryMethod = clazz.getMethod(StringDecoder.decode(""));
            Object component = factoryMethod.invoke(null);
            service = (IComponentService) component;
            initialized.set(true);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = StringDecoder.decode("") + e.getMessage();
            LogUtils.logd(StringDecoder.decode(""), msg);
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            service = new NoOpComponentService();
        }
        return service;
    }

    public static String getLogTag() {
        return StringDecoder.decode("");
    }

    public static void invokeReflectiveInit(String channelKey) {
        try {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), Context.class, String.class, String.class);
            method.invoke(clazz, Utils.getApp(), channelKey, StringDecoder.decode(""));
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            String msg = StringDecoder.decode("") + e.getMessage();
            LogUtils.logd(StringDecoder.decode(""), msg);
        }
    }

    public static void invokeStringMethod(String msg) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                final String TAG = StringDecoder.decode("");
                try {
                    LogUtils.logd(TAG, StringDecoder.decode("") + msg);
                    IComponentService service = requireService();
                    Class<?> proxyClass = Class.forName(StringDecoder.decode(""));
                    Method method = proxyClass.getMethod(StringDecoder.decode(""), String.class);
                    method.invoke(service, msg);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };
        if (initialized.get()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    public static IComponentService requireService() {
        return getService();
    }
}
