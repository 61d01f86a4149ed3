/*
 * Opens BuyPrepaidCardActivity like the plain prepaid-card shortcut, but with the PayCardType
 * extra set to 1.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.recharge.BuyPrepaidCardActivity;

final class OpenBuyPrepaidCardTypeAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		Intent ccz = new Intent(context, BuyPrepaidCardActivity.class);
		ccz.putExtra("PayCardType", 1);
		context.startActivity(ccz);
	}
}
