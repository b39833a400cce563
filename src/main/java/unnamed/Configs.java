/*
 * Key-value configuration entries that can inherit from each other: an entry made by derive falls
 * back to its parent, recursively up the chain, for any key it lacks.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置项：键值表，派生的配置查不到时取上级的值
 */
public final class Configs {

    public static final class Entry {
        private final Entry parent;
        private final Map<String, String> values = new ConcurrentHashMap<>();

        Entry(Entry parent) {
            this.parent = parent;
        }

        public String get(String key) {
            String value = values.get(key);
            // A local value wins. A missing key walks up the parents, so a derived entry also sees
            // puts made on its parent later. ConcurrentHashMap rejects null, so put(key, null)
            // throws.
            return value != null || parent == null ? value : parent.get(key);
        }

        public void put(String key, String value) {
            values.put(key, value);
        }
    }

    public static final class Factory {
        public static Entry create() {
            return new Entry(null);
        }

        public static Entry derive(Entry parent) {
            return new Entry(parent);
        }
    }
}
