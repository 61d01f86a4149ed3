/*
 * Opens PhoneStoreActivity with an int extra "ITEM" set to 1, through the test screen's context
 * field.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.PhoneStoreActivity;

class OpenPhoneStoreAction implements TestActivity.ClickAction {

	OpenPhoneStoreAction(TestActivity a) {
		this.activity = a;
	}

	final TestActivity activity;

	@Override
	public void perform() {
		Intent it = new Intent(activity.context, PhoneStoreActivity.class);
		// Stored as an int, so the receiver must read it with getIntExtra. Reading it as a String
		// would give null.
		it.putExtra("ITEM", 1);
		activity.context.startActivity(it);
	}
}
