/*
 * Encodes bytes as single-line Base64, with NO_WRAP suppressing line breaks.
 */
package com.ct.client.common;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Encoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
