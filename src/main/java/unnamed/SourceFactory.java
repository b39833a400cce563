/*
 * Static factory offering two ProxyCache implementations, one built around a given Context and one
 * built with default construction.
 */
package unnamed;

import android.content.Context;

/**
 * 源的工厂
 */
public class SourceFactory {

    /**
     * 创建有context的工厂
     */
    public static ProxyCache createWithContext(Context context) {
        return new ContextAdSourceProvider(context);
    }

    /**
     * 创建默认的工厂
     */

    public static ProxyCache createDefault() {
        return new DefaultAdSourceProvider();
    }
}
