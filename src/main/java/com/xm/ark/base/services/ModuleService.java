/*
 * Builds one shared instance of each module service and lets callers fetch it by interface. init
 * walks sServiceNameMap, whose keys are the interface canonical names and therefore the full set
 * of services to create. For each key it takes the class from sServiceClassMap or, failing that,
 * loads the class named by the map value. If that fails it falls back to
 * tryGenerateDefaultImplement. Each instance has init(application) called on it and is then stored
 * in sServiceModuleMap. getService only reads that map, so init must run first.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.coin.UserService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.functions.innerbuy.InnerBuyPresenter;
import com.xm.ark.support.commonsdk.aliapi.AliLoginService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ModuleService {

    /**
     * key:服务名
     * values:服务实现
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    static {
        // requireNonNull fails class loading here if getCanonicalName returns null, which happens
        // for local or anonymous classes. An interface added without a key here is never created
        // by init.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        // ITuiaAdService and IJPushService have no entry in sServiceClassMap, so init loads them
        // by the class name stored here and falls back to sDefaultServiceClassMap if that load
        // fails.
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IJPushService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    /**
     * key:服务名
     * values:服务实现类
     */
    private static final Map<String, Class<?>> sServiceClassMap = new HashMap<>();
    static {
        // A key present here wins over the name in sServiceNameMap, so Class.forName is skipped
        // for these seven services.
        sServiceClassMap.put(IModuleSceneAdService.class.getCanonicalName(), SceneAdService.class);
        sServiceClassMap.put(ISdkConfigService.class.getCanonicalName(), SdkConfigService.class);
        sServiceClassMap.put(IUserService.class.getCanonicalName(), UserService.class);
        sServiceClassMap.put(ISupportService.class.getCanonicalName(), SupportService.class);
        sServiceClassMap.put(IWeChatService.class.getCanonicalName(), WeChatService.class);
        sServiceClassMap.put(IAliLoginService.class.getCanonicalName(), AliLoginService.class);
        // IInnerBuyService is also in sDefaultServiceClassMap, so its empty default is used only
        // when creating InnerBuyPresenter throws.
        sServiceClassMap.put(IInnerBuyService.class.getCanonicalName(), InnerBuyPresenter.class);
    }

    /**
     * key:服务名
     * values:没有实现时使用的默认实现类
     */
    private static final Map<String, Class<?>> sDefaultServiceClassMap = new HashMap<>();
    static {
        // Consulted only after the primary implementation could not be created; a service missing
        // here is retried by a class name built from its interface name.
        sDefaultServiceClassMap.put(ITuiaAdService.class.getCanonicalName(), ITuiaAdService.EmptyService.class);
        sDefaultServiceClassMap.put(IJPushService.class.getCanonicalName(), IJPushService.EmptyService.class);
        sDefaultServiceClassMap.put(IInnerBuyService.class.getCanonicalName(), IInnerBuyService.EmptyService.class);
    }

    /**
     * Filled only by init, keyed by interface canonical name; being non-empty is also what makes
     * init return early.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * Looks up by the canonical name of tClass; the cast is unchecked, so a mismatched type
     * surfaces as ClassCastException where the caller uses the result.
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> tClass) {
        return (T) sModuleServiceMap.get(tClass.getCanonicalName());
    }

    public static void init(Application application) {
        // Makes repeated init calls no-ops once any service has been stored. If
        // tryGenerateDefaultImplement throws partway through, the services stored before that
        // still count, and later calls return here.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String serviceName = entry.getKey();
            String implementName = entry.getValue();


            IModuleService implement;
            try {
                // containsKey rather than a null check, so the registered class is always
                // preferred even when implementName could also be loaded.
                Class<?> aClass = sServiceClassMap.containsKey(serviceName) ? sServiceClassMap.get(serviceName) : Class.forName(implementName);
                // newInstance needs an accessible no-arg constructor. A class that does not
                // implement IModuleService throws ClassCastException, which the catch below
                // handles like a load failure.
                implement = (IModuleService) aClass.newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringDecoder.decode("") + implementName + StringDecoder.decode(""));
                // This replaces the failed implementation. Its own exception is not caught here,
                // so it propagates out of init.
                implement = tryGenerateDefaultImplement(serviceName);
            }


            // Each service is initialized before it is published, so getService never hands out an
            // instance whose init has not been called.
            implement.init(application);
            sModuleServiceMap.put(serviceName, implement);
        }
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceName) {
        // Built every time, but it is used for loading only when sDefaultServiceClassMap has no
        // entry for serviceName. It also appears in the error message either way.
        String proxyServiceClassName = serviceName + StringDecoder.decode("");
        try {
            Class<?> proxyClass = sDefaultServiceClassMap.get(serviceName);
            return (IModuleService) (proxyClass != null ? proxyClass : Class.forName(proxyServiceClassName)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps any creation failure, including a missing class or constructor, into an
            // unchecked exception that names both the class tried and the service.
            throw new IllegalStateException(StringDecoder.decode("") + proxyServiceClassName + StringDecoder.decode("") + serviceName + StringDecoder.decode("") + e.getMessage());
        }
    }
    
}
