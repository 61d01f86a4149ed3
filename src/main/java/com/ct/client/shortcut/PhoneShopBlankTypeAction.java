/*
 * Starts PhoneShopMainActivity with "type" as an empty string and no "for4G" extra, so the
 * receiver finds that flag absent.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.phoneshop.PhoneShopMainActivity;

final class PhoneShopBlankTypeAction implements MenuAction{
	@Override
	public void run(Context context) {
		Intent intent = new Intent(context, PhoneShopMainActivity.class);
		intent.putExtra("type", "");
		context.startActivity(intent);
	}
}
