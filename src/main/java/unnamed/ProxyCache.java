package unnamed;

public interface ProxyCache {

    com.danikula.videocache.u123a get(String url);

    void put(String proxy, com.danikula.videocache.u123a cache);

    void release();
}
