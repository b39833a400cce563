/*
 * Wraps javax.crypto for symmetric string encryption: encrypt turns UTF-8 text into Base64 with no
 * line breaks, and decrypt reverses that. A fresh Cipher is built on every call, so the shared
 * instance keeps no state between calls.
 */
package com.xm.ark.encode;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密：密文为 Base64 字符串
 */
public class CipherProvider {

    private static final CipherProvider INSTANCE = new CipherProvider();

    public static CipherProvider getInstance() {
        return INSTANCE;
    }

    public String encrypt(String data, String key, String iv, String algorithm, String transformation) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key, iv, algorithm, transformation);
        // data must not be null, since getBytes is called on it directly.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String data, String key, String iv, String algorithm, String transformation) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key, iv, algorithm, transformation);
        // NO_WRAP is used on both sides, so the input must be the single-line form encrypt
        // produces; malformed Base64 makes decode throw IllegalArgumentException.
        byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher createCipher(int mode, String key, String iv, String algorithm, String transformation) throws Exception {
        // The key bytes are the UTF-8 encoding of the string, so for AES that encoding must be 16,
        // 24 or 32 bytes long or init throws.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm);
        Cipher cipher = Cipher.getInstance(transformation);
        // A null or empty iv skips IvParameterSpec; otherwise the IV is the UTF-8 bytes of iv,
        // which for AES in CBC mode must be exactly 16 bytes.
        if (TextUtils.isEmpty(iv)) {
            cipher.init(mode, keySpec);
        } else {
            cipher.init(mode, keySpec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return cipher;
    }
}
