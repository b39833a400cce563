/*
 * String-to-string store contract with single and bulk writes, reads, removal and clearing.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStore {

    void put(String key, String value);

    void putAll(Map<String, String> values);

    String get(String key);

    Map<String, String> getAll();

    void remove(String key);

    void clear();
}
