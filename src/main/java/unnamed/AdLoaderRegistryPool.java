/*
 * Base class for the high-ecpm and shared pools. It forwards each AdLoaderRegistry method it
 * defines to a cache operation inherited from AdCachePool. It does not define registerCallback
 * itself.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 高价池与共享池共用的缓存基本操作
 */
abstract class AdLoaderRegistryPool extends AdCachePool implements AdLoaderRegistry {

    AdLoaderRegistryPool() {
    }

    AdLoaderRegistryPool(String tag) {
        super(tag);
    }

    @Override
    public AdLoader getLoader(String sessionId) {
        return acquireLoader(sessionId, true);
    }

    @Override
    public AdLoader getCachedLoader(String sessionId) {
        return takeLoader(sessionId);
    }

    @Override
    public Set<CachedAdLoader> getLoaderSet(String sessionId) {
        return getEntries(sessionId);
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        // putLoader goes through addLoader, so a subclass that overrides addLoader also changes
        // putLoader.
        addLoader(key, loader);
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        cacheLoader(key, loader);
    }

    @Override
    public AdLoader createLoader(String positionId, String scene) {
        // Only looks up an existing loader through findLoaderBySessionId, passing scene as the id
        // to match.
        return findLoaderBySessionId(positionId, scene);
    }

    @Override
    public void removeLoaders(String sessionId) {
        clearEntries(sessionId);
    }

    @Override
    public void releaseLoader(String sessionId, AdLoader loader) {
        removeLoader(sessionId, loader);
    }

    @Override
    public boolean hasLoader(String sessionId) {
        return hasCachedLoader(sessionId);
    }

    /**
     * 把另一个缓存中该 key 的加载器并入本池
     */
    @Override
    public void filterLoadersByEcpm(String sessionId, AdLoaderRegistry manager) {
        // Adds the other registry's entry set for this key into this pool without clearing the
        // source; a null manager throws NullPointerException.
        addEntries(sessionId, manager.getLoaderSet(sessionId));
    }
}
