/*
 * Thickens a TextView's text by switching its Paint to FILL_AND_STROKE and setting a stroke width,
 * so glyph outlines are drawn wider. The four preset helpers pass widths 1 to 4 to setBoldWidth,
 * and removeBold sets the width back to 0.
 */
package com.quavafen.stepaward.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView加粗
 */

public class TextStrokeUtils {
    public static void makeLightBold(TextView tv) {
        setBoldWidth(tv, 1);
    }

    public static void makeSemiBold(TextView tv) {
        setBoldWidth(tv, 2);
    }

    public static void makeBold(TextView tv) {
        setBoldWidth(tv, 3);
    }

    public static void makeExtraBold(TextView tv) {
        setBoldWidth(tv, 4);
    }

    public static void removeBold(TextView tv) {
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(0);
    }

    public static void setBoldWidth(TextView tv, int width) {
        // Negative widths are clamped to 0, the same width removeBold uses.
        width = width < 0 ? 0 : width;
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(width);
    }
}
