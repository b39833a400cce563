/*
 * Wraps plugin setup behind a static switch: every entry point returns at once until
 * setEnabled(true) is called. init installs plugins for the host version and then initializes
 * them. refresh reloads them through the plugin manager and initializes them again in its
 * callback.
 */
package unnamed;

import android.content.Context;

import com.cyz.virtualapk.hostlib.PluginAPI;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 插件加载
 */
public class PluginLoader {

    /** 总开关 */
    private static boolean enabled;

    /** 最短刷新间隔 30分钟，单位为毫秒 */
    private static final long REFRESH_INTERVAL_MS = 30 * 60 * 1000;

    private static final int REFRESH_LIMIT = 30;

    /** 记录上一次刷新的时间，避免太频繁 */
    private static long lastRefreshTime = 0;

    public static void init(Context context) {
        if (!enabled){
            return;
        }
        new PluginInstaller(context).install(PluginAPI.getHostVersion(), null, null);

        PluginAPI.initPlugins(context);
    }

    public static void refresh(Context context) {
        if (!enabled){
            return;
        }

        synchronized (PluginLoader.class) {
            long now = System.currentTimeMillis();
            // The throttle is checked and updated under the class lock, so concurrent calls let
            // only one refresh through. After a refresh at minute 0, a call at minute 10 is
            // rejected and one at minute 31 passes. The time is stored before loading starts, so a
            // failed load still counts.
            if (lastRefreshTime != 0 && now - lastRefreshTime <= REFRESH_INTERVAL_MS) {
                LogUtils.logw(StringDecoder.decode(""),
	StringDecoder.decode(""));
                return;
            }
            lastRefreshTime = now;
        }

        PluginManager.getInstance(context).loadPlugins(context, PluginAPI.getHostVersion(), () -> {
            PluginAPI.initPlugins(context);
        });
    }

    public static void prepare(Context context) {
        if (!enabled){
            return;
        }
        PluginFileManager.copyAssets(context);
    }

    public static void attachContext(Context context) {
        if (!enabled){
            return;
        }
        PluginAPI.attachBaseContext(context);
    }

    public static void setEnabled(boolean enabled){
        PluginLoader.enabled = enabled;
    }

}
