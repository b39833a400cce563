/*
 * Shared loader pool that routes each AdLoaderPool method to an inherited cache operation keyed by
 * portion id.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告位共享池
 */
public final class AdLoaderPoolImpl extends AdLoaderRegistryPool implements AdLoaderPool {

    public AdLoaderPoolImpl() {
        // Appends a decoded suffix so this pool's log lines can be told apart from the other
        // pools'.
        logTag = logTag + StringDecoder.decode("");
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
    public void storeLoader(String portionId, AdLoader pendingAdLoader) {
        // storeLoader and cacheLoader both end in the superclass cacheLoader, so they store
        // loaders in the same way.
        cacheLoader(portionId, pendingAdLoader);
    }

    @Override
    public AdLoader takeLoader(String portionId) {
        return super.takeLoader(portionId);
    }
}
