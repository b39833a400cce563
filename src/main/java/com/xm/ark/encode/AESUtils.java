/*
 * Keeps the key, IV and AES/CBC/PKCS5Padding transformation in one place and hands them to
 * CipherProvider, so callers pass only the text.
 */
package com.xm.ark.encode;

import com.obraren.step_obraren.StringDecoder;

/**
 * 与服务端约定密钥的 AES 加解密（密文为 Base64）
 */
public class AESUtils {

    private static final String KEY = StringDecoder.decode("");

    private static final String IV = StringDecoder.decode("");

    private static final String ALGORITHM = "AES";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Both methods pass any exception from CipherProvider through unchanged to the caller.
     */
    public static String encrypt(String data) throws Exception {
        return CipherProvider.getInstance().encrypt(data, KEY, IV, ALGORITHM, TRANSFORMATION);
    }

    public static String decrypt(String data) throws Exception {
        return CipherProvider.getInstance().decrypt(data, KEY, IV, ALGORITHM, TRANSFORMATION);
    }
}
