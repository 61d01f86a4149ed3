/*
 * Completes an order started by ProductOfferAdapter2 by opening the result screen intent the
 * adapter prepared, using request code 9999. On success it passes result "0" with the product
 * name, then marks the row bought so it redraws with a disabled button. On failure it passes "-1"
 * with a message chosen by the result code.
 */
package com.ct.client.productoffer;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.response.ProductOfferInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * callback for order product
 */
class OrderResultCallback implements ResultCallback
{
	final ProductOfferAdapter2 adapter;
	final Intent intent;
	final String productName;
	final int position;
	
	OrderResultCallback(ProductOfferAdapter2 adapter, Intent intent, String productName, int position)
	{
		this.adapter = adapter;
		this.intent = intent;
		this.productName = productName;
		this.position = position;
	}
	
	@Override
	public void onSuccess(Object resultObj)
	{
		intent.putExtra("result", "0");
		intent.putExtra("OFFER", productName);
		((Activity) adapter.context).startActivityForResult(intent, 9999);
		// The map is looked up by the captured position, so the list must keep the same order
		// between placing the order and receiving the reply.
		adapter.items.get(position).put("isBuy", true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object resultObj)
	{
		ProductOfferInfoResponse response = (ProductOfferInfoResponse) resultObj;
		String status = response.getResultCode();
		intent.putExtra("result", "-1");
		if (status.equals("-1"))// 套餐已经订购过
			intent.putExtra("OFFER", adapter.context.getText(R.string.product_offered).toString());
		else
			// 套餐订购失败
			intent.putExtra("OFFER", adapter.context.getText(R.string.product_offer_failed).toString());
		((Activity) adapter.context).startActivityForResult(intent, 9999);
	}
}
