/*
 * Completes an unsubscribe request. Either outcome opens ProductOfferDelResultActivity with
 * "result", "name" and "phone" extras. Success also sends handlerWhat, the row position, to the
 * adapter's handler.
 */
package com.ct.client.selfservice.productoffer;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.ProductOfferInfoResponse;
import com.ct.client.communication.task.ResultCallback;

class UnsubscribeCallback implements ResultCallback {
	final ProductOfferQueryAdapter adapter;
	final String businessName;
	final int handlerWhat;
	
	UnsubscribeCallback(ProductOfferQueryAdapter adapter, String businessName, int handlerWhat) {
		this.adapter = adapter;
		this.businessName = businessName;
		this.handlerWhat = handlerWhat;
	}
	
	public void onSuccess(Object result) {
		Intent intent = new Intent(adapter.context, ProductOfferDelResultActivity.class);
		intent.putExtra("result", "success");
		intent.putExtra("name", businessName);
		intent.putExtra("phone", MyApplication.commManager.phoneNumber);
		adapter.context.startActivity(intent);
		// Only the success path messages the handler, so rows whose request failed are not
		// reported to it.
		adapter.handler.sendEmptyMessage(handlerWhat);
	}
	
	public void onFailure(Object result) {
		ProductOfferInfoResponse response = (ProductOfferInfoResponse) result;
		String errorMessage = response.getResultDesc();
		Intent intent = new Intent(adapter.context, ProductOfferDelResultActivity.class);
		// Any value other than "success" makes the result screen show its failure text.
		intent.putExtra("result", "fail");
		intent.putExtra("name", businessName);
		intent.putExtra("phone", MyApplication.commManager.phoneNumber);
		adapter.context.startActivity(intent);
	}
}
