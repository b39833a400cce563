// Stand-in for the Shumeng device-id SDK (cn.shuzilm): the query callback.
package cn.shuzilm.core;

public interface Listener {

    void handler(String deviceInfo);
}
