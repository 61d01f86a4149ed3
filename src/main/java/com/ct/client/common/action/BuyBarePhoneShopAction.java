/*
 * Opens PhoneShopAllProductsActivity with a fixed title and the string extra "type" set to "1",
 * with no for4G extra.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.promotion.phone.PhoneShopAllProductsActivity;

final class BuyBarePhoneShopAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, PhoneShopAllProductsActivity.class);
		it.putExtra("title", "购买裸机");
		it.putExtra("type", "1");
		ctx.startActivity(it);
	}
}
