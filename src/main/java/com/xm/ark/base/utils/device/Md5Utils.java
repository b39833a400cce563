/*
 * Produces hexadecimal digests with MessageDigest, using an algorithm named by a decoded string.
 * Strings go through MD5Encode, which converts the digest byte by byte with byteArrayToHexString
 * and the hexDigits table. Files are memory-mapped and formatted through BigInteger instead, so
 * the two paths share no formatting code.
 */
package com.xm.ark.base.utils.device;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

	/**
	 * 计算inputStr的MD5
	 */
	public static String MD5Encode(String inputStr) {
		MessageDigest messageDigest = null;
		String result = null;
		try {
			// result is set to the input first, so if the algorithm lookup fails the input string
			// itself is returned.
			inputStr = new String(inputStr);
			result = inputStr;
			messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
			// getBytes uses the platform default charset, which decides the digest of non-ASCII
			// input.
			byte[] inputByteArray = inputStr.getBytes();
			messageDigest.update(inputByteArray);
			byte[] resultByteArray = messageDigest.digest();
			result = byteArrayToHexString(resultByteArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 转换字节数组为16进制字串
	 */
	public static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}

	/**
	 * 转换byte到16进制
	 */
	private static String byteToHexString(byte b) {
		int n = b;
		if (n < 0) {
			// Maps a signed byte into 0..255, so -1 becomes 255, which splits into digit indexes
			// 15 and 15.
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	/**
	 * Sixteen entries indexed 0-15 by byteToHexString; this static field is initialised at class
	 * load, before any method can use it.
	 */
	private static final String[] hexDigits = { StringDecoder.decode("HQ=="),
			StringDecoder.decode("HA=="),
			StringDecoder.decode("Hw=="),
			StringDecoder.decode("Hg=="),
			StringDecoder.decode("GQ=="),
			StringDecoder.decode("GA=="),
			StringDecoder.decode("Gw=="),
			StringDecoder.decode("Gg=="),
			StringDecoder.decode("FQ=="),
			StringDecoder.decode("FA=="),
			StringDecoder.decode("TA=="),
			StringDecoder.decode("Tw=="),
			StringDecoder.decode("Tg=="),
			StringDecoder.decode("SQ=="),
			StringDecoder.decode("SA=="),
			StringDecoder.decode("Sw==") };

	/**
	 * 获得文件的MD5
	 * 
	 * @return MD5
	 */
	public static String getMd5ByFile(File file) {
		String value = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// Maps the whole file read-only and feeds it to the digest in a single update.
			MappedByteBuffer byteBuffer = in.getChannel().map(
					FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("YHwH"));
			md5.update(byteBuffer);
			// Signum 1 keeps the number non-negative, and %032x pads it to 32 hex digits, so
			// leading zero bytes are not lost.
			BigInteger bi = new BigInteger(1, md5.digest());
			value = String.format("%032x", bi);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// null when opening, mapping or digesting fails.
		return value;
	}

}
