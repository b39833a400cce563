/*
 * Static helpers that convert between epoch milliseconds, Date values and strings, using
 * SimpleDateFormat patterns decoded on each call, plus plain millisecond arithmetic. Every method
 * builds its own formatter, so no formatter instance is shared between calls or threads.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.charge_obraren.StringDecoder;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    /**
     * Removes whole days and then whole hours, leaving the minutes within the hour. Example:
     * 90061000 ms becomes 3661000 after days, 61000 after hours, and 61000 / 60000 gives "1".
     */
    public static String getMinutePart(long duration) {
        long minute;
        // 天数取整
        duration -= (duration / 86400000) * 86400000;
        // 小时取整
        duration -= (duration / 3600000) * 3600000;
        // 分钟取整
        minute = duration / 60000;

        return "" + minute;
    }

    public static String getFormattedNow() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode("")).format(date);
    }

    public static String getFormattedNowStamp() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode("")).format(date);
    }

    /**
     * The ParsePosition overload returns null instead of throwing when the text does not match.
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        return formatter.parse(dateString, new ParsePosition(0));
    }

    public static String formatTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        return formatter.format(new Date(time));
    }

    /**
     * The two instants count as the same day when both format to the same string under the decoded
     * pattern in the default time zone.
     */
    public static boolean isSameDay(long milSecond1, long milSecond2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String date1 = dateFormat.format(milSecond1);
        String date2 = dateFormat.format(milSecond2);
        return date1.equals(date2);
    }

    /**
     * Integer division truncates toward zero, so 47 hours apart counts as 1 day, and a date2
     * earlier than date1 gives zero or a negative count.
     */
    public static int getDaysBetween(Date date1, Date date2) {
        long milSecond1 = date1.getTime();
        long milSecond2 = date2.getTime();
        return (int) ((milSecond2 - milSecond1) / (24L * 3600L * 1000L));
    }

    public static String getFormattedNowDate() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode("")).format(date);
    }

    /**
     * The int is parsed through its decimal text. A mismatch is printed and null is returned, so
     * callers must check for null.
     */
    public static Date parseIntDate(int date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
            return formatter.parse(String.valueOf(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 when the text does not parse, because the position-based parse yields null.
     */
    public static long parseToMillis(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        Date date = formatter.parse(dateString, new ParsePosition(0));
        return date != null ? date.getTime() : 0;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        return formatter.format(date);
    }

    /**
     * Returns the text before the first space, or the whole string if it has no space; a leading
     * space gives "".
     */
    public static String getFirstToken(String referTime) {
         return referTime.split(" ")[0];
    }

}
