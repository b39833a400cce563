/*
 * Gives the normal pool cache-style names through default methods, each forwarding to a single
 * AdLoaderRegistry operation.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 普通缓存池
 */
public interface AdLoaderStore extends AdLoaderRegistry {

    default AdLoader peekCache(String key) {
        return getLoader(key);
    }

    /**
     * get only views the loader, like peekCache; use takeCache to remove it.
     */
    default AdLoader get(String key) {
        return getLoader(key);
    }

    default AdLoader takeCache(String key) {
        return getCachedLoader(key);
    }

    default void putCache(String key, AdLoader loader) {
        putLoader(key, loader);
    }

    /**
     * 加载器展示后从池中释放
     */
    default void attachLoader(String key, AdLoader loader) {
        releaseLoader(key, loader);
    }
}
