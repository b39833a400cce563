/*
 * Stateless number helpers; the size formatter and the one-decimal rounder both round half up
 * through BigDecimal at a fixed scale.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.charge_obraren.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     *  判断字符串是否只由数字组成
     */
    public static boolean isNumeric(String value) {
        if (value == null) {
            return false;
        }
        // An empty string skips the loop and returns true, and Character.isDigit also accepts
        // non-ASCII Unicode digits.
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     *  格式化文件大小
     */
    public static String formatSize(double size, int digits) {
        // Each step divides by 1024 and stops at the first unit below 1; e.g. 1536 with digits 1
        // gives kb 1.5, mb below 1, so 1.5 plus the decoded suffix.
        double kb = size / 1024.0D;
        // Below 1024 the raw double is concatenated unrounded, so 500 prints as 500.0.
        if ((kb < 1.0D))
            return size + StringDecoder.decode("");

        double mb = kb / 1024.0D;
        if (mb < 1.0D) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
        }

        double gb = mb / 1024.0D;
        if (gb < 1.0D) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
        }

        double tb = gb / 1024.0D;
        if (tb < 1.0D) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
        }
        BigDecimal bd = new BigDecimal(tb);
        return bd.setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
    }

    /**
     * 查询数组中最大值
     */
    public static int getMax(int[] arr) {
        // An empty array throws ArrayIndexOutOfBoundsException here, and a null array throws
        // NullPointerException.
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 精确到小数点后一位
     */
    public static double roundToOneDecimal(double value) {
        // The BigDecimal holds the exact binary value of the double before rounding half up; 0.25
        // becomes 0.3.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
