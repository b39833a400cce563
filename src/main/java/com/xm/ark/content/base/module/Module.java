package com.xm.ark.content.base.module;

import android.app.Application;

import com.xm.ark.content.base.ContentParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * 管理模块
 */
public final class Module {

    private static final Map<String, IContentModule> modules = new Hashtable<>();

    static {
        registerModule(IContentBaseModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IXiaomanNovelModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IBaiduModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(ICsjModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(ICsjNovelModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IKsModule.class.getCanonicalName(), StringDecoder.decode(""));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(""));

    }

    private static void registerModule(String interfaceName, String moduleClass) {
        IContentModule module;
        try {
            Class<?> aClass = Class.forName(moduleClass);
            IContentModule iContentModule = (IContentModule) aClass.newInstance();
            module = iContentModule;
        } catch (Exception e) {
            try {
                Class<?> defaultClass = Class.forName(interfaceName + StringDecoder.decode(""));
                IContentModule defaultModule = (IContentModule) defaultClass.newInstance();
                module = defaultModule;
            } catch (Exception ignore) {
                module = null;
            }
        }
        if (module != null) {
            modules.put(interfaceName, module);
        }
    }

    public static <T extends IContentModule> T get(Class<T> javaClass) {
        return (T) modules.get(javaClass.getCanonicalName());
    }

    /**
     * 初始化所有模块
     */
    public static void init(Application application, ContentParams params) {
        Set<Map.Entry<String, IContentModule>> entrySet = modules.entrySet();
        for (Map.Entry<String, IContentModule> en : entrySet) {
            IContentModule module = en.getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
    }

}
