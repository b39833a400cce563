/*
 * Counts ad shows in private SharedPreferences named after this class. For each position type it
 * keeps a today count, keyed by date and type, and an all-time count keyed by the type alone. It
 * also keeps daily counters for arbitrary keys. The preferences are opened lazily on first use.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告展示次数：按广告位类型记今日与累计次数，另按键记次数
 */
public final class ShowCountManager {

    private static final ShowCountManager INSTANCE = new ShowCountManager();

    private SharedPreferences prefs;

    private ShowCountManager() {
    }

    public static ShowCountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are opened on first use, so the app context holder only has to be ready by
     * then.
     */
    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = AppContextHolder.getContext().getSharedPreferences(ShowCountManager.class.getName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * The key is the yyyyMMdd date, a slash and the type. Earlier days' counts stay stored but are
     * no longer read.
     */
    private static String todayKey(int positionType) {
        return today() + "/" + positionType;
    }

    /**
     * This is the bare type number with no date, so it keeps counting across days.
     */
    private static String totalKey(int positionType) {
        return String.valueOf(positionType);
    }

    public synchronized void recordShow(AdLoader loader) {
        int type = loader.getPositionType();
        // This is a read-then-write increment. synchronized stops two concurrent recordShow calls
        // from both writing the same old count plus one.
        prefs().edit()
                .putInt(todayKey(type), getTodayShowCount(type) + 1)
                .putInt(totalKey(type), getTotalShowCount(type) + 1)
                .apply();
    }

    public int getTodayShowCount(int positionType) {
        return prefs().getInt(todayKey(positionType), 0);
    }

    public int getTotalShowCount(int positionType) {
        return prefs().getInt(totalKey(positionType), 0);
    }

    public synchronized void incrementShowCount(String key) {
        if (key == null) {
            return;
        }
        // The key is prefixed with the date, so each key's count starts again from zero on a new
        // day.
        String k = today() + "/" + key;
        prefs().edit().putInt(k, prefs().getInt(k, 0) + 1).apply();
    }
}
