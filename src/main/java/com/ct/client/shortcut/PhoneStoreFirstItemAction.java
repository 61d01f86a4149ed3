/*
 * Starts PhoneStoreActivity with the integer extra "ITEM" set to 1, where PhoneStoreDefaultAction
 * passes 0 and is otherwise identical.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.PhoneStoreActivity;

final class PhoneStoreFirstItemAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PhoneStoreActivity.class);
		intent.putExtra("ITEM", 1);
		context.startActivity(intent);
	}
}
