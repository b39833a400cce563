/*
 * Converts a byte range into uppercase hexadecimal text, two characters per byte.
 */
package unnamed;

public class HexUtils {
	
	final static char[] _HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * 对Byte进行16进制处理
	 */
	public static String toHexString(byte[] integer, int offset, int len) {
		StringBuilder b = new StringBuilder(len * 2);
		for (int i = 0; i < len; i++) {
			// Masking with 0xff maps a negative byte to 0..255, so -1 becomes 255 and prints "FF".
			int uint8 = ((integer[offset + i])) & 0xff;
			b.append(_HEX[uint8 >> 4]);
			b.append(_HEX[uint8 & 0x0F]);
		}
		return b.toString();
	}
}
