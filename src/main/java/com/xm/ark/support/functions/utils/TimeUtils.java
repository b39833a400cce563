/*
 * Turns millisecond durations and timestamps into display text. getRemainTimeText splits a
 * duration into hours, minutes and seconds, each padded by addZeroSymbol. distanceTime picks
 * minute, hour or date wording from the time elapsed since the given timestamp. Every pattern
 * comes from StringDecoder.decrypt.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    public static final long ONE_MIN = 60 * 1000;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * 获取格式化之后的时分秒时间
     *  @param millis 时间毫秒值
     */
    public static String getRemainTimeText(long millis) {
        // Zero and negative durations stop here and never reach the arithmetic below.
        if (millis <= 0) {
            return StringDecoder.decrypt("");
        }

        // Hours are not wrapped at a day. Example: 3,725,000 ms gives 1 hour, then 125,000 %
        // ONE_MIN / 1000 = 5 seconds, and 2 minutes.
        int hours = (int) (millis / ONE_HOUR);
        int min = (int) ((millis % ONE_HOUR) / ONE_MIN);
        int second = (int) ((millis % ONE_MIN) / 1000);

        return String
                .format(Locale.CHINA, StringDecoder.decrypt(""), TimeUtils.addZeroSymbol(hours), TimeUtils.addZeroSymbol(min), TimeUtils.addZeroSymbol(second));
    }

    /**
     * 格式化时间
     *
     * @param time 10,26
     */
    public static String addZeroSymbol(final int time) {
        String result;
        // Values below 10, negatives included, go through the decoded format pattern. Values of 10
        // and above are printed in plain decimal.
        if (time < 10) {
            result = String.format(StringDecoder.decrypt(""), time);
        } else {
            result = Integer.toString(time);
        }

        return result;
    }

    /**
     * 获取距离当前的时间描述
     *
     * @param time
     */
    public static String distanceTime(long time) {
        long now = System.currentTimeMillis();
        // A timestamp in the future gives a negative distance, which falls into the first branch.
        long distance = now - time;

        if (distance < ONE_MIN) {
            //在一分钟内
            return StringDecoder.decrypt("");
        }
        if (distance < ONE_HOUR) {
            //在一小时内，按分钟数格式化
            return String.format(StringDecoder.decrypt(""), (int)(distance/1000/60));
        }
        // Example: 90 minutes ago gives 5,400,000 ms, which is at least ONE_HOUR and less than
        // ONE_DAY, so it is shown as 1 hour by integer division.
        if (distance < ONE_DAY) {
            //在一天内，按小时数格式化
            return String.format(StringDecoder.decrypt(""), (int)(distance/1000/60/60));
        }

        //其他,格式化日期
        SimpleDateFormat sfd = new SimpleDateFormat(StringDecoder.decrypt(""));
        // Anything at least a day old is printed as a date made from the timestamp itself, not
        // from the distance.
        return sfd.format(time);
    }
}
