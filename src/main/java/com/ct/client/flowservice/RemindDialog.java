package com.ct.client.flowservice;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user how much of the month's data has been used.
 */
class RemindDialog {
	private final AlertDialog.Builder builder;

	RemindDialog(Context context) {
		builder = new AlertDialog.Builder(context);
		builder.setPositiveButton(android.R.string.ok, null);
	}

	void setRemindContent(int percent, String unitString) {
		builder.setMessage(unitString + "已使用" + percent + "%");
	}

	void show() {
		builder.show();
	}
}
