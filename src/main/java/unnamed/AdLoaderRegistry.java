/*
 * Contract for keyed ad loader caches. Each key maps to a set of CachedAdLoader entries. Callers
 * can view or take a loader, add one, clear a key, release a shown loader, or merge entries from
 * another registry. A LoaderCallback can also be registered per key.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 广告加载器缓存的基本操作（按 key 保存一组按 ecpm/优先级/权重排序的加载器）
 */
public interface AdLoaderRegistry {

    /**
     * 查看（不取出）
     */
    AdLoader getLoader(String sessionId);

    /**
     * 取出
     */
    AdLoader getCachedLoader(String sessionId);

    Set<CachedAdLoader> getLoaderSet(String sessionId);

    void putLoader(String key, AdLoader loader);

    void addLoader(String key, AdLoader loader);

    /**
     * 按会话 id 查找尚未展示的加载器
     */
    AdLoader createLoader(String positionId, String scene);

    void removeLoaders(String sessionId);

    void releaseLoader(String sessionId, AdLoader loader);

    boolean hasLoader(String sessionId);

    void filterLoadersByEcpm(String sessionId, AdLoaderRegistry manager);

    /**
     * 登记某个 key 的会话回调
     */
    void registerCallback(String key, LoaderCallback callback);
}
