/*
 * Interface that looks up and stores HttpProxyCacheServer instances by string key and offers a
 * release call.
 */
package unnamed;

public interface ProxyCache {

    com.danikula.videocache.HttpProxyCacheServer get(String url);

    void put(String proxy, com.danikula.videocache.HttpProxyCacheServer cache);

    void release();
}
