/*
 * When the phone field loses focus, a trimmed number of 11 characters with a listed prefix
 * triggers the telecom-user dialog, once per number.
 */
package com.ct.client.registered;

import android.view.View;
import android.widget.EditText;

import com.ct.client.common.LoginUtils;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final CheckRegPhoneNumActivity activity;
	final EditText phoneField;

	PhoneFocusListener(CheckRegPhoneNumActivity activity, EditText editText) {
		this.activity = activity;
		this.phoneField = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {

			String tel = phoneField.getText().toString().trim();

			// 进行手机号码格式检测
			if (tel.length() == 11 && LoginUtils.isPhoneInPrefixList(activity, tel)) {
				// The number is recorded before the dialog opens, so leaving the field again with
				// the same number shows nothing.
				if (activity.sentPhoneNums.contains(tel)) {
					return;
				}
				activity.sentPhoneNums.add(tel);
				activity.showTelecomUserDialog(tel);
			}
		}
	}

}
