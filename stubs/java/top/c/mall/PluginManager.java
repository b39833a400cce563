// Stand-in for the plugin framework's lifecycle-proxy factory (top.c.mall.PluginManager); the plugin framework is
// not available, so no plugin is ever loaded and no proxy exists for any key.
package top.c.mall;

import androidx.lifecycle.component.IActivityLifecycle;

public class PluginManager {

    public static IActivityLifecycle getProxy(String key) {
        return null;
    }
}
