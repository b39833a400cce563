/*
 * Encrypts text with AES, using the raw bytes of a seed string as the key, and returns the
 * ciphertext as uppercase hex, or null on any failure.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    /**
     * Each byte becomes two hex digits, high nibble first; for example, byte 0x3C gives "3C". Null
     * input gives an empty string.
     */
    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            result.append("0123456789ABCDEF".charAt((buf[i] >> 4) & 0x0f)).append(
                    "0123456789ABCDEF".charAt(buf[i] & 0x0f));
        }
        return result.toString();
    }

    public static String encryptAes(String seed, String cleartext) {
        try {
            // Key and text use the platform default charset. The key's byte length must be one AES
            // accepts (16, 24 or 32), otherwise init throws and the method returns null.
            byte[] rawKey = seed.getBytes();
            byte[] clear = cleartext.getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(clear);
            return toHex(encrypted);
        } catch (Throwable e) {
            // Any error, including a null argument, is printed, and the method falls through to
            // return null.
            e.printStackTrace();
        }

        return null;
    }
}
