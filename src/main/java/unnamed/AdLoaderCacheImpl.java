package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 高价（高 ecpm）缓存池
 */
public final class AdLoaderCacheImpl extends AdCachePool implements AdLoaderCache {

    public AdLoaderCacheImpl() {
        logTag = logTag + StringDecoder.decode("");
    }

    public AdLoaderCacheImpl(String tag) {
        super(tag);
    }

    @Override
    public void add(String key, AdLoader adLoader) {
        cacheLoader(key, adLoader);
    }

    @Override
    public boolean contains(String keyword) {
        return hasCachedLoader(keyword);
    }

    @Override
    public void remove(String name) {
        clearEntries(name);
    }

    /**
     * 加载器展示后从池中释放
     */
    @Override
    public void put(String from, AdLoader adLoader) {
        removeLoader(from, adLoader);
    }

    @Override
    public AdLoader get(String key) {
        return takeLoader(key);
    }

    @Override
    public AdLoader peek(String key) {
        return acquireLoader(key, true);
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
        addLoader(key, loader);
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

    @Override
    public boolean hasLoader(String sessionId) {
        return hasCachedLoader(sessionId);
    }

    /**
     * 把另一个缓存中该 key 的加载器并入本池
     */
    @Override
    public void filterLoadersByEcpm(String sessionId, AdLoaderRegistry manager) {
        addEntries(sessionId, manager.getLoaderSet(sessionId));
    }
}
