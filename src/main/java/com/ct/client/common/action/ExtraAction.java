/*
 * Opens one of two business pages, picked by MyApplication.commManager.packageUser:
 * MyBusinessActivity when it is set, ProductOfferQueryActivity otherwise.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.selfservice.productoffer.ProductOfferQueryActivity;
import com.ct.client.selfservice2.MyBusinessActivity;

/**
 * 我的业务\产品与资费
 */
final class ExtraAction implements Action {
	@Override
	public void launch(Context context) {
		// The same flag as in FeeDetailAction picks the page.
		if (MyApplication.commManager.packageUser) {
			context.startActivity(new Intent(context, MyBusinessActivity.class));
		} else {
			context.startActivity(new Intent(context, ProductOfferQueryActivity.class));
		}
	}
}
