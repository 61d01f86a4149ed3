/*
 * Starts PhoneShopMainActivity with "type" as the string "8"; no "for4G" extra is added, unlike
 * PhoneShop4GType8Action.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

final class PhoneShopType8Action implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PhoneShopMainActivity.class);
		intent.putExtra("type", "8");
		context.startActivity(intent);
	}
}
