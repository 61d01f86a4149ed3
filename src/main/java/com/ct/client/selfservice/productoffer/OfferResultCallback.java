/*
 * Handles the outcome of an offer order placed through ProductOfferAddAdapter. Both paths fill the
 * same intent with a result flag and an OFFER text, then launch it for a result with request code
 * 9999. On success the ordered row is marked as bought and the list is redrawn.
 */
package com.ct.client.selfservice.productoffer;

import android.app.Activity;
import android.content.Intent;

import com.zentarel.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.ProductOfferInfoResponse;

import java.util.Map;

class OfferResultCallback implements ResultCallback{
	final ProductOfferAddAdapter adapter;
	final Intent resultIntent;
	final int position;
	final String offerName;
	OfferResultCallback(ProductOfferAddAdapter r, Intent ints, String na,int p) {
		this.adapter = r;
		this.resultIntent = ints;
		this.offerName=na;
		this.position = p;
	}
	@Override
	public void onSuccess(Object response) {
		resultIntent.putExtra("result", "0");
		resultIntent.putExtra("OFFER", this.offerName);
		((Activity) this.adapter.context).startActivityForResult(resultIntent, 9999);
		((Map) this.adapter.items.get(this.position)).put("isBuy", true);
		this.adapter.notifyDataSetChanged();
	}
	@Override
	public void onFailure(Object result) {
		String str = ((ProductOfferInfoResponse)result).getResultCode();
		resultIntent.putExtra("result", "-1");
		// A result code of "-1" selects the product_offered message, and any other code selects
		// product_offer_failed.
		if (str.equals("-1")) {
			resultIntent.putExtra("OFFER", this.adapter.context.getText(R.string.product_offered).toString());
		}
		else {
			resultIntent.putExtra("OFFER", this.adapter.context.getText(R.string.product_offer_failed).toString());
		}
		((Activity) this.adapter.context).startActivityForResult(resultIntent, 9999);
	}
}
