/*
 * Holds a public, mutable 32-byte array kept as shared static state.
 */
package unnamed;

public class CipherData {
    public static byte[] cipherBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

}
