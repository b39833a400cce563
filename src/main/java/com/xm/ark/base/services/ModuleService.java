package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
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
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IJPushService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> tClass) {
        return (T) sModuleServiceMap.get(tClass.getCanonicalName());
    }

    public static void init(Application application) {
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String serviceName = entry.getKey();
            String implementName = entry.getValue();


            IModuleService implement;
            try {
                Class<?> aClass = Class.forName(implementName);
                implement = (IModuleService) aClass.newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringDecoder.decode("") + implementName + StringDecoder.decode(""));
                implement = tryGenerateDefaultImplement(serviceName);
            }


            implement.init(application);
            sModuleServiceMap.put(serviceName, implement);
        }
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceName) {
        String proxyServiceClassName = serviceName + StringDecoder.decode("");
        try {
            return (IModuleService) Class.forName(proxyServiceClassName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(StringDecoder.decode("") + proxyServiceClassName + StringDecoder.decode("") + serviceName + StringDecoder.decode("") + e.getMessage());
        }
    }
    
}
