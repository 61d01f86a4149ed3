package com.ct.client.zzyw;

import android.content.Intent;
import android.view.View;

import com.ct.client.productoffer.ProductOfferQueryActivity;

/**
 * Opens the list of value-added products the user already has.
 */
class QueryButtonListener implements View.OnClickListener {

	final ProductCommonActivity activity;

	QueryButtonListener(ProductCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ProductOfferQueryActivity.class));
	}
}
