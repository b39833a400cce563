/*
 * Counts shows in shared preferences and records the time of the latest show in milliseconds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 记录外部场景（锁屏）展示的次数与最近一次展示时间
 */
public class ShownHelper {

    private static final String PREFS_NAME = "outside_shown";
    private static final String KEY_COUNT = "count";
    private static final String KEY_LAST_TIME = "last_time";

    public static void onShown() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first show stores 1. The count and the time are
        // written in one edit.
        sp.edit()
                .putInt(KEY_COUNT, sp.getInt(KEY_COUNT, 0) + 1)
                .putLong(KEY_LAST_TIME, System.currentTimeMillis())
                .apply();
    }
}
