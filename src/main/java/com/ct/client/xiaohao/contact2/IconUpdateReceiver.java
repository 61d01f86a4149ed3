/*
 * Shared lazily created singleton that walks a string one char at a time. Each Han character
 * becomes its own token, whose target is its upper-case pinyin from PinyinUtil. Every other
 * stretch of characters is gathered into one token that keeps its text unchanged.
 */
package com.ct.client.xiaohao.contact2;

import java.util.ArrayList;

/**
 * 把文字拆成拼音单元：每个汉字一个单元（type 2，target 为其拼音），其余连续字符合为一个单元（type 1）。
 */
public class IconUpdateReceiver {

	public static class PinyinToken {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;

		public int type;
		public String source;
		public String target;
	}

	private static IconUpdateReceiver instance;

	public static synchronized IconUpdateReceiver getInstance() {
		if (instance == null) {
			instance = new IconUpdateReceiver();
		}
		return instance;
	}

	/**
	 * Example: "A张B" gives three tokens: LATIN "A", PINYIN "张" with target "ZHANG", then LATIN
	 * "B". Null input gives an empty list.
	 */
	public ArrayList<PinyinToken> toPinyinTokens(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		if (input == null) {
			return tokens;
		}
		StringBuilder run = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				// Flushes the pending non-Han run first so the tokens keep the input order.
				addRun(tokens, run);
				PinyinToken token = new PinyinToken();
				token.type = PinyinToken.PINYIN;
				token.source = String.valueOf(c);
				token.target = PinyinUtil.convertToPinyin(token.source).toUpperCase();
				tokens.add(token);
			} else {
				run.append(c);
			}
		}
		// Flushes a trailing run; addRun does nothing when the run is empty.
		addRun(tokens, run);
		return tokens;
	}

	private void addRun(ArrayList<PinyinToken> tokens, StringBuilder run) {
		if (run.length() > 0) {
			PinyinToken token = new PinyinToken();
			token.type = PinyinToken.LATIN;
			token.source = run.toString();
			token.target = token.source;
			tokens.add(token);
			// Resets the builder so the next run starts empty.
			run.setLength(0);
		}
	}
}
