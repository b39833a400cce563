/*
 * Map from URL to video proxy server, guarded by this object's lock. release shuts down every
 * stored server and empties the map.
 */
package unnamed;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频代理缓存：按地址保存已建好的代理服务
 */
public class DefaultAdSourceProvider implements ProxyCache {

    protected final Map<String, HttpProxyCacheServer> servers = new HashMap<>();

    @Override
    public synchronized HttpProxyCacheServer get(String url) {
        // Null when no server is stored under this URL.
        return servers.get(url);
    }

    @Override
    public synchronized void put(String proxy, HttpProxyCacheServer cache) {
        servers.put(proxy, cache);
    }

    @Override
    public synchronized void release() {
        for (HttpProxyCacheServer server : servers.values()) {
            server.shutdown();
        }
        servers.clear();
    }
}
