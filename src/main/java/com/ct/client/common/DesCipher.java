/*
 * Triple-DES string encryption in CBC mode with PKCS7 padding. encrypt turns UTF-8 text into
 * uppercase hex ciphertext, and decrypt reverses those steps. Both methods derive a 24-byte key
 * from the pass through buildKeyBytes and build the same IV with DigitBytes.parseDigits.
 * Decryption therefore needs the same pass that was used to encrypt.
 */
package com.ct.client.common;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	public String encrypt(String src, String pass) throws Exception {
		// The IV has one byte per digit of the string. decrypt builds an identical IV, which CBC
		// decryption requires.
		IvParameterSpec zeroIv = new IvParameterSpec(DigitBytes.parseDigits("00000000"));
		SecretKeySpec key = new SecretKeySpec(this.buildKeyBytes(pass),
				"DESede/CBC/PKCS7Padding");
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
		byte[] encryptedData = cipher.doFinal(src.getBytes("utf-8"));

		return bytesToHex(encryptedData);
	}

	public String decrypt(String src, String pass) throws Exception {
		IvParameterSpec zeroIv = new IvParameterSpec(DigitBytes.parseDigits("00000000"));
		SecretKeySpec key = new SecretKeySpec(this.buildKeyBytes(pass),
				"DESede/CBC/PKCS7Padding");
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
		byte[] decryptedData = cipher.doFinal(this.hexToBytes(src));
		String result = new String(decryptedData, "utf-8");
		return result;
	}

	private String bytesToHex(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF maps a negative byte into 0..255, so -1 becomes 255 and is written
			// FF. Values below 16 get a leading 0, so every byte is two characters.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() == 1) {
				stringBuilder.append("0");
			}
			stringBuilder.append(hv.toUpperCase());
		}
		return stringBuilder.toString();
	}

	private byte[] hexToBytes(String str) {
		// Each byte takes two characters; the integer division drops an odd trailing character,
		// and a non-hex pair throws NumberFormatException.
		int length = str.length() / 2;
		byte[] bts = new byte[length];
		for (int i = 0; i < length; i++) {
			bts[i] = (byte) Integer.valueOf(
					str.substring(2 * i, 2 * i + 2), 16).intValue();
		}
		return bts;
	}

	// 密钥固定为24字节，不足部分补0，超出部分截断
	private byte[] buildKeyBytes(String key) throws Exception {
		byte[] originalKeyBytes;
		byte[] cryptKey = new byte[24];

		// Length is counted in UTF-8 bytes, not characters, so a multi-byte character can be cut
		// at the 24-byte boundary.
		originalKeyBytes = key.getBytes("utf-8");
		if (cryptKey.length > originalKeyBytes.length) {
			System.arraycopy(originalKeyBytes, 0, cryptKey, 0,
					originalKeyBytes.length);
		} else {
			System.arraycopy(originalKeyBytes, 0, cryptKey, 0,
					cryptKey.length);
		}

		return cryptKey;
	}

	public static class DigitBytes {

		private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
				'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

		/**
		 * Each character is parsed as one decimal digit into a byte from 0 to 9; any other
		 * character throws NumberFormatException.
		 */
		public static byte[] parseDigits(String dates) {
			ArrayList<Byte> result = new ArrayList<Byte>();
			
	        for (int i = 0; i < dates.length(); i++) {
	            result.add(new Byte(Byte.parseByte(String.valueOf(dates
	                    .charAt(i)))));
	        }
			
			int length = result.size();
			byte[] bts = new byte[length];
			for (int i = 0; i < bts.length; i++) {
				bts[i] = result.get(i);
			}
			return bts;
		}
	}
}
