/*
 * Restricts a text field to ASCII letters and digits while reporting a password input type, so the
 * keyboard offers text keys and the field masks what is typed.
 */
package com.ct.client;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class AlphaNumericKeyListener extends NumberKeyListener {
	final SwitchUserActivity activity;

	AlphaNumericKeyListener(SwitchUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		// NumberKeyListener filters every entered character against this array, so exactly 62
		// characters pass (a–z, A–Z, 0–9), while spaces, punctuation and other scripts are
		// dropped.
		return new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
		                  'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 'A', 'B', 'C',
		                  'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
		                  'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '1', '2', '3', '4', '5', '6',
		                  '7', '8', '9', '0',};
	}

	@Override
	public int getInputType() {
		// Text of the password variation is what this listener reports: its field is a password.
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	}
}
