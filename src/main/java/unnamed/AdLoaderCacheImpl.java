/*
 * Maps the AdLoaderCache method names onto the cache operations inherited from
 * AdLoaderRegistryPool, so this pool stores loaders the same way as the other registry pools.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 高价（高 ecpm）缓存池
 */
public final class AdLoaderCacheImpl extends AdLoaderRegistryPool implements AdLoaderCache {

    public AdLoaderCacheImpl() {
        // The default constructor appends a decoded suffix to the inherited log tag, while the tag
        // constructor passes its tag to the superclass instead.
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
}
