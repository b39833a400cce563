package unnamed;

import android.content.Context;

/**
 * 网络统计数据的本地存储
 */
class NetworkUtil {

    private static final String PREFS_NAME = "network_stats";

    static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
