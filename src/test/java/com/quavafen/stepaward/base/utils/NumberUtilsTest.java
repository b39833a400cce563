/*
 * Checks NumberUtils' size formatting and its numeric-string test on Robolectric.
 */
package com.quavafen.stepaward.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void formatSizeStepsUpBy1024AndRounds() {
        // the unit suffixes are hidden strings, so only the number shows
        assertEquals("512.0", NumberUtils.formatSize(512, 2));
        // 512 is under 1024 and is not divided, while 1536 / 1024 = 1.5 is printed as 1.50 with
        // the two digits asked for.
        assertEquals("1.50", NumberUtils.formatSize(1536, 2));
        // 2 * 1024 * 1024 is divided by 1024 twice, giving 2, printed with one digit.
        assertEquals("2.0", NumberUtils.formatSize(2 * 1024 * 1024, 1));
        // Leading zeros still count as numeric, while a letter or null does not.
        assertTrue(NumberUtils.isNumeric("0123"));
        assertFalse(NumberUtils.isNumeric("12a"));
        assertFalse(NumberUtils.isNumeric(null));
    }
}
