/*
 * Contract mapping a byte array and an int mask to bytes.
 */
package unnamed;

public interface ByteTransform {

  byte[] apply(byte[] input, int mask);

}
