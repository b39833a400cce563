/*
 * Stores the widget feature's flags and once-a-day markers in one preferences file, reached
 * through a lazily created singleton. Each boolean getter returns a fixed default until a value is
 * written. Daily markers store the day of the year, from 1 to 366, and compare it with today's.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {
    private SharePrefenceUtils prefs;

    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * The first call's context creates the instance, and later calls ignore their argument.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }

    boolean isGuideAutoShow() {
        // Defaults to true, unlike the other boolean reads here, which default to false.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    boolean isDialogShownToday() {
        // For example, on 3 February DAY_OF_YEAR is 34, so this is true only if the stored value
        // is 34.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecoder.decode("")) == today;
    }

    void markDialogShownToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
    }

    boolean isGuideShown() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void markGuideShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    void setDialogEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }


    void markDismissed() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    boolean isDismissed() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Writes false rather than removing the key, so later reads give the same result as the
     * default.
     */
    void clearDismissed() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    boolean isPromptShownToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecoder.decode("")) == today;
    }

    void markPromptShownToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
    }

    boolean isFlagSet() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void setFlag(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }
}
