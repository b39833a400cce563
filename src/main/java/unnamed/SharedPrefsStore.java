/*
 * Persists two string values in one private SharedPreferences file and mirrors each in a static
 * field, so repeated reads skip the preferences. A save writes synchronously with commit and then
 * updates the cache. A read returns the cache unless it is null or empty; otherwise it loads from
 * preferences and caches that result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;

public class SharedPrefsStore {

    public final static String prefsName = StringDecoder.decode("");
    public final static String firstKey = StringDecoder.decode("");
    public final static String secondKey = StringDecoder.decode("");

    private static String firstCache;
    private static String secondCache;

    public static void saveFirst(Context context, String key) {
        // commit blocks the calling thread until the value is written, unlike apply.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(firstKey, key).commit();

        firstCache = key;
    }

    public static String getFirst(Context context) {

        // An empty cached value counts as missing, so after saving an empty string every later
        // read goes back to preferences.
        if (!TextUtils.isEmpty(firstCache)) {
            return firstCache;
        }

        firstCache = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(firstKey, StringDecoder.decode(""));
        return firstCache;
    }

    public static void saveSecond(Context context, String key) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(secondKey, key).commit();
        secondCache = key;
    }

    public static String getSecond(Context context) {
        if (!TextUtils.isEmpty(secondCache)) {
            return secondCache;
        }

        secondCache = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(secondKey, StringDecoder.decode(""));
        return secondCache;
    }
}
