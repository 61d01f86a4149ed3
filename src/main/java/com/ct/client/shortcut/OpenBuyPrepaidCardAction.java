/*
 * Opens BuyPrepaidCardActivity with no extras, unlike the typed variant, which adds PayCardType.
 */
package com.ct.client.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ct.client.recharge.BuyPrepaidCardActivity;

/**
 *  购买充值卡
 */
final class OpenBuyPrepaidCardAction implements ShortcutAction {
	@Override
	public void open(Context context) {
		context.startActivity(new Intent(context, BuyPrepaidCardActivity.class));
	}
}
