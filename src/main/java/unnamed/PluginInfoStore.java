package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 已下载插件文件与其下载地址的对应
 */
public class PluginInfoStore {

    private static volatile PluginInfoStore instance;
    private final SharedPreferences prefs;

    private PluginInfoStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("plugin_info", Context.MODE_PRIVATE);
    }

    public static PluginInfoStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginInfoStore.class) {
                if (instance == null) {
                    instance = new PluginInfoStore(context);
                }
            }
        }
        return instance;
    }

    public void put(String fileName, String url) {
        prefs.edit().putString(fileName, url).apply();
    }
}
