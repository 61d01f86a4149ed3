/*
 * Opens PhoneShopAllProductsActivity with a fixed title and the string extra "type" set to "8",
 * with no for4G extra.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.promotion.phone.PhoneShopAllProductsActivity;

final class ContractPhoneShopAction implements Action {
	@Override
	public void launch(Context ctx) {
		Intent it = new Intent(ctx, PhoneShopAllProductsActivity.class);
		it.putExtra("title", "合约机");
		it.putExtra("type", "8");
		ctx.startActivity(it);
	}
}
