/*
 * Performs RSA encryption and decryption on data longer than one key block by splitting it into
 * fixed-size chunks and running each chunk through its own doFinal call, with ciphertext carried
 * as a hex string. Keys arrive as Base64 text and are parsed into X.509 public or PKCS#8 private
 * keys. encryptByPublic reserves 11 bytes per block and concatenates the hex of every encrypted
 * block; the decrypt methods turn hex back into bytes, split them into modulus-sized blocks and
 * join the plaintexts. Checked crypto exceptions are printed and become an empty string.
 */
package com.xm.ark.encode;

import android.util.Base64;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {
    private static final String ALGORITHM_RSA = StringDecoder.decode("");
    private static final String DEFAULT_ENCODING = StringDecoder.decode("");

    public RSAUtils() {
    }

    /**
     * Each byte becomes exactly two lowercase hex characters, with a leading '0' for values under
     * 16; for example {0x0A, 0xFF} gives "0aff".
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp = "";

        for (int i = 0; i < bArray.length; ++i) {
            sTemp = Integer.toHexString(255 & bArray[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }

            sb.append(sTemp);
        }

        return sb.toString();
    }

    public static String decryptByPrivate(String data, String base64PriKey) {
        try {
            RSAPrivateKey privateKey = getRSAPrivateKeyBybase64(base64PriKey);
            Cipher eInstance = Cipher.getInstance(ALGORITHM_RSA);
            // Mode 2 is Cipher.DECRYPT_MODE.
            eInstance.init(2, privateKey);
            // Block size in bytes is the modulus bit length divided by 8: a 1024-bit key gives
            // 128, so a 512-character hex input becomes 256 bytes and then two blocks.
            int keyLength = privateKey.getModulus().bitLength();
            int blockSize = keyLength / 8;
            byte[] src = hexStringToBytes(data);
            byte[][] arrays = splitBytes(src, blockSize);
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            byte[][] blocks = arrays;
            int count = arrays.length;

            for (int index = 0; index < count; ++index) {
                byte[] array = blocks[index];
                byte[] plain = eInstance.doFinal(array);
                file.write(plain, 0, plain.length);
            }

            // The joined plaintext is decoded with the platform default charset.
            return file.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String decryptByPublic(String data, String base64PubKey) {
        RSAPublicKey publicKey = null;

        try {
            // A parse failure leaves publicKey null; NullPointerException is not one of the caught
            // types below, so that case reaches the caller rather than returning "".
            publicKey = getRSAPublidKeyBybase64(base64PubKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            // Here mode 2 decrypts with the public key, the counterpart of data that was encrypted
            // with the private key.
            cipher.init(2, publicKey);
            int keyLength = publicKey.getModulus().bitLength();
            int blockSize = keyLength / 8;
            byte[] src = hexStringToBytes(data);
            byte[][] arrays = splitBytes(src, blockSize);
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            byte[][] blocks = arrays;
            int count = arrays.length;

            for (int index = 0; index < count; ++index) {
                byte[] array = blocks[index];
                byte[] plain = cipher.doFinal(array);
                file.write(plain, 0, plain.length);
            }

            return file.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String encryptByPublic(String content, String base64PubKey) {
        try {
            RSAPublicKey publicKey = getRSAPublidKeyBybase64(base64PubKey);
            Cipher eInstance = Cipher.getInstance(ALGORITHM_RSA);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            eInstance.init(1, publicKey);
            int keyLength = publicKey.getModulus().bitLength();
            int reserveSize = 11;
            // With a 1024-bit key each plaintext chunk holds 128 - 11 = 117 bytes; 300 bytes of
            // content split into 117, 117 and 66, giving three 128-byte blocks and 768 hex
            // characters.
            int keyByteSize = keyLength / 8 - reserveSize;
            // getBytes() uses the platform default charset, which must match the charset used when
            // the decrypted bytes are turned back into text.
            byte[][] arrays = splitBytes(content.getBytes(), keyByteSize);
            StringBuffer sb = new StringBuffer();
            byte[][] blocks = arrays;
            int count = arrays.length;

            for (int index = 0; index < count; ++index) {
                byte[] array = blocks[index];
                sb.append(bytesToHexString(eInstance.doFinal(array)));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static RSAPrivateKey getRSAPrivateKeyBybase64(String base64PrivateKey) throws IOException {
        // Flag 0 is Base64.DEFAULT, which accepts line breaks in the key text.
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(base64PrivateKey, 0));
        KeyFactory keyf = null;
        RSAPrivateKey pKey = null;

        try {
            // The key algorithm name is a decoded constant; if it is unsupported, keyf stays null
            // and the next step throws NullPointerException, which is not caught here.
            keyf = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            pKey = (RSAPrivateKey) keyf.generatePrivate(priPKCS8);
        } catch (InvalidKeySpecException e) {
            // an invalid key yields null
        }

        return pKey;
    }

    public static RSAPublicKey getRSAPublidKeyBybase64(String base64publicKey) throws IOException {
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(Base64.decode(base64publicKey, 0));
        KeyFactory keyFactory = null;
        RSAPublicKey publicKey = null;

        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            publicKey = (RSAPublicKey) keyFactory.generatePublic(bobPubKeySpec);
        } catch (InvalidKeySpecException e) {
            // an invalid key yields null
        }

        return publicKey;
    }

    /**
     * Half the length, rounded down, sets the output size, so a trailing odd character is ignored;
     * for example "ABC" yields one byte. The input is upper-cased first so that lower-case hex
     * resolves through the same lookup in toByte.
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = hexString.length() / 2;
        hexString = hexString.toUpperCase();
        byte[] result = new byte[len];
        char[] chars = hexString.toCharArray();

        for (int i = 0; i < len; ++i) {
            int pos = i * 2;
            // The first character's lookup index, shifted left by four bits, forms the high half
            // and the second character forms the low half.
            result[i] = (byte) (toByte(chars[pos]) << 4 | toByte(chars[pos + 1]));
        }

        return result;
    }

    private static byte toByte(char c) {
        // Returns the character's position in a decoded lookup string; a character not found gives
        // -1 and no exception, which as the low digit turns the byte into 0xFF and as the high
        // digit sets its top four bits.
        byte b = (byte) StringDecoder.decode("").indexOf(c);
        return b;
    }

    private boolean saveBase64KeyToFile(File file, String base64Key) {
        FileOutputStream fos = null;
        boolean result;
        try {
            try {

                fos = new FileOutputStream(file);
                fos.write(base64Key.getBytes());
                fos.close();
                boolean saved = true;
                return saved;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            result = false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Cuts data into consecutive chunks of length bytes, with the remainder (held in firstByteLen)
     * becoming a shorter final chunk; for example 300 bytes at 117 give 117, 117 and 66. Empty
     * data gives zero chunks, so the callers return an empty string, and a length of 0 throws
     * ArithmeticException.
     */
    public static byte[][] splitBytes(byte[] data, int length) {
        int dataLength = data.length;
        int firstByteLen = dataLength % length;
        int arraySize = dataLength / length;
        if (firstByteLen > 0) {
            ++arraySize;
        }

        byte[][] arrays = new byte[arraySize][];

        for (int i = 0; i < arraySize; ++i) {
            byte[] array;
            // Only the final chunk can be short, and only when the data length is not an exact
            // multiple of length.
            if (i == arraySize - 1 && firstByteLen != 0) {
                array = new byte[firstByteLen];
                System.arraycopy(data, i * length, array, 0, firstByteLen);
            } else {
                array = new byte[length];
                System.arraycopy(data, i * length, array, 0, length);
            }

            arrays[i] = array;
        }

        return arrays;
    }
}
