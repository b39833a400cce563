/*
 * Keeps cached ad loaders in per-key ConcurrentSkipListSets inside a concurrent map, plus per-key
 * callbacks. cacheLoader screens a loader (it must support caching and not yet be shown), tags it
 * by the target worker's fill mode, stores its cache copy and renumbers impression order across
 * the set. acquireLoader prunes expired and already-shown entries, then hands out the first
 * remaining loader, counting a quote unless peeking and resetting its pool price. Static methods
 * expose shared default pool instances, built lazily through a holder class, and callbacks that
 * bind a pool to a fixed key.
 */
package unnamed;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存池
 *
 */
public abstract class AdCachePool {

    /**
     * Base log tag; the String constructor appends its tag to it, so pools built with a tag log
     * under an extended name.
     */
    protected String logTag = StringDecoder.decode("");

    //--------------------以下是保存广告的集合--------------------

    protected final Map<String, ConcurrentSkipListSet<CachedAdLoader>> loaderSets = new ConcurrentHashMap<>();

    /**
     * Callbacks by key; registering again under the same key replaces the earlier callback.
     */
    protected final Map<String, LoaderCallback> callbacks = new ConcurrentHashMap<>();

    public void registerCallback(String key, LoaderCallback callback) {
        // Null keys or callbacks are ignored rather than stored, since ConcurrentHashMap rejects
        // nulls with an exception.
        if (key == null || callback == null) return;
        callbacks.put(key, callback);
    }

    //--------------------以下是广告的获取(统一处理了取用过程中的缓存过期、展示等问题)--------------------

