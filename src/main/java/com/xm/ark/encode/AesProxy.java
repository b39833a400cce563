/*
 * Forwards string-based encrypt and decrypt calls, with key, IV, algorithm and transformation as
 * strings, to the CipherProvider singleton; @Keep stops code shrinking from removing or renaming
 * the class and its methods.
 */
package com.xm.ark.encode;

import androidx.annotation.Keep;

@Keep
public class AesProxy {
    @Keep
    protected static String decrypt(String data, String key, String iv, String algorithm, String transformation) throws Exception {
        return CipherProvider.getInstance().decrypt(data, key, iv, algorithm, transformation);
    }

    @Keep
    protected static String encrypt(String data, String key, String iv, String algorithm, String transformation) throws Exception {
        return CipherProvider.getInstance().encrypt(data, key, iv, algorithm, transformation);
    }
}
