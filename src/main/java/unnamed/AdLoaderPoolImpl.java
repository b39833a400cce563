package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 广告位共享池
 */
public final class AdLoaderPoolImpl extends AdCachePool implements AdLoaderPool {

    public AdLoaderPoolImpl() {
        logTag = logTag + StringDecoder.decode("");
    }

    @Override
    public boolean hasLoader(String portionId) {
        return hasCachedLoader(portionId);
    }

    @Override
    public void removeLoader(String portionId) {
        clearEntries(portionId);
    }

    @Override
    public void cacheLoader(String portionId, AdLoader loader) {
        super.cacheLoader(portionId, loader);
    }

    /**
     * 池中该 key 下是否有属于该会话的加载器
     */
    @Override
    public boolean matchesLoader(String portionId, String adId) {
        return findLoaderBySessionId(portionId, adId) != null;
    }

    @Override
    public AdLoader getLoader(String portionId) {
        return acquireLoader(portionId, true);
    }

    @Override
    public void storeLoader(String portionId, AdLoader pendingAdLoader) {
        cacheLoader(portionId, pendingAdLoader);
    }

    @Override
    public AdLoader takeLoader(String portionId) {
        return super.takeLoader(portionId);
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
        cacheLoader(key, loader);
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        cacheLoader(key, loader);
    }

    @Override
    public AdLoader createLoader(String positionId, String scene) {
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

    /**
     * 把另一个缓存中该 key 的加载器并入本池
     */
    @Override
    public void filterLoadersByEcpm(String sessionId, AdLoaderRegistry manager) {
        addEntries(sessionId, manager.getLoaderSet(sessionId));
    }
}
