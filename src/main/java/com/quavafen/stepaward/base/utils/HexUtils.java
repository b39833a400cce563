/*
 * Converts byte arrays to hex characters or strings using a lowercase or uppercase digit table,
 * and parses even-length hex character arrays back into bytes. Every public encoder only picks a
 * digit table and hands off to encodeToChars, while fromHexChars validates each character through
 * hexDigitValue. The remaining helpers format a char code point or an int as a prefixed four-digit
 * hex string, or test a string against decoded prefixes.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.charge_obraren.StringDecoder;

public class HexUtils {

    /**
     * 十六进制字符：小写
     */
    private final static char[] LOWER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * 十六进制字符：大写
     */
    private final static char[] UPPER_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * 将给定的数据转换为Hex的小写字符
     */
    public static char[] toLowerHexChars(byte[] data) {
        return toHexChars(data, true);
    }

    /**
     * 将给定的数据转换为Hex的小写字符串
     */
    public static String toLowerHexString(byte[] data) {
        return toHexString(data, true);
    }

    /**
     * 将给定的数据转换为Hex的字符
     */
    public static char[] toHexChars(byte[] data, boolean lowerCase) {
        // Both digit tables index nibble values 0..15 directly, so the flag only changes letter
        // case; for example, byte 0xAB gives "ab" or "AB".
        return encodeToChars(data, lowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    /**
     * 将给定的数据转换为Hex的字符串
     */
    public static String toHexString(byte[] data, boolean lowerCase) {
        return encodeToString(data, lowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    /**
     * 将字符的码点编码为带前缀的4位小写十六进制字符串
     */
    public static String encodeCharHex(char unicodeChar) {
        int unicodeInt = (int) unicodeChar;
        StringBuilder sb = new StringBuilder(6);
        sb.append(StringDecoder.decode(""));
        // A char is at most 0xFFFF, so four nibbles, shifted 12, 8, 4 and 0 bits and masked to
        // 0..15, always cover it. For example, 0x00E9 gives digits 0, 0, e, 9 after the decoded
        // prefix.
        sb.append(LOWER_DIGITS[unicodeInt >> 12 & 0xF]);
        sb.append(LOWER_DIGITS[unicodeInt >> 8 & 0xF]);
        sb.append(LOWER_DIGITS[unicodeInt >> 4 & 0xF]);
        sb.append(LOWER_DIGITS[unicodeInt & 0xF]);
        return sb.toString();
    }

    private static int hexDigitValue(char c, int index) {
        // Character.digit accepts both upper and lower case letters; an invalid character makes it
        // return -1, and the exception then carries the character and its position.
        int digit = Character.digit(c, 16);
        if (digit == -1) {
            throw new RuntimeException(StringDecoder.decode("") + c + StringDecoder.decode("") + index);
        }
        return digit;
    }

    public static byte[] fromHexChars(char[] hexDigits) {
        int bLen = hexDigits.length;

        // Each byte needs two characters, so odd lengths are rejected before any allocation; an
        // empty array yields an empty byte array.
        if ((bLen & 1) != 0) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        byte[] out = new byte[bLen >> 1];
        int i = 0, j = 0;
        while (i < bLen) {
            // Java evaluates operands left to right, so the first call reads the high nibble at i
            // and the second reads the next character. For example, "1f" gives (1 << 4) | 15 = 31.
            out[j] = (byte) ((hexDigitValue(hexDigits[i], i++) << 4) |
                    hexDigitValue(hexDigits[i], i++));
            j++;
        }
        return out;
    }

    public static String toPaddedHex(int value) {
        StringBuilder sb = new StringBuilder(6);
        sb.append(StringDecoder.decode(""));
        String hex = Integer.toHexString(value);
        int length = hex.length();
        // Integer.toHexString uses no leading zeros and gives 8 characters for negative values, so
        // only results shorter than 4 are padded. For example, 0x1f gives "1f" plus 2 characters
        // from the decoded padding string.
        if (length < 4) {
            sb.append(StringDecoder.decode(""), 0, 4 - length);
        }
        sb.append(hex);
        return sb.toString();
    }

    private static String encodeToString(byte[] data, char[] toDigits) {
        return new String(encodeToChars(data, toDigits));
    }

    private static char[] encodeToChars(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the unsigned shift keeps the index in 0..15 even for negative bytes.
            // For example, byte -1 gives 0xF0 >>> 4 = 15, then 0x0F & -1 = 15, so "ff".
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    /**
     * 判断字符串（可跳过一个前导字符）是否以已知前缀开头
     */
    public static boolean hasKnownPrefix(String expression) {
        // When the decoded leading string matches, the three prefix checks start at offset 1, so
        // exactly one leading character is skipped, whatever that string's length.
        boolean hasPrefix = false;
        if (expression.startsWith(StringDecoder.decode(""))) {
            hasPrefix = true;
        }
        return expression.startsWith(StringDecoder.decode(""), hasPrefix ? 1 : 0)
                || expression.startsWith(StringDecoder.decode(""), hasPrefix ? 1 : 0)
                || expression.startsWith(StringDecoder.decode(""), hasPrefix ? 1 : 0);
    }

}
