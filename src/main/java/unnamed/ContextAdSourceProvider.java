/*
 * Extends the per-URL proxy cache so that get never returns null: an unknown URL gets a new
 * HttpProxyCacheServer, which is stored for later calls.
 */
package unnamed;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频代理缓存：没有时用 context 新建代理服务
 */
public class ContextAdSourceProvider extends DefaultAdSourceProvider {

    private final Context context;

    public ContextAdSourceProvider(Context context) {
        // The application context is kept, not the caller's, and every server created here uses
        // it.
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized HttpProxyCacheServer get(String url) {
        HttpProxyCacheServer server = super.get(url);
        if (server == null) {
            server = new HttpProxyCacheServer(context);
            put(url, server);
        }
        return server;
    }
}
