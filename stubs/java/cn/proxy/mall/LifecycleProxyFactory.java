// Stand-in for the plugin framework's lifecycle-proxy factory (cn.proxy.mall.LifecycleProxyFactory); the plugin framework is
// not available, so no plugin is ever loaded and no proxy exists for any key.
package cn.proxy.mall;

import androidx.lifecycle.component.IActivityLifecycle;

public class LifecycleProxyFactory {

    public static IActivityLifecycle getProxy(String key) {
        return null;
    }
}
