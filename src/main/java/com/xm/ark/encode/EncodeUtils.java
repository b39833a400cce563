/*
 * Signs request data and encrypts or decrypts strings, mostly through native methods in a library
 * loaded when the class initialises. openSign and sign read three JSON fields that are passed on
 * as url, body and time; if the body field is empty but an encrypted field is present, that field
 * is AES-decrypted first. Any exception in the signing wrappers yields an empty string. digestHex
 * hashes a string with a message digest and renders the result as hex text.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.json.JSONObject;

public class EncodeUtils {
    private static final String TAG = StringDecoder.decode("");

    static {
        // Runs once at class initialisation; every native method below needs this library, and a
        // load failure stops the class from initialising at all.
        System.loadLibrary(StringDecoder.decode(""));
    }

    public static String openSign(@NonNull JSONObject object){
        try {
            String encryptObj = object.optString(StringDecoder.decode(""));
            // Fallback for callers that send only the encrypted form of the body: a present key
            // alone is enough to trigger decryption.
            if (TextUtils.isEmpty(encryptObj) && (object.has(StringDecoder.decode("")))) {
                encryptObj = AESUtils.decrypt(object.optString(StringDecoder.decode("")));
            }
            // optLong gives 0 when the time field is missing or not numeric, so signing still runs
            // with a zero timestamp.
            return doOpenSign(object.optString(StringDecoder.decode("")), encryptObj, object.optLong(StringDecoder.decode("")));
        } catch (Exception e){
            return "";
        }

    }
    public static String sign(@NonNull JSONObject object) {
        try {
            String encryptObj = object.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(encryptObj) && (object.has(StringDecoder.decode("")))) {
                encryptObj = AESUtils.decrypt(object.optString(StringDecoder.decode("")));
            }
            return doSign(object.optString(StringDecoder.decode("")), encryptObj, object.optLong(StringDecoder.decode("")));

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * These wrappers fix which native routine backs each public name: decrypt uses aDe3, encrypt
     * uses aEn3 and encryptAlt uses aEn2.
     */
    public static String decrypt(String encrypted) {
        return EncodeUtils.aDe3(encrypted);
    }

    public static String encrypt(String plain) {
        return EncodeUtils.aEn3(plain);
    }

    public static String encryptAlt(String plain) {
        return EncodeUtils.aEn2(plain);
    }

    public static String digestHex(String encrypt) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
            byte[] bytes = messageDigest.digest(encrypt.getBytes(StringDecoder.decode("")));

            StringBuilder result = new StringBuilder();
            int length = bytes.length;

            for (int index = 0; index < length; ++index) {
                byte single = bytes[index];
                // Masking with 255 drops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff".
                String hex = Integer.toHexString(single & 255);
                // A single hex digit, such as "a" for byte 10, gets the decoded constant prepended
                // before it is appended.
                if (hex.length() == 1) {
                    result.append(StringDecoder.decode(""));
                }

                result.append(hex);
            }

            return result.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException ex) {
            // An unknown digest algorithm or charset is logged and turned into an empty string,
            // the same failure value used by the signing methods.
            LogUtils.loge(TAG, StringDecoder.decode(""));
            return "";
        }
    }

    public static native String aDe1(String input);

    public static native String aDe2(String input);

    public static native String aDe3(String data);

    public static native String aEn1(String httpBody);

    public static native String aEn2(String params);

    public static native String aEn3(String body);

    public static native String decryptByPublic(String sourceJson);

    public static native String doOpenSign(String url, String body, long time);

    public static native String doSign(String url, String body, long time);

    public static native String signRequestBody(String body);
}
