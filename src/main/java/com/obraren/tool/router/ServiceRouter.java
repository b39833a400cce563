/*
 * Looks up service implementations by ARouter route path and caches them in one map owned by the
 * process-wide singleton. Each typed getter passes a decoded path to getProvider. Some getters
 * also name a local implementation class, which is created and initialised when ARouter yields
 * nothing. Four getters fall back further to an anonymous object whose methods do nothing, so they
 * never return null despite @Nullable. The cache is keyed both by route path and by implementation
 * class name.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.charge_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.function.LockScreenProvider;
import com.obraren.tool.function.OsServiceProvider;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityFilter;
import unnamed.AdSdkProvider;
import unnamed.AppService;
import unnamed.ConfigSource;
import unnamed.FeedbackService;
import unnamed.LockScreenApi;
import unnamed.LoginService;
import unnamed.PushProvider;
import unnamed.PushService;
import unnamed.StatisticsConfig;
import unnamed.StatisticsService2;
import unnamed.StorageProvider;
import unnamed.ThreeArgFunction;
import unnamed.ToolConfigProvider;
import unnamed.ToolLaunchProvider;
import unnamed.ToolService;

/**
 * 通过 ARouter 路径获取并缓存各组件提供的服务
 */
public class ServiceRouter {

    /**
     * volatile is required by the double-checked locking in getInstance, because it makes the
     * fully constructed router visible to threads that skip the synchronized block.
     */
    private volatile static ServiceRouter instance;

    /**
     * Holds ARouter results keyed by route path and fallback instances keyed by implementation
     * class name.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    public @Nullable
    ToolLaunchProvider getAccountService() {
        return getProvider(StringDecoder.decode(""));
    }

    public @Nullable
    StatisticsConfig getPayService() {
        return getProvider(StringDecoder.decode(""), StatisticsService2.class);
    }

    public @Nullable
    AppService getAppService() {
        AppService appService = getProvider(StringDecoder.decode(""));
        if (appService != null) {
            return appService;
        }
        // This fallback's methods do nothing, so callers can call init and attach without a null
        // check.
        return new AppService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void attach(Context context) {

            }
        };
    }

    public @Nullable
    StorageProvider getShareService() {
        return getProvider(StringDecoder.decode(""), PushProvider.class);
    }

    public @Nullable
    PushService getPushService() {
        PushService pushService = getProvider(StringDecoder.decode(""));
        if (pushService != null) {
            return pushService;
        }
        return new PushService() {
            @Override
            public void setActivityFilter(Context context, ActivityFilter activityFilter) {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void start() {

            }
        };
    }

    public @Nullable
    ToolService getUpdateService() {
        return getProvider(StringDecoder.decode(""));
    }

    public @Nullable
    LoginService getLoginService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 获取任意服务
     *
     * @param path ARouter中初始化提供程序时传入的路由路径
     */
    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null before either the cache or ARouter is consulted.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // containsKey is used rather than a null check on get, because a path whose navigation
        // returned null is cached as null and keeps returning null without navigating again.
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }

        T provider = null;
        try {
            // The cast is unchecked because of erasure, so a provider of the wrong type fails with
            // ClassCastException only where the caller assigns it. If navigation throws, nothing
            // is cached and the next call tries again.
            provider = (T) ARouter.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provider;
    }

    /**
     * 按路由路径取服务，取不到时直接创建树中的实现类
     */
    private <T extends IProvider> T getProvider(String path, Class<? extends T> implementation) {
        // The route path is tried first, and the implementation class is used only when that
        // yields null.
        T provider = getProvider(path);
        if (provider != null) {
            return provider;
        }
        // Fallbacks share the map under their class name, so one instance per class is created and
        // then reused.
        provider = (T) providers.get(implementation.getName());
        if (provider == null) {
            try {
                // newInstance needs an accessible no-argument constructor. On failure the
                // exception is printed, nothing is cached and null is returned. ARouter did not
                // create this object, so init is called here with the application from
                // BucketManager.
                provider = implementation.newInstance();
                provider.init(BucketManager.getApplication());
                providers.put(implementation.getName(), provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return provider;
    }

    public @Nullable
    ConfigSource getAdService() {
        return getProvider(StringDecoder.decode(""), ToolConfigProvider.class);
    }

    @Nullable
    public FeedbackService getFeedbackService() {
        return getProvider(StringDecoder.decode(""));
    }

    public @Nullable
    LockScreenApi getLaService() {
        // If both the route and LockScreenProvider yield nothing, the anonymous API below is
        // returned: it reports isInitialized as false and ignores every call.
        LockScreenApi api = getProvider(StringDecoder.decode(""), LockScreenProvider.class);
        if (api != null) {
            return api;
        }
        return new LockScreenApi() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void init(Application application, String s, @NotNull String s1, @NotNull String s2, boolean b, int i) {

            }

            @Override
            public void setLAEnabled(boolean b) {

            }

            @Override
            public void setCustomAct(@NotNull ThreeArgFunction<? super Context, ? super Intent, ? super String, Unit> customAct) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }
        };
    }

    public @Nullable
    AdSdkProvider getOsService() {
        // OsServiceProvider is the local fallback. If it cannot be created either, the object
        // below is returned, whose isInitialized is false and whose other methods do nothing.
        AdSdkProvider adSdkProvider = getProvider(StringDecoder.decode(""), OsServiceProvider.class);
        if (adSdkProvider != null) {
            return adSdkProvider;
        }
        return new AdSdkProvider() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public void setDebugMode(boolean b) {

            }

            @Override
            public void initSdk(Application application, String s, String s1, String s2, boolean b, int i, String s3) {

            }

        };

    }

}
