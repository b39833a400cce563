/*
 * Opens a private SharedPreferences file named by the caller and defines tasks whose execute step
 * records a save timestamp through a subclass hook.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 带时间戳的缓存：任务执行后记录保存时间
 */
class AdCache {

    final SharedPreferences prefs;

    AdCache(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static class CacheEntry {
    }

    abstract static class CacheTask {
        final CacheEntry entry;

        CacheTask(CacheEntry entry) {
            this.entry = entry;
        }

        void execute() {
            saveTimestamp();
        }

        /**
         * Subclasses supply the storage step that execute runs.
         */
        abstract void saveTimestamp();
    }
}