    protected boolean hasCachedLoader(String key) {
        if (key == null) return false;

        // Checking has a side effect: expired and already-shown entries are pruned before the
        // emptiness test, so true means at least one usable loader remained at that moment.
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
            removeInvalid(loaders);
            return loaders != null && !loaders.isEmpty();
        }
        return false;
    }


    /**
     * Consuming read: same selection as a peek, but the chosen loader's cache quote count is
     * incremented.
     */
    protected AdLoader takeLoader(String key) {
        return acquireLoader(key, false);
    }

    /**
     * Returns the first entry in the set's ordering after pruning, or null when the key is absent
     * or nothing usable is left; isPeek only changes logging and whether the quote count is
     * bumped.
     */
    protected AdLoader acquireLoader(String key, boolean isPeek) {
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> cachedAdLoaders = loaderSets.get(key);
            if (cachedAdLoaders == null || cachedAdLoaders.isEmpty()) return null;

            //清除无效缓存的广告
            removeInvalid(cachedAdLoaders);

            // Pruning may empty the set, so emptiness is checked again before first(), which would
            // otherwise throw NoSuchElementException.
            if (cachedAdLoaders.isEmpty()) return null;

            CachedAdLoader cachedAdLoader = cachedAdLoaders.first();
            AdLoader loader = cachedAdLoader.loader;
            // 已经过期
            if (cachedAdLoader.isExpired()) {
                if (AppContextHolder.isDebug()) {
                    if (isPeek) {
                        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
                    } else {
                        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
                    }
                }
                // The head can still be expired here if it expired after the prune; it is dropped
                // and the lookup recurses through takeLoader onto the next entry, stopping once
                // the set is empty.
                cachedAdLoaders.remove(cachedAdLoader);
                return takeLoader(key);
            }

            // 不是首次展示
            if (loader.isHasTransferShow()) {
                if (AppContextHolder.isDebug()) {
                    if (isPeek) {
                        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
                    } else {
                        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
                    }
                }
                // Same for a head shown after the prune: a shown loader is not handed out again.
                cachedAdLoaders.remove(cachedAdLoader);
                return takeLoader(key);
            }

            if (AppContextHolder.isDebug()) {
                if (isPeek) {
                    LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
                } else {
                    LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
                }
            }

            if (AppContextHolder.isDebug()) {
                LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + cachedAdLoaders.toString());
            }

            // Only a real take counts as a quote; a peek leaves the count unchanged.
            if (!isPeek) {
                loader.addCacheQuoteCount();
            }

            //广告池定价清零
            loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);

            // Every returned loader, peeked or taken, has its pool placement eCPM on the
            // statistics bean set to -1.0 just before this return.
            return loader;
        } else {
            return null;
        }

    }

    //--------------------------普通缓存 Start--------------------------

    /**
     * 缓存广告
     *
     * @param loader 广告加载器
     */
    protected void cacheLoader(String key, AdLoader loader) {
        if (loader == null) return;

        // Loaders that do not support caching and, below, loaders already shown are rejected
        // before any tagging or copying.
        if (!loader.isSupportCache()) {
            if (AppContextHolder.isDebug()) {
                LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
            }
            return;
        }

        // 不是首次展示
        if (loader.isHasTransferShow()) {
            if (AppContextHolder.isDebug()) {
                LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
            }
            return;
        }

        // The worker's mode picks the tag: a vAd posId fill or host request wins over high-eCPM
        // pool mode; with no worker the loader is stored untagged.
        AdWorker adWorker = loader.getTargetWorker();
        //当前正在填充vad posId的缓存
        if (adWorker != null) {
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        // The set holds the loader returned by toCache rather than the argument itself.
        AdLoader adLoader = loader.toCache();

        ConcurrentSkipListSet<CachedAdLoader> loaders;
        // containsKey then get is not atomic: if the key is removed in between, get returns null
        // and a fresh set is made; the put further down stores it either way.
        if (loaderSets.containsKey(key)) {
            loaders = loaderSets.get(key);
            if (loaders == null) {
                loaders = new ConcurrentSkipListSet<>();
            }
        } else {
            loaders = new ConcurrentSkipListSet<>();
            loaderSets.put(key, loaders);
        }
        loaders.add(CachedAdLoader.create(adLoader));

        // Impression order is renumbered over the whole set in iteration order, starting at 1 when
        // the worker is in normal mode and the loader has a succeeded loader, else at 0. Example:
        // three cached entries in normal mode with a succeeded loader get 1, 2, 3; otherwise 0, 1,
        // 2.
        assignImpressionOrder(loaders, adWorker != null && adWorker.isNormalMode() && loader.getSucceedLoader() != null ? 1 : 0);

        if (AppContextHolder.isDebug()) {
            LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
        }

        // Needed when a new set was built because get returned null; otherwise it re-puts the same
        // set.
        loaderSets.put(key, loaders);

        if (AppContextHolder.isDebug()) {
            LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaders.toString());
        }
    }

    /**
     * Numbers each entry consecutively, beginning at the given order value.
     */
    private void assignImpressionOrder(ConcurrentSkipListSet<CachedAdLoader> loaders, int order) {
        if (loaders == null) return;
        for (CachedAdLoader cachedLoader : loaders) {
            cachedLoader.loader.setImpressionOrder(order++);
        }
    }

    /**
     * 清空缓存
     */
    protected void clearEntries(String key) {
        if (key == null) return;
        // The key's set is emptied but stays mapped, so later caching under the key reuses it.
        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode(""));
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
            if (loaders != null) {
                loaders.clear();

                if (AppContextHolder.isDebug()) {
                    LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaders.toString());
                }
            }
        }
    }

    /**
     * 从缓存存储器中添加缓存队列中
     *
     * @param key
     * @param keySet
     */
    protected void addEntries(String key, Set<CachedAdLoader> keySet) {
        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode(""));
        // Moves entries from an outside set into this key's set; a null or empty source is logged
        // and ignored, and no mapping is created for the key.
        if (keySet == null || keySet.isEmpty()) {
            LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + keySet.toString());

        // Unlike cacheLoader, this neither filters expired or shown entries nor renumbers
        // impression order.
        ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
        if (loaders == null) {
            loaders = new ConcurrentSkipListSet<>();
            loaderSets.put(key, loaders);
        }

        //保存原数据
        loaders.addAll(keySet);

        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaders.toString());

        // The source is cleared after copying, so its entries now live only in the pool; entries
        // equal under the set's ordering collapse into one.
        keySet.clear();

        LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + keySet.toString());
    }

    protected void removeLoader(String key, AdLoader loader) {
        if (key == null) return;

        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
            if (loaders.isEmpty()) return;

            // Removal matches through a fresh CachedAdLoader wrapper, so it depends on how
            // CachedAdLoader compares, not on the identity of the stored wrapper.
            boolean remove = loaders.remove(CachedAdLoader.create(loader));
            if (remove) {
                LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) + StringDecoder.decode(""));
            }

            if (AppContextHolder.isDebug()) {
                LogUtils.logi(logTag, StringDecoder.decode("") + key + StringDecoder.decode("") + loaders.toString());
            }

        }
    }

    /**
     * 通过sessionId获取缓存中尚未展示的广告
     */
    protected AdLoader findLoaderBySessionId(String key, String sessionId) {
        // Read-only lookup: walks the set in order, skips expired and already-shown loaders, and
        // returns the first whose session id equals sessionId; nothing is removed or counted.
        if (sessionId == null) return null;
        if (!loaderSets.containsKey(key)) return null;
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaders = loaderSets.get(key);
        if (cacheLoaders == null) return null;

        for (CachedAdLoader cacheLoader : cacheLoaders) {
            if (!cacheLoader.isExpired()) {
                AdLoader loader = cacheLoader.loader;
                if (loader != null && !loader.isHasTransferShow()) {
                    if (sessionId.equals(loader.getSessionId())) {
                        return loader;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Returns the live set stored in the map, not a copy, so changes made through it change the
     * pool; null for a null or unknown key.
     */
    protected Set<CachedAdLoader> getEntries(String key) {
        if (key == null) return null;
        if (!loaderSets.containsKey(key)) {
            return null;
        }
        return loaderSets.get(key);
    }

    protected void removeInvalid(ConcurrentSkipListSet<CachedAdLoader> loaders) {
        if (loaders == null) return;
        // Removing while iterating is allowed because ConcurrentSkipListSet iterators are weakly
        // consistent and never throw ConcurrentModificationException. An entry leaves if it
        // expired or its loader was already shown.
        for (CachedAdLoader cachedAdLoader : loaders) {
            if (cachedAdLoader.isExpired()) {
                loaders.remove(cachedAdLoader);
            } else {
                if (cachedAdLoader.loader.isHasTransferShow()) {
                    loaders.remove(cachedAdLoader);
                }
            }
        }
    }

    //--------------------------拓展方法--------------------------

    public static AdLoaderCache getDefaultCache() {
        // The defaults live in the DefaultFactories holder, so all three are built together the
        // first time any one is requested and are shared afterwards.
        return DefaultFactories.FIRST_DEFAULT;
    }

    public static AdLoaderStore getDefaultStore() {
        return DefaultFactories.SECOND_DEFAULT;
    }

    /**
     * Each call builds a new, unshared cache named by the decoded prefix followed by s.
     */
    public static AdLoaderCache createCache(String s) {
        return new AdLoaderCacheImpl(StringDecoder.decode("") + s);
    }

    /**
     * Each call builds a new AdLoaderManager for key rather than returning the shared default
     * store.
     */
    public static AdLoaderStore createStore(String key) {
        return new AdLoaderManager(key);
    }

    public static AdLoaderPool getDefaultPool() {
        return DefaultFactories.THIRD_DEFAULT;
    }

    /**
     * 普通缓存池
     */
    public static AdLoaderStore normalPool() {
        return getDefaultStore();
    }

    /**
     * 高价（高 ecpm）缓存池，按广告位类型保存
     */
    public static AdLoaderCache highEcpmPool() {
        return getDefaultCache();
    }

    public static AdLoaderCache getInstance() {
        // getInstance, highEcpmPool and getDefaultCache all return the same default cache
        // instance.
        return highEcpmPool();
    }

    /**
     * 广告位共享池
     */
    public static AdLoaderPool sharePool() {
        return getDefaultPool();
    }

    /**
     * A new callback each call, but it writes into the shared default store under the given key.
     */
    public static LoaderCallback createNormalCallback(String key) {
        return new PoolCallback(normalPool(), key);
    }

    public static LoaderCallback createHighEcpmCallback(String key) {
        return new PoolCallback(highEcpmPool(), key);
    }

    /**
     * 绑定到某个缓存池和 key 的会话回调
     */
    private static class PoolCallback implements LoaderCallback {
        private final AdLoaderRegistry registry;
        private final String key;

        PoolCallback(AdLoaderRegistry registry, String key) {
            this.registry = registry;
            this.key = key;
        }

        @Override
        public void putLoader(String sessionId, AdLoader loader) {
            // The session id is ignored; the loader goes under the bound key.
            registry.putLoader(key, loader);
        }

        @Override
        public AdLoader getLoader(String sessionId, String positionTypeId) {
            // positionTypeId is ignored; the registry builds the loader from the bound key and the
            // session id.
            return registry.createLoader(key, sessionId);
        }
    }

    private static class DefaultFactories {
        private static final AdLoaderCache FIRST_DEFAULT = new AdLoaderCacheImpl();
        private static final AdLoaderStore SECOND_DEFAULT = new AdLoaderManager();
        private static final AdLoaderPool THIRD_DEFAULT = new AdLoaderPoolImpl();
    }

    /**
     * 打印缓存池数据
     *
     * @return
     */
    public String toPrefixedString() {
        // Dumps only keys starting with the decoded prefix, each as key, separator and set
        // contents followed by a blank line; keys whose set is null are skipped.
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : loaderSets.keySet()) {
            if (key.startsWith(StringDecoder.decode(""))) {
                ConcurrentSkipListSet<CachedAdLoader> cachedLoaders = loaderSets.get(key);
                if (cachedLoaders != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(""));
                    buffer.append(cachedLoaders.toString());
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 打印缓存池数据
     *
     * @return
     */
    public String toOtherEntriesString() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(""));
        for (String key : loaderSets.keySet()) {
            // Counterpart of toPrefixedString: prefixed keys are skipped and every other key is
            // printed the same way.
            if (key.startsWith(StringDecoder.decode(""))) continue;

            ConcurrentSkipListSet<CachedAdLoader> cachedLoaders = loaderSets.get(key);
            if (cachedLoaders != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(""));
                buffer.append(cachedLoaders.toString());
                buffer.append("\n");
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

    /**
     * Keeps the base log tag unchanged.
     */
    protected AdCachePool() {
    }

    protected AdCachePool(String tag) {
        // Appends a separator and the given tag to the base tag set by the field initializer,
        // which Java runs before this constructor body.
        this.logTag += StringDecoder.decode("") + tag;
    }
}
