/*
 * Cache task bound to an AdCache and a key. On saveTimestamp it stores the current epoch
 * milliseconds under that key.
 */
package unnamed;

class TimestampSaveTask extends AdCache.CacheTask {
    final AdCache outer;
    final String key;

    TimestampSaveTask(AdCache adCache, AdCache.CacheEntry cacheEntry, String key) {
        super(cacheEntry);
        outer = adCache;
        this.key = key;
    }

    @Override
    void execute() {
        super.execute();
    }

    @Override
    void saveTimestamp() {
        // commit writes synchronously and returns only after the value is stored.
        outer.prefs.edit().putLong(key, System.currentTimeMillis()).commit();
    }
}
