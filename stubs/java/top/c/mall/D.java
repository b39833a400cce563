// Stand-in for the plugin framework's lifecycle-proxy factory (top.c.mall.D); the plugin framework is
// not available, so no plugin is ever loaded and no proxy exists for any key.
package top.c.mall;

import androidx.lifecycle.component.IActivityLifecycle;

public class D {

    public static IActivityLifecycle getProxy(String key) {
        return null;
    }
}
