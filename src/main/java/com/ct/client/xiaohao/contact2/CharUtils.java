/*
 * Thin forwarding helpers for pinyin characters: toKey maps through PinyinKeypadMapper, and
 * toInitial keeps a character only when it is upper case.
 */
package com.ct.client.xiaohao.contact2;

/**
 * 拼音字符处理: 键盘数字、首字母
 */
public class CharUtils {

	/** 字母对应的电话键盘数字 */
	public static char toKeypadDigit(char c) {
		return PinyinKeypadMapper.toKeypadDigit(c);
	}

	public static char toKey(char c) {
		return toKeypadDigit(c);
	}

	/** 拼音中每个字的首字母为大写 (如 "ZhangSan"), 只保留这些字母 */
	public static String firstLetter(char c) {
		// For "ZhangSan", 'Z' and 'S' each give themselves, and every lower-case letter gives "".
		return Character.isUpperCase(c) ? String.valueOf(c) : "";
	}

	public static String toInitial(char c) {
		return firstLetter(c);
	}
}
