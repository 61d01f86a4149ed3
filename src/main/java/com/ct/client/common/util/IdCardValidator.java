/*
 * Checks the form of an identity card number. An 18-character number needs a real yyyyMMdd birth
 * date at positions 6-13 and a matching check character. A 15-digit number needs a real date at
 * positions 6-11, read as 19yyMMdd. Input is trimmed and upper-cased first, so a lower-case x
 * check character passes.
 */
package com.ct.client.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号码校验: 18位 (出生日期与校验码) 或15位 (出生日期)
 */
public class IdCardValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	private static IdCardValidator instance;

	public static synchronized IdCardValidator getInstance() {
		if (instance == null) {
			instance = new IdCardValidator();
		}
		return instance;
	}

	public boolean isValid(String idCard) {
		if (idCard == null) {
			return false;
		}
		String id = idCard.trim().toUpperCase();
		if (id.matches("\\d{17}[\\dX]")) {
			if (!isDate(id.substring(6, 14), "yyyyMMdd")) {
				return false;
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// The weighted sum of the first 17 digits mod 11 indexes CHECK_CODES: remainder 0
			// needs '1' and remainder 2 needs 'X'. Only position 17 may be X, and it never enters
			// the sum.
			return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
		}
		return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12), "yyyyMMdd");
	}

	private static boolean isDate(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient parsing rejects a 30th of February instead of rolling it into March.
		format.setLenient(false);
		try {
			format.parse(text);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
