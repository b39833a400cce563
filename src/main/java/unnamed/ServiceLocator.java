/*
 * Looks up service providers through ARouter by route path and caches them per path in one
 * process-wide instance. Each typed getter decodes its path and delegates to getProvider.
 * getProvider returns the cached provider if there is one; otherwise it navigates to the path
 * once, stores the result and returns it. An empty path or a failed lookup yields null.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.charge_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 服务定位器 - 通过 ARouter 获取服务并缓存
 */
public class ServiceLocator {

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile ServiceLocator instance;

    /**
     * Keyed by route path and filled lazily by getProvider. A stored null is returned as it is,
     * because the lookup tests containsKey rather than checking the value for null.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ServiceLocator getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    /**
     * 获取登录服务
     */
    public LoginService getLoginService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取支付服务
     */
    @NonNull
    public PayService getPayService() {
        // The @NonNull annotation does not change the result: getProvider can return null for an
        // empty path or a failed lookup, and that null is returned here unchanged.
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取分享服务
     */
    @NonNull
    public ShareService getShareService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取统计服务
     */
    @NonNull
    public StatisticsService getStatisticsService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取广告服务
     */
    @NonNull
    public AdService getAdService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取下载服务
     */
    @NonNull
    public DownloadService getDownloadService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取更新服务
     */
    @NonNull
    public UpdateService getUpdateService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取通用服务
     */
    @NonNull
    public CommonService getCommonService() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取悬浮入口服务
     */
    public EntryManager getEntryManager() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 获取掉落奖励服务
     */
    public DropManager getDropManager() {
        String path = StringDecoder.decode("");
        return getProvider(path);
    }

    /**
     * 通用的服务获取方法，失败时返回 null
     */
    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null without reading or writing the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (providerCache.containsKey(path)) {
            // The cast is unchecked, so it is erased at run time: if one path is requested as two
            // different service types, the ClassCastException appears at the caller's assignment,
            // not here.
            return (T) providerCache.get(path);
        }

        try {
            // If building or navigating throws, the trace is printed and null is returned with
            // nothing cached, so the next call for the same path tries the lookup again.
            T provider = (T) ARouter.getInstance().build(path).navigation();
            providerCache.put(path, provider);
            return provider;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
