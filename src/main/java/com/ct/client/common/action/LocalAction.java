/*
 * Starts ProductOfferAddActivity from the given context, with a plain intent carrying no extras,
 * each time it is launched.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.selfservice.productoffer.ProductOfferAddActivity;

/**
 * 业务办理
 */
final class LocalAction implements Action {
	@Override
	public void launch(Context context) {
		context.startActivity(new Intent(context, ProductOfferAddActivity.class));
	}
}
