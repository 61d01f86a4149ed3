/*
 * Unless loginState is "0", reads the saved phone number into activity.phoneNumber, then on the UI
 * thread sets infoTitleView to a greeting with that number coloured.
 */
package com.ct.client.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ct.client.util.PrefKeys;

/**
 * Greets a logged-in user by the saved phone number.
 */
class UserInfoLoadThread implements Runnable {
	final MainActivity activity;

	UserInfoLoadThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if ("0".equals(activity.loginState)) {
			return;
		}
		activity.phoneNumber = activity.prefs.getString(PrefKeys.phoneKey, "");
		final String name = activity.phoneNumber;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SpannableStringBuilder style = SpannableStringBuilder.valueOf("尊敬的" + name + "，欢迎使用掌上营业厅");
				// The span starts at 3, the length of the "尊敬的" prefix, and ends 3 past the
				// number. An 11-character number covers 3 to 14, and an empty one gives an empty
				// span.
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#ba4b1a")), 3, name.length() + 3,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				activity.infoTitleView.setText(style);
			}
		});
	}
}
