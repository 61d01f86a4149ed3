/*
 * Re-reads a string whose chars all lie in 0x00–0xFF as UTF-8 bytes, falling back to GBK. Text
 * with any char above 0xFF, or with only ASCII, is returned unchanged.
 */
package com.ct.client.zxing.decode;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * 扫码文字转码：按 ISO-8859-1 读出的中文，还原为 UTF-8 或 GBK 文字
 */
public final class ScanTextUtils {

	private ScanTextUtils() {
	}

	public static String convert(String text) {
		if (text == null) {
			return null;
		}
		boolean high = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c > 0xFF) {
				return text;
			}
			if (c > 0x7F) {
				high = true;
			}
		}
		if (!high) {
			return text;
		}
		byte[] bytes = text.getBytes(Charset.forName("ISO-8859-1"));
		try {
			// REPORT makes invalid UTF-8 throw instead of producing replacement chars, so bytes
			// that are not UTF-8 go on to the GBK decode.
			return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
		} catch (CharacterCodingException e) {
			return new String(bytes, Charset.forName("GBK"));
		}
	}
}
