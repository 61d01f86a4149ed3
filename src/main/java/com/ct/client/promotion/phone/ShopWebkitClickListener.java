/*
 * Click handler for the shop web activity. In new single-contact mode it returns RESULT_OK with an
 * empty intent and finishes. Otherwise it opens the phone-number picker with the product id and 4G
 * flag, waiting for the result under request code 0.
 */
package com.ct.client.promotion.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ct.client.phonenum.PhoneNumForBdProductActivity;

class ShopWebkitClickListener implements View.OnClickListener {
	final CommPhoneShopWebkitActivity activity;

	ShopWebkitClickListener(CommPhoneShopWebkitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isNewSingleContact) {
			Intent data = new Intent();
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			Intent intent = new Intent(activity.activity,
					PhoneNumForBdProductActivity.class);
			intent.putExtra("PRODUCT_ID", activity.productId);
			intent.putExtra("IS_FOR_4G", activity.isFor4G);
			activity.startActivityForResult(intent, 0);
		}
	}
}
