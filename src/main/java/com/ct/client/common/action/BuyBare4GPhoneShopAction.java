/*
 * Opens PhoneShopAllProductsActivity with a fixed title, the string "type" "1" and "for4G" true;
 * BuyBarePhoneShopAction sends the same extras without for4G.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.promotion.phone.PhoneShopAllProductsActivity;

final class BuyBare4GPhoneShopAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, PhoneShopAllProductsActivity.class);
		it.putExtra("title", "购买裸机");
		it.putExtra("type", "1");
		it.putExtra("for4G", true);
		ctx.startActivity(it);
	}
}
