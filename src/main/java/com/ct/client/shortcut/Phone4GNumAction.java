/*
 * Starts PhoneNumActivity with the boolean extra "IS_FOR_4G" set to true, rather than through one
 * of its static launch helpers.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.phonenum.PhoneNumActivity;

final class Phone4GNumAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PhoneNumActivity.class);
		intent.putExtra("IS_FOR_4G", true);
		context.startActivity(intent);
	}
}
