package com.ixsatro.client.android.core.util;

public class ByteUtils {

	/** Lower-case hexadecimal, two digits a byte. */
	public static String encode(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}
}
