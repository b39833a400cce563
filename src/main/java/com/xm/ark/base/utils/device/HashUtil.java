/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.xm.ark.base.utils.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class HashUtil {

    /**
     * 字符串的 MD5（32 位小写十六进制），null 返回 null
     */
    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xf removes sign extension: byte 0xAB (-85) gives the digits a and
                // b, where -85 >> 4 alone would be -6. forDigit yields lowercase.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this only converts the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
