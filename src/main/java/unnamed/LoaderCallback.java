package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 会话与缓存池之间的回调：向池中放入加载器、按会话取回加载器
 */
public interface LoaderCallback {

    void putLoader(String sessionId, AdLoader loader);

    AdLoader getLoader(String sessionId, String positionTypeId);
}
