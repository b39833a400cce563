/*
 * Encrypts a string with a Cipher whose transformation and key algorithm are both read through
 * StringDecoder, and returns the ciphertext as single-line Base64 text. encrypt is the usual entry
 * point: it fills in UTF-8 and the class-level key and IV, then delegates to encryptWithKey.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.obraren.charge_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * string加密工具类
 */
public class CryptoUtils {

    private static String SECRET_KEY = StringDecoder.decode("");
    private static String SECRET_IV = StringDecoder.decode("");


    /**
     * The key and IV bytes use the platform default charset, while c encodes only the content and
     * decodes the Base64 result; init throws if the key or IV does not fit the cipher. NO_WRAP
     * keeps the output on one line, so trim only strips outer whitespace.
     */
    public static String encryptWithKey(String content, String c, String key, String v) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        IvParameterSpec iv = new IvParameterSpec(v.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(content.getBytes(c));
        byte[] bytesForEncryption = Base64.encode(encrypted, Base64.NO_WRAP);

        return new String(bytesForEncryption, c).trim();
    }

    /**
     * Null or empty input returns an empty string without touching the cipher, and exceptions from
     * encryptWithKey pass straight to the caller.
     */
    public static String encrypt(String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return encryptWithKey(result, StandardCharsets.UTF_8.name(), SECRET_KEY, SECRET_IV);
    }
}
