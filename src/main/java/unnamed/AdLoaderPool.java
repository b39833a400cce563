/*
 * Declares a pool of AdLoader objects keyed by a position id string, with abstract operations to
 * check, store, fetch, take and remove a loader, and default methods that forward the
 * shared-loader calls to those operations.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Pool of {@link AdLoader} instances keyed by ad unit id.
 */
public interface AdLoaderPool extends AdLoaderRegistry {

    String storageKey = StringDecoder.decode("");

    boolean hasLoader(String portionId);

    void removeLoader(String portionId);

    void cacheLoader(String portionId, AdLoader loader);

    boolean matchesLoader(String portionId, String adId);

    AdLoader getLoader(String portionId);

    void storeLoader(String portionId, AdLoader pendingAdLoader);

    AdLoader takeLoader(String portionId);

    default AdLoader peekShared(String key) {
        return getLoader(key);
    }

    default AdLoader takeShared(String key) {
        return takeLoader(key);
    }

    default boolean hasPositionType(String key) {
        return hasLoader(key);
    }

    /**
     * This and containsWithKey swap the argument order: key becomes the position id, and sessionId
     * is passed as the adId that matchesLoader compares.
     */
    default boolean hasSharedRequest(String sessionId, String key) {
        return matchesLoader(key, sessionId);
    }

    default boolean containsWithKey(String sessionId, String key) {
        return matchesLoader(key, sessionId);
    }

    /**
     * 加载器展示后从池中释放
     */
    default void attachSharedLoader(String key, AdLoader loader) {
        releaseLoader(key, loader);
    }
}
