/*
 * Opens PhoneShopAllProductsActivity with a fixed title, the string "type" "8" and "for4G" true;
 * ContractPhoneShopAction uses "8" without for4G.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.promotion.phone.PhoneShopAllProductsActivity;

final class ZeroYuanPhoneShopAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, PhoneShopAllProductsActivity.class);
		it.putExtra("title", "0元购机");
		it.putExtra("type", "8");
		it.putExtra("for4G", true);
		ctx.startActivity(it);
	}
}
