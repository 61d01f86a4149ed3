/*
 * Static string codecs: DES through DesCipher with MyApplication.encryptKey, Base64 over UTF-8
 * bytes, URL encoding, and an MD5 hex digest. Every checked failure is rethrown as a
 * RuntimeException that wraps the cause, so callers never get an error value back.
 */
package com.ct.client.common.util;

import android.util.Base64;

import com.ct.client.common.DesCipher;
import com.ct.client.common.MyApplication;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 报文加解密与编码: encrypt/decrypt with DesCipher under MyApplication.encryptKey, Base64 for
 * encode/decode, a hex digest, and URL encoding for names.
 */
public class CodecUtil {

    public static String encrypt(String src) {
        try {
            // A new DesCipher is made on each call, and the key is read at call time, so
            // encryptKey must be set before the first call.
            return new DesCipher().encrypt(src, MyApplication.encryptKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String src) {
        try {
            return new DesCipher().decrypt(src, MyApplication.encryptKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encode(String src) {
        try {
            return encode(src.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encode(byte[] src) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(src, Base64.NO_WRAP);
    }

    public static String decode(String src) {
        try {
            // DEFAULT decoding accepts input with or without line breaks, so output from encode
            // decodes back.
            return new String(Base64.decode(src, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encodeBase64(byte[] src) {
        return encode(src);
    }

    public static String base64Encode(byte[] src) {
        return encode(src);
    }

    public static String encodeName(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 摘要, lower-case hex
     */
    public static String digest(String src) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(src.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xFF maps the signed byte to 0..255, so -1 prints as ff; %02x pads, so 10
                // prints as 0a, giving 32 characters for the 16-byte result.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
