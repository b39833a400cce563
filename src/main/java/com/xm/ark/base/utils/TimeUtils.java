/*
 * Compares two timestamps by calendar day in the device's default time zone.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 两个时间戳是否在同一个统计周期（同一天）内
     */
    public static boolean isSamePeriod(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both year and day of year must match: 23:59 and 00:01 the next day differ, and so does
        // day 100 in two different years.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
