/*
 * Joins the space-separated words of its input that begin with an ASCII letter, keeping each
 * word's first letter or the whole word.
 */
package com.ct.client.common;

public class WordInitials {

	/**
	 * 用空格分隔字符串
	 */
	public String[] splitWords(String str) {
		return str.split(" ");
	}

	/**
	 * 正则判断字符串是否为字母构成
	 */
	public boolean isLetterWord(String word) {
		return word.matches("^[A-Za-z]+$");
	}

	/**
	 * 拼接以字母开头的各个单词
	 * 
	 * @param before
	 *            0：只取每个单词的首字母，其他值：取整个单词
	 */
	public String extractInitials(String str, int before) {
		// Each run of three spaces is deleted, so "ab   cd" becomes the single word "abcd".
		str = str.replaceAll("   ", "");
		String[] array = splitWords(str);
		String[] initials = new String[array.length];
		String initial = "";
		String strRet = "";
		int j = 0;
		for (int i = 0; i < array.length; i++) {
			// Double spaces yield empty tokens, which are skipped here.
			if (array[i].length() > 0) {
				initial = array[i].substring(0, 1);
				// Words starting with a digit or symbol, such as "1st", are dropped.
				if (isLetterWord(initial)) {
					if (before == 0) {
						initials[j] = initial;
					} else {
						initials[j] = array[i];
					}
					j++;
				}
			}
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < initials.length; i++) {
			// Only the first j slots were filled; the rest stay null.
			if (initials[i] != null) {
				sb.append(initials[i]);
			}
		}
		strRet = sb.toString();
		return strRet;
	}

}
