/*
 * Returns a cleaned copy of a string; null or empty input gives an empty string.
 */
package com.mellerex.appstat.util;

/**
 * 字符串处理类
 */
public final class StringSanitizer {
	/**
	 * 去除双引号，单引号，花括号，方括号，并将逗号替换为全角逗号
	 */
    public static String sanitize(String str) {
        if (str != null && !"".equals(str)) {
            // For example, {a,'b'} becomes a，b.
            str = str.replaceAll("[\\[\\]\\{\\}\"" + "\"" + "'']", "");
            str = str.replace(',', '\uff0c');
            return str;
        } else {
            return "";
        }
    }
}
