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
}
