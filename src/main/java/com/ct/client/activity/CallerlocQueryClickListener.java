/*
 * Checks the trimmed numberEdit text with InputValidator.isNumber before calling
 * CallerlocQuery.queryCallerLoc.
 */
package com.ct.client.activity;

import android.view.View;
import android.widget.Toast;

import com.ct.client.util.InputValidator;

/**
 * Starts the query for the number typed in.
 */
class CallerlocQueryClickListener implements View.OnClickListener {
	final CallerlocQuery query;

	CallerlocQueryClickListener(CallerlocQuery query) {
		this.query = query;
	}

	@Override
	public void onClick(View v) {
		String number = query.numberEdit.getText().toString().trim();
		// Input that fails the check stops here with a toast, so no request is sent.
		if (!InputValidator.isNumber(number)) {
			Toast.makeText(query, "请输入正确的号码", Toast.LENGTH_SHORT).show();
			return;
		}
		CallerlocQuery.queryCallerLoc(query, number);
	}
}
