/*
 * Orders a product in the background with ProductOfferTask and opens CommonActivity with the
 * outcome in extras. On success "result" is "0" and "OFFER" is the product id; on failure "result"
 * is "-1" and "OFFER" is the product_offer_failed string.
 */
package com.ct.client.zzyw;

import android.content.Context;
import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.CardAndRegionConfig.ProductKind;
import com.ct.client.communication.CardAndRegionConfig.SubscriptionAction;
import com.ct.client.communication.task.ProductOfferTask;
import com.ct.client.communication.task.ResultCallback;

/**
 * Orders a value-added product by its id and shows the outcome on CommonActivity.
 */
class ProductHelper {

	final Context context;

	ProductHelper(Context context) {
		this.context = context;
	}

	void handleProduct(final String productId) {
		ProductOfferTask task = new ProductOfferTask(context);
		task.setActionType(SubscriptionAction.ORDER);
		task.setProductOfferId(productId);
		task.setProductOfferType(ProductKind.PURE_VALUE_ADDED_PRODUCTS);
		task.setShowLoading(true);
		task.setCallback(new ResultCallback() {
			@Override
			public void onSuccess(Object responseObj) {
				// On success the id itself goes in OFFER, not a message.
				showResult("0", productId);
			}

			@Override
			public void onFailure(Object result) {
				// The failure result is not read, so every failure shows the same text.
				showResult("-1", context.getText(R.string.product_offer_failed).toString());
			}
		});
		task.execute();
	}

	private void showResult(String result, String offer) {
		Intent intent = new Intent(context, CommonActivity.class);
		intent.putExtra("result", result);
		intent.putExtra("OFFER", offer);
		context.startActivity(intent);
	}
}
