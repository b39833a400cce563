/*
 * Formats a byte count as a readable size string by delegating to utilcode's ConvertUtils, with
 * digits as the decimal precision.
 */
package com.xm.ark.adcore.utils.common;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 字节数转成易读的大小（如 1.5MB）
 */
public final class ByteSizeFormatter {

    private ByteSizeFormatter() {
    }

    public static String format(long bytes, int digits) {
        return ConvertUtils.byte2FitMemorySize(bytes, digits);
    }
}
