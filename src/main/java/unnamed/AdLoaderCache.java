/*
 * Cache contract for AdLoader objects keyed by string. The default high-ecpm methods only
 * delegate: peekHighEcpm to peek, takeHighEcpm to get, putHighEcpm to add rather than put, and
 * hasCache to contains. Implementers therefore supply just the abstract methods.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdLoaderRegistry {
    String KEY = StringDecoder.decode("");

    void add(String key, AdLoader adLoader);

    boolean contains(String keyword);

    void remove(String name);

    void put(String from, AdLoader adLoader);

    AdLoader get(String key);

    AdLoader peek(String key);

    default AdLoader peekHighEcpm(String key) {
        return peek(key);
    }

    default AdLoader takeHighEcpm(String key) {
        return get(key);
    }

    default void putHighEcpm(String key, AdLoader loader) {
        add(key, loader);
    }

    default boolean hasCache(String key) {
        return contains(key);
    }
}
