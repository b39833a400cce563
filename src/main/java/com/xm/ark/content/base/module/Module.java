/*
 * Builds a process-wide registry of content modules when the class is first loaded, keyed by each
 * module interface's canonical name. Each entry is created reflectively: first the given
 * implementation class, or else a class looked up by name, and on any failure the interface's
 * fallback. Callers fetch a module by its interface with get and start all of them with init.
 */
package com.xm.ark.content.base.module;

import android.app.Application;

import com.xm.ark.content.base.ContentBaseModule;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.baidu.BaiduModule;
import com.xm.ark.content.juxiangwan.JuXiangWanModule;
import com.obraren.step_obraren.StringDecoder;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * 管理模块
 */
public final class Module {

    /**
     * Hashtable synchronizes each access and rejects null values, so registerModule must not put a
     * module that failed to be created.
     */
    private static final Map<String, IContentModule> modules = new Hashtable<>();

    static {
        // The base module passes no fallback class: if ContentBaseModule fails and the
        // name-derived default also fails, IContentBaseModule gets no entry and get returns null
        // for it.
        registerModule(IContentBaseModule.class.getCanonicalName(), StringDecoder.decode(""), ContentBaseModule.class, null);
        registerModule(IXiaomanNovelModule.class.getCanonicalName(), StringDecoder.decode(""), com.xm.ark.content.xiaoman.novel.XiaomanModule.class, IXiaomanNovelModule.DefaultModule.class);
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(""), com.xm.ark.content.xiaoman.scene.XiaomanModule.class, IXiaomanSceneModule.DefaultModule.class);
        registerModule(IBaiduModule.class.getCanonicalName(), StringDecoder.decode(""), BaiduModule.class, IBaiduModule.DefaultModule.class);
        // With no class literal, the implementation is resolved only by name at runtime; if it is
        // absent, Class.forName throws and the interface's DefaultModule is registered instead.
        registerModule(ICsjModule.class.getCanonicalName(), StringDecoder.decode(""), null, ICsjModule.DefaultModule.class);
        registerModule(ICsjNovelModule.class.getCanonicalName(), StringDecoder.decode(""), null, ICsjNovelModule.DefaultModule.class);
        registerModule(IKsModule.class.getCanonicalName(), StringDecoder.decode(""), null, IKsModule.DefaultModule.class);
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(""), JuXiangWanModule.class, IJuXiangWanSceneModule.DefaultModule.class);

    }

    /**
     * Any exception in the first attempt, such as a missing class, a failing constructor, or a
     * ClassCastException from a class that is not an IContentModule, moves on to the fallback.
     */
    private static void registerModule(String interfaceName, String moduleClass, Class<?> moduleType, Class<?> defaultType) {
        IContentModule module;
        try {
            Class<?> aClass = moduleType != null ? moduleType : Class.forName(moduleClass);
            IContentModule iContentModule = (IContentModule) aClass.newInstance();
            module = iContentModule;
        } catch (Exception e) {
            try {
                // Without an explicit default, the fallback class name is formed by appending a
                // decoded suffix to the interface's canonical name.
                Class<?> defaultClass = defaultType != null ? defaultType : Class.forName(interfaceName + StringDecoder.decode(""));
                IContentModule defaultModule = (IContentModule) defaultClass.newInstance();
                module = defaultModule;
            } catch (Exception ignore) {
                module = null;
            }
        }
        // A module that could not be created either way is simply left unregistered.
        if (module != null) {
            modules.put(interfaceName, module);
        }
    }

    /**
     * The cast is unchecked. The result is null when nothing is registered, and the lookup must
     * use the interface the module was registered under, because keys are interface names, not
     * implementation names.
     */
    public static <T extends IContentModule> T get(Class<T> javaClass) {
        return (T) modules.get(javaClass.getCanonicalName());
    }

    /**
     * 初始化所有模块
     */
    public static void init(Application application, ContentParams params) {
        // Iteration follows Hashtable order, which is unspecified, so no module's init may rely on
        // another module having been initialized first; calling init twice runs every module's
        // init again.
        Set<Map.Entry<String, IContentModule>> entrySet = modules.entrySet();
        for (Map.Entry<String, IContentModule> en : entrySet) {
            IContentModule module = en.getValue();
            if (module != null) {
                module.init(application, params);
            }
        }
    }

}
