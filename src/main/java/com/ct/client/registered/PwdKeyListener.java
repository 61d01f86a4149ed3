/*
 * Lets only the 62 ASCII letters and digits through and declares a password-variation text input,
 * so the field masks what is typed.
 */
package com.ct.client.registered;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class PwdKeyListener extends NumberKeyListener {

	final SetPwdActivity activity;

	PwdKeyListener(SetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		String pwd = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
		char[] numberChars = pwd.toCharArray();
		return numberChars;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	}
}
