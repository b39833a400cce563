// Stand-in for the plugin framework's lifecycle-proxy factory (cn.o.mall.J); the plugin framework is
// not available, so no plugin is ever loaded and no proxy exists for any key.
package cn.o.mall;

import androidx.lifecycle.component.IActivityLifecycle;

public class J {

    public static IActivityLifecycle getProxy(String key) {
        return null;
    }
}
