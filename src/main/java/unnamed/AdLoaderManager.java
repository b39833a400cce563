/*
 * Adapts the AdLoaderStore interface onto the pooled cache inherited from AdCachePool. Most store
 * methods forward straight to a pool method, so the per-session entries they all share live in the
 * superclass. filterLoadersByEcpm is the one method with its own logic. It reads another
 * registry's entries for a session and moves each entry whose eCPM meets the configured threshold
 * into the default pool, keyed by position type. It then stores what remains under the same
 * session in this pool.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.EcpmConfig;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * AdLoader 管理器
 */
public final class AdLoaderManager extends AdCachePool implements AdLoaderStore {

    public AdLoaderManager() {
        // The implicit superclass constructor runs first, so this appends to whatever logTag it
        // set rather than replacing it.
        logTag = logTag + StringDecoder.decode("");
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
        // putLoader and addLoader both end in cacheLoader, but putLoader goes through
        // this.addLoader, so overriding addLoader also changes putLoader.
        this.addLoader(key, loader);
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        cacheLoader(key, loader);
    }

    @Override
    public AdLoader createLoader(String positionId, String scene) {
        // Hands position id and scene to the pool's findLoaderBySessionId; no new loader is built
        // here.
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

    @Override
    public void filterLoadersByEcpm(String sessionId, AdLoaderRegistry manager) {
        Set<CachedAdLoader> caches = manager.getLoaderSet(sessionId);
        if (caches == null || caches.isEmpty()){
            LogUtils.logi(logTag, StringDecoder.decode("") + sessionId + StringDecoder.decode(""));
            return;
        }
        // A null threshold skips filtering entirely, and every entry is stored back unchanged.
        Double ecpmThreshold = EcpmConfig.getEcpmThreshold();
        //不存在则不做筛选
        if (ecpmThreshold != null) {
            double threshold = ecpmThreshold;
            LogUtils.logd(logTag, StringDecoder.decode("") + threshold);
            // Matches are collected first and removed after the loop, because the standard
            // collections do not allow removal from caches during its for-each iteration.
            Set<CachedAdLoader> removeRandomCache = new HashSet<>();
            for (CachedAdLoader loaderCache : caches) {
                AdLoader loader = loaderCache.loader;
                int positionType = loader.getPositionType();
                // Entries at or above the threshold move: with a threshold of 5.0, loaders at 5.0
                // or 7.2 go to the default pool while one at 4.9 stays.
                if (loader.getEcpm() >= threshold) {
                    LogUtils.logd(logTag, loader.getPositionId() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + threshold);
                    // The default pool is keyed by the position type as text, so type 3 becomes
                    // key "3" and loaders sharing a type share that key.
                    AdCachePool.getDefaultCache().putLoader(String.valueOf(positionType), loaderCache.loader);
                    removeRandomCache.add(loaderCache);
                }
            }
            if (!removeRandomCache.isEmpty()) {
                for (CachedAdLoader cache : removeRandomCache) {
                    caches.remove(cache);
                }
            }
        }else {
            LogUtils.logd(logTag, StringDecoder.decode(""));
        }
        // Writes back what remains under the same session, which is every entry when none met the
        // threshold or no threshold was set.
        addEntries(sessionId, caches);
    }

    public AdLoaderManager(String tag) {
        super(tag);
    }
}
