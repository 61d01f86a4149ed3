/*
 * Starts PhoneShopMainActivity with an empty string as "type" and "for4G" true; the non-4G variant
 * sends the same empty type without the flag.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

final class PhoneShop4GBlankTypeAction implements MenuAction {
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PhoneShopMainActivity.class);
		intent.putExtra("type", "");
		intent.putExtra("for4G", true);
		context.startActivity(intent);
	}
}
