/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key. It splits the input into blocks
 * the size of the modulus and joins the plaintext as UTF-8.
 */
package com.xm.ark.content.base.utils;

import android.util.Base64;

import com.xm.ark.content.base.ContentLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public final class DecodeCompat {

    private DecodeCompat() {
    }

    /**
     * RSA 私钥解密
     *
     * @param data       Base64 的密文
     * @param privateKey Base64 的 PKCS8 私钥
     * @return 明文，失败时为空串
     */
    public static String rsa(String data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            // Key parsing comes first, so a malformed key fails before any ciphertext is read.
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] input = Base64.decode(data, Base64.DEFAULT);
            // Each PKCS#1 ciphertext block is exactly as long as the modulus in bytes. For
            // example, a 2048-bit key gives 256-byte blocks, so 512 input bytes decrypt in two
            // doFinal calls.
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += block) {
                // doFinal resets the cipher after each block, so one instance serves every chunk,
                // and the decrypted pieces are appended in order.
                out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in key parsing, Base64 decoding or decryption is logged, and the method
            // returns an empty string instead of throwing.
            ContentLog.developE(e);
            return "";
        }
    }
}
