/*
 * Opens PhoneShopAllProductsActivity with a fixed title and "for4G" true but no "type" extra,
 * unlike the bare-phone and contract variants.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.promotion.phone.PhoneShopAllProductsActivity;

final class Phone4GShopAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, PhoneShopAllProductsActivity.class);
		it.putExtra("title", "4G手机");
		it.putExtra("for4G", true);
		ctx.startActivity(it);
	}
}
