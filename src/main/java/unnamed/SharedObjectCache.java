/*
 * Process-wide static map of objects by string key; getCache returns the live map itself, so
 * callers read and change it directly.
 */
package unnamed;

import java.util.HashMap;

public class SharedObjectCache {
    private static HashMap<String, Object> cache = new HashMap<>();

    public static HashMap<String, Object> getCache() {
        return cache;
    }
}
