/*
 * Opens PhoneShopAllProductsActivity with only a title extra, and with neither a "type" nor a
 * "for4G" extra.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.promotion.phone.PhoneShopAllProductsActivity;

final class FeaturedPhoneShopAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, PhoneShopAllProductsActivity.class);
		it.putExtra("title", "精选手机");
		ctx.startActivity(it);
	}
}
