/*
 * Starts PhoneStoreActivity with the integer extra "ITEM" set to 0; PhoneStoreFirstItemAction
 * differs only in passing 1.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.PhoneStoreActivity;

final class PhoneStoreDefaultAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PhoneStoreActivity.class);
		intent.putExtra("ITEM", 0);
		context.startActivity(intent);
	}
}
