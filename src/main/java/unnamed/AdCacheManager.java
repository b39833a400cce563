/*
 * Static entry points that return the normal, high-ecpm and shared loader pools from AdCachePool,
 * each typed by the interface its callers use.
 */
package unnamed;

/**
 * 三个默认缓存池（见 AdCachePool）
 */
public class AdCacheManager {

    public static AdLoaderStore getCachePool() {
        return AdCachePool.normalPool();
    }

    public static AdLoaderCache getHighEcpmPool() {
        return AdCachePool.highEcpmPool();
    }

    public static AdLoaderPool getSharePool() {
        return AdCachePool.sharePool();
    }
}
