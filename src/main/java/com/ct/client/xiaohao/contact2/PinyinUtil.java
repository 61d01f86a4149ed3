/*
 * Lazily builds one shared ICU transliterator, Han to Latin and then to plain ASCII, and reuses
 * it. The method is synchronized, so callers share that single instance one at a time.
 */
package com.ct.client.xiaohao.contact2;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音 (全拼, 小写, 不含空格), 如 "张三" -> "zhangsan"
 */
public class PinyinUtil {

	private static Transliterator transliterator;

	public static synchronized String convertToPinyin(String text) {
		if (text == null) {
			return "";
		}
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
		}
		// Drops the spaces placed between syllables, then lower-cases the result.
		return transliterator.transliterate(text).replace(" ", "").toLowerCase();
	}
}
