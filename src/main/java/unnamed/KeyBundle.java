/*
 * Pairs a SecretKey with a byte array in public mutable fields, constructible only within its
 * package.
 */
package unnamed;

import javax.crypto.SecretKey;

public final class KeyBundle {

    public SecretKey secretKey;
    public byte[]    bytes;

    KeyBundle(SecretKey key, byte[] bytes) {
        this.secretKey = key;
        this.bytes = bytes;
    }

}
